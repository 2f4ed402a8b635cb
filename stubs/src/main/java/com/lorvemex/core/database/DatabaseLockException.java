// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database;


public class DatabaseLockException extends DatabaseException {
    public DatabaseLockException() { }
    public DatabaseLockException(String message) { }
}
