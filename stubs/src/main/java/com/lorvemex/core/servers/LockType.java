// Stand-in for the absent framework: the kinds of lock a read takes.
package com.lorvemex.core.servers;


public enum LockType {
    NO_LOCK, READ_LOCK, READ_LOCK_NO_CACHE, UPDATE_LOCK;
}
