// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.objectCache;

import javax.xml.namespace.QName;

public class ListCache {
    public ListCache() { }
    public static void removeCacheListsForEntity(String listCacheId, QName entityQName) {}
}
