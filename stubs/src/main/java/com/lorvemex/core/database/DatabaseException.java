// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.database;

/** A database failure with an error code such as "TableDoesNotExist" or "ObjectAlreadyExists". */
public class DatabaseException extends Exception {
    private static final long serialVersionUID = 1L;
    private final String errorCode;
    public DatabaseException(String message) { this("DatabaseError", message); }
    public DatabaseException(String errorCode, String message) { super(message); this.errorCode = errorCode; }
    public DatabaseException(String errorCode, String message, Throwable cause) { super(message, cause); this.errorCode = errorCode; }
    public DatabaseException(Throwable cause) { super(cause); this.errorCode = cause instanceof DatabaseException ? ((DatabaseException) cause).getErrorCode() : "DatabaseError"; }
    public String getErrorCode() { return errorCode; }
}
