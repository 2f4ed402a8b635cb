// Stand-in for the absent framework: caches of entity lists, kept per list-cache id and entity.
package com.lorvemex.core.objectCache;

import javax.xml.namespace.QName;

public class ListCache {
    public ListCache() { }

    /** The stand-in caches no lists (BaseDBServer lists are never cached), so there is none to drop. */
    public static void removeCacheListsForEntity(String listCacheId, QName entityQName) { }
}
