// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.objectCache;


public class CacheManager {
    public CacheManager() { }
    public static CacheManager.CacheBuilder createCacheBuilder(String cacheId) { return null; }
    public static Object getCacheEntity(String cacheId, Object key) { return null; }
    public static void putCacheEntity(String cacheId, Object key, Object value) {}
    public static void removeCacheEntity(String cacheId, Object key) {}

    public static class CacheBuilder {
        public CacheBuilder() { }
        public CacheManager.CacheBuilder setCacheTimeoutMillis(long millis) { return null; }
        public CacheManager.CacheBuilder setMaxSize(int maxSize) { return null; }
        public void prepareCache() {}
    }

    public static class CacheTimeout {
        public CacheTimeout() { }
        public static final long LONG = 0;
    }
}
