// Stand-in for the absent framework: caches of entity lists, kept per list-cache id and entity.
package com.lorvemex.core.objectCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

/** A list of an entity is cached under a key of the caller's choosing; a change to the entity drops all its lists. */
public class ListCache {
    private static final Map<String, Map<QName, Map<Object, Object>>> CACHES = new ConcurrentHashMap<>();

    public ListCache() { }

    public static Object getCacheList(String listCacheId, QName entityQName, Object listKey) {
        Map<QName, Map<Object, Object>> cache = CACHES.get(listCacheId);
        Map<Object, Object> lists = cache == null ? null : cache.get(entityQName);
        return lists == null ? null : lists.get(listKey);
    }

    public static void putCacheList(String listCacheId, QName entityQName, Object listKey, Object list) {
        CACHES.computeIfAbsent(listCacheId, id -> new ConcurrentHashMap<>())
            .computeIfAbsent(entityQName, q -> new ConcurrentHashMap<>()).put(listKey, list);
    }

    public static void removeCacheListsForEntity(String listCacheId, QName entityQName) {
        Map<QName, Map<Object, Object>> cache = listCacheId == null ? null : CACHES.get(listCacheId);
        if (cache != null && entityQName != null) {
            cache.remove(entityQName);
        }
    }
}
