// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database;


public class DatabaseException extends Exception {
    public DatabaseException() { }
    public DatabaseException(String message) { }
    public DatabaseException(String errorCode, String message) { }
    public DatabaseException(String errorCode, String message, Throwable cause) { }
    public DatabaseException(Throwable cause) { }
    public String getErrorCode() { return null; }
}
