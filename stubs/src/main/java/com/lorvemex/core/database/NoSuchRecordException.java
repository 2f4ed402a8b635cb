// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database;


public class NoSuchRecordException extends DatabaseException {
    public NoSuchRecordException() { }
    public NoSuchRecordException(String message) { }
}
