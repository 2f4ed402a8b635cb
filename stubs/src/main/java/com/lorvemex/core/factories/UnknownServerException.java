// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.factories;

public class UnknownServerException extends Exception {
    private static final long serialVersionUID = 1L;
    public UnknownServerException(String message) { super(message); }
    public UnknownServerException(String message, Throwable cause) { super(message, cause); }
}
