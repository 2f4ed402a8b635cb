// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.database;

public class NoSuchRecordException extends DatabaseException {
    private static final long serialVersionUID = 1L;
    public NoSuchRecordException(String message) { super("NoSuchRecord", message); }
}
