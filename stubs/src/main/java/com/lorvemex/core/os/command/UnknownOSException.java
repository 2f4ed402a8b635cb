// Stand-in for the absent framework: the operating system is not one the framework knows.
package com.lorvemex.core.os.command;

public class UnknownOSException extends Exception {
    private static final long serialVersionUID = 1L;
    public UnknownOSException(String message) { super(message); }
    public UnknownOSException(String message, Throwable cause) { super(message, cause); }
}
