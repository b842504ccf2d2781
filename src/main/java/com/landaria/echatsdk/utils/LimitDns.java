/*
 * Resolves host names for OkHttp with a time limit and an in-memory cache. lookup first checks the
 * cache, then takes a per-hostname lock, checks again, and on a miss runs InetAddress.getAllByName
 * on a shared cached thread pool, waiting at most timeoutMillis. Successful non-empty results are
 * reordered with IPv4 addresses first and cached for 1800 seconds. Null names, timeouts,
 * interrupts, empty results and resolver errors all surface as UnknownHostException, and none of
 * them is cached.
 */
package com.landaria.echatsdk.utils;

import android.util.Log;

import com.blankj.utilcode.util.CacheMemoryUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

public class LimitDns implements Dns {

    private final long timeoutMillis;
    private final CacheMemoryUtils cache;
    private static final String TAG = "LimitDns_Optimized";

    // 共享的ExecutorService，避免每次lookup都创建新的
    private static final ExecutorService DNS_EXECUTOR = Executors.newCachedThreadPool();

    // 缓存默认30分钟
    private static final int CACHE_DURATION_SECONDS = 1800;

    /**
     * The timeout is in milliseconds; the second constructor converts, so LimitDns(5,
     * TimeUnit.SECONDS) stores 5000. The cache holds at most 1000 entries.
     */
    public LimitDns(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.cache = CacheMemoryUtils.getInstance("LimitDns", 1000);
    }

    // 使用可配置单位
    public LimitDns(long timeout, TimeUnit unit) {
        this.timeoutMillis = unit.toMillis(timeout);
        this.cache = CacheMemoryUtils.getInstance("LimitDns", 1000);
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }

        // 1. 第一次检查缓存（无需同步）
        List<InetAddress> cachedList = getFromCache(hostname);
        // getFromCache returns a copy, so callers cannot alter the cached list.
        if (cachedList != null) {
            Log.d(TAG, "DNS cache hit for " + hostname);
            return cachedList;
        }

        // 2. 如果缓存未命中，则锁定
        // 使用hostname.intern()作为锁对象，以支持对不同hostname的并发查询
        synchronized (hostname.intern()) {
            // 3. 双重检查锁定：获取锁后再次检查缓存
            cachedList = getFromCache(hostname);
            // Equal host names intern to one String, so lookups of the same name wait on each
            // other while different names run in parallel; a waiter that gets the lock after
            // another lookup succeeded is answered from the cache here.
            if (cachedList != null) {
                Log.d(TAG, "DNS cache hit for " + hostname + " after lock.");
                return cachedList;
            }

            // 4. 如果缓存仍未命中，执行查找
            Log.d(TAG, "DNS cache miss. Looking up " + hostname);

            try {
                // 使用共享的Executor，而不是每次都创建
                Future<List<InetAddress>> future = DNS_EXECUTOR.submit(() -> {
                    InetAddress[] inetAddresses = InetAddress.getAllByName(hostname);
                    List<InetAddress> result = new ArrayList<>();
                    for (InetAddress inetAddress : inetAddresses) {
                        // 优先IPv4，IPv6在后
                        if (inetAddress instanceof Inet4Address) {
                            // Inserting at index 0 moves IPv4 to the front but reverses their
                            // resolver order: v6a, v4a, v4b become v4b, v4a, v6a.
                            result.add(0, inetAddress);
                        } else {
                            result.add(inetAddress);
                        }
                    }
                    return result;
                });

                // 使用配置的超时时间
                List<InetAddress> result = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
                // An empty result is reported as a failure and is not cached.
                if (result.isEmpty()) {
                    throw new UnknownHostException("DNS lookup for " + hostname + " returned no results.");
                }

                // 将新结果放入Cache对象（30分钟过期）
                cache.put(hostname, new ArrayList<>(result), CACHE_DURATION_SECONDS);
                // The cache stores its own copy, so changes to the returned list do not reach it.
                return result;

            } catch (TimeoutException e) {
                // The submitted task is not cancelled, so it may still finish on its pool thread,
                // but nothing it returns is cached.
                Log.e(TAG, "DNS lookup timeout for " + hostname, e);
                // 抛出异常，不返回空List，让上层知道发生了错误
                throw new UnknownHostException("DNS lookup timeout for " + hostname);
            } catch (ExecutionException e) {
                // An UnknownHostException from the resolver is rethrown as it is; any other cause
                // is wrapped so OkHttp still sees the DNS failure type.
                Throwable cause = e.getCause();
                if (cause instanceof UnknownHostException) {
                    throw (UnknownHostException) cause;
                }
                // 将执行异常传递下去
                UnknownHostException ex = new UnknownHostException("Failed to resolve " + hostname);
                ex.initCause(cause);
                throw ex;
            } catch (InterruptedException e) {
                // 恢复中断状态，并抛出异常
                Thread.currentThread().interrupt();
                // The interrupt flag is restored so the calling thread can still see that it was
                // interrupted.
                Log.w(TAG, "DNS lookup interrupted for " + hostname, e);
                throw new UnknownHostException("DNS lookup interrupted for " + hostname);
            }
        } // 锁自动释放
    }

    private List<InetAddress> getFromCache(String hostname) {
        Object cachedObj = cache.get(hostname);
        // Anything other than a non-empty list counts as a miss.
        if (cachedObj instanceof List) {
            List<?> list = (List<?>) cachedObj;
            if (!list.isEmpty()) {
                return new ArrayList<>((List<InetAddress>) list);
            }
        }
        return null;
    }
}
