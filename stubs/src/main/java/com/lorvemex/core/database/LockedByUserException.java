// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.database;

public class LockedByUserException extends Exception {
    private static final long serialVersionUID = 1L;
    public LockedByUserException(String message) { super(message); }
}
