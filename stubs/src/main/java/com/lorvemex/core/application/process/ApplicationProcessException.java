// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.application.process;

public class ApplicationProcessException extends Exception {
    private static final long serialVersionUID = 1L;
    public ApplicationProcessException(String message) { super(message); }
    public ApplicationProcessException(Throwable cause) { super(cause); }
    public ApplicationProcessException(Throwable cause, String message) { super(message, cause); }
}
