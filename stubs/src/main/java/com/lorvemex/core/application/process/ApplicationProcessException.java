// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.application.process;


public class ApplicationProcessException extends Exception {
    public ApplicationProcessException() { }
    public ApplicationProcessException(String message) { }
    public ApplicationProcessException(Throwable cause) { }
    public ApplicationProcessException(Throwable cause, String message) { }
}
