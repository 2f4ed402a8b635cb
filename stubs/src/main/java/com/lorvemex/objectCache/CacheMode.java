// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.objectCache;


public enum CacheMode {
    UNSAFE;
}
