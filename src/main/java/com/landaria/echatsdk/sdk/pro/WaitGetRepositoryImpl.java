/*
 * Repository over WaitGetDao that caches the result of getAll in memory. Writes go straight to the
 * DAO and set the dirty flag when they touch at least one row. getAll reloads from the DAO when
 * the flag is set or the cache is empty, then clears the flag. Each public operation is
 * synchronized on the instance, so the cache and the flag change together.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.utils.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.WaitGet;

import java.util.ArrayList;
import java.util.List;

public class WaitGetRepositoryImpl implements WaitGetRepository {


    public final WaitGetDao dao;
    public static volatile WaitGetRepositoryImpl instance;

    public List<WaitGet> cache;
    public boolean dirty = false;

    public WaitGetRepositoryImpl(WaitGetDao dao) {
        this.dao = ObjectUtils.requireNonNull(dao);
    }
    /**
     * Double-checked lazy singleton: the volatile field makes the published instance visible to
     * other threads. Only the dao from the first call is used; later arguments are ignored.
     */
    public static WaitGetRepositoryImpl getInstance(WaitGetDao dao) {
        if (instance == null) {
            synchronized (WaitGetRepositoryImpl.class) {
                if (instance == null) {
                    instance = new WaitGetRepositoryImpl(dao);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized List<Long> insertAll(List<WaitGet> waitGets) {
        ensureCache();
        List<Long> rowIds = dao.insertAll(waitGets);
        if (rowIds.size() > 0) {
            LogUtils.iTag("DEBUG","rowIds",rowIds);
            dirty = true;
        }
        return rowIds;
    }

    @Override
    public synchronized List<WaitGet> getAll() {
        ensureCache();
        // An empty table leaves the cache empty, so every later call queries the DAO again.
        if (dirty || cache.isEmpty()) {
            cache.clear();
            List<WaitGet> all = dao.getAll();
            cache.addAll(all);
            dirty = false;
        }

        // Returns a copy of the cache list, so callers are not affected by the next
        // reload.
        return new ArrayList<>(cache);
    }

    @Override
    public synchronized int deleteById(Integer echatId) {
        ensureCache();
        int r = dao.deleteById(echatId);
        if (r > 0) dirty = true;
        return r;
    }

    @Override
    public synchronized int deleteAll(List<WaitGet> waitGets) {
        ensureCache();
        int r = dao.deleteAll(waitGets);
        if (r > 0) dirty = true;
        return r;
    }

    public final synchronized void ensureCache() {
        if (cache == null) cache = new ArrayList<>();
    }
}
