// Stand-in for the absent framework: how a cached collection is shared between threads.
package com.lorvemex.objectCache;

/** UNSAFE: not synchronised, for use by one thread at a time. */
public enum CacheMode {
    UNSAFE;
}
