/*
 * OkHttp interceptor that makes requests whose URL contains "logs/lcd" fail with a locally built
 * 500 response, without reaching the network, for the first failCount attempts per URL cache key,
 * then passes them on. Counts live in failCountMap for the interceptor's lifetime, and a failCount
 * of zero or below turns all of this off.
 */
package com.landaria.echatsdk.logs;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FakeFailInterceptor implements Interceptor {
    public static final String TAG = "EChat_FakeFail";

    private final int failCount;
    /**
     * Attempts failed so far per cache key; a key that reaches failCount stays there, so later
     * requests to that URL go through.
     */
    private ArrayMap<String, Integer> failCountMap = new ArrayMap<>();

    public FakeFailInterceptor(int failCount) {
        this.failCount = failCount;
        if (failCount <= 0) {
            Log.i(TAG, "disable fake fail");
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (failCount > 0) {
            HttpUrl httpUrl = request.url();
            // Cache.key hashes the full URL, so URLs that differ only in their query string are
            // counted separately.
            String key = Cache.key(httpUrl);
            Log.i(TAG, "url -> " + httpUrl.toString());
            Log.i(TAG, "key -> " + key);
            if (httpUrl.toString().contains("logs/lcd")) {
                Integer count = failCountMap.get(key);
                if (count == null) {
                    count = 0;
                }
                // With failCount 2, the first and second calls for a key fail and the third
                // proceeds.
                if (count < failCount) {
                    count = count + 1;
                    failCountMap.put(key, count);
                    Log.i(TAG, "fake fail -> " + count);
                    return new Response.Builder()
                            .code(500)
                            .request(request)
                            .protocol(Protocol.HTTP_1_1)
                            .message("Internal Server Error")
                            .body(ResponseBody.create(null, "Simulated failure"))
                            .build();
                }
            }
        }
        return chain.proceed(request);
    }
}
