// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.factories;

public class UnknownEntityException extends Exception {
    private static final long serialVersionUID = 1L;
    public UnknownEntityException(String message) { super(message); }
    public UnknownEntityException(String message, Throwable cause) { super(message, cause); }
}
