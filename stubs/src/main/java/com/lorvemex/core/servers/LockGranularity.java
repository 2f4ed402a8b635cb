// Stand-in for the absent framework: the granularity of table lock hints.
package com.lorvemex.core.servers;


public enum LockGranularity {
    DEFAULT;
}
