// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.database;

public class DatabaseLockException extends DatabaseException {
    private static final long serialVersionUID = 1L;
    public DatabaseLockException(String message) { super("LOCKED", message); }
}
