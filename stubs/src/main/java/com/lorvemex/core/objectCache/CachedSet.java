// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.objectCache;

import com.lorvemex.objectCache.CacheMode;
import java.util.AbstractSet;
import java.util.Iterator;

public class CachedSet<T> extends AbstractSet<T> {
    public CachedSet() { }
    public CachedSet(long timeoutMillis, CacheMode mode, boolean b1, boolean b2) { }
    public Iterator<T> iterator() { return null; }
    public int size() { return 0; }
}
