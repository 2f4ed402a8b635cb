// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.os.command;

public class UnknownOSException extends Exception {
    private static final long serialVersionUID = 1L;
    public UnknownOSException(String message) { super(message); }
    public UnknownOSException(String message, Throwable cause) { super(message, cause); }
}
