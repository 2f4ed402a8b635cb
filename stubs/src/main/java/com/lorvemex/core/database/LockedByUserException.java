// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database;


public class LockedByUserException extends Exception {
    public LockedByUserException() { }
    public LockedByUserException(String message) { }
}
