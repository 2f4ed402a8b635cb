// Stand-in for the absent framework: named in-memory caches with a time-out and a maximum size.
package com.lorvemex.core.objectCache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Caches are prepared once by id; an entry is gone once its time-out passes, and the least recently used goes first when full. */
public class CacheManager {
    private static final Map<String, Cache> CACHES = new ConcurrentHashMap<>();

    public CacheManager() { }

    public static CacheManager.CacheBuilder createCacheBuilder(String cacheId) { return new CacheBuilder(cacheId); }

    /** The cached value, or null when absent or expired. */
    public static Object getCacheEntity(String cacheId, Object key) {
        Cache cache = CACHES.get(cacheId);
        return cache == null ? null : cache.get(key);
    }

    /** Puts a value; a cache not prepared yet is made with the LONG time-out and no size limit. */
    public static void putCacheEntity(String cacheId, Object key, Object value) {
        CACHES.computeIfAbsent(cacheId, id -> new Cache(CacheTimeout.LONG, 0)).put(key, value);
    }

    public static void removeCacheEntity(String cacheId, Object key) {
        Cache cache = CACHES.get(cacheId);
        if (cache != null) {
            cache.remove(key);
        }
    }

    public static class CacheBuilder {
        private final String cacheId;
        private long timeoutMillis = CacheTimeout.LONG;
        private int maxSize;

        CacheBuilder(String cacheId) { this.cacheId = cacheId; }

        public CacheManager.CacheBuilder setCacheTimeoutMillis(long millis) {
            this.timeoutMillis = millis;
            return this;
        }

        /** 0 or less: no limit. */
        public CacheManager.CacheBuilder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** Makes the cache, replacing one of the same id. */
        public void prepareCache() { CACHES.put(cacheId, new Cache(timeoutMillis, maxSize)); }
    }

    public static class CacheTimeout {
        public CacheTimeout() { }
        /** One hour. */
        public static final long LONG = 60 * 60 * 1000L;
    }

    private static final class Cache {
        private final long timeoutMillis;
        private final Map<Object, Object[]> entries;

        Cache(long timeoutMillis, int maxSize) {
            this.timeoutMillis = timeoutMillis;
            this.entries = new LinkedHashMap<Object, Object[]>(16, 0.75f, true) {
                private static final long serialVersionUID = 1L;
                @Override
                protected boolean removeEldestEntry(Map.Entry<Object, Object[]> eldest) {
                    return maxSize > 0 && size() > maxSize;
                }
            };
        }

        synchronized Object get(Object key) {
            Object[] entry = entries.get(key);
            if (entry == null) {
                return null;
            }
            if ((Long) entry[1] < System.currentTimeMillis()) {
                entries.remove(key);
                return null;
            }
            return entry[0];
        }

        synchronized void put(Object key, Object value) {
            entries.put(key, new Object[] {value, System.currentTimeMillis() + timeoutMillis});
        }

        synchronized void remove(Object key) { entries.remove(key); }
    }
}
