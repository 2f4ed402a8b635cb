// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.application.process;

public class NoApplicationDataElementException extends ApplicationProcessException {
    private static final long serialVersionUID = 1L;
    public NoApplicationDataElementException(String message) { super(message); }
}
