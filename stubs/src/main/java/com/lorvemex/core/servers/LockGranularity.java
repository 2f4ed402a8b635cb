// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.servers;


public enum LockGranularity {
    DEFAULT;
}
