// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.application.process;


public class NoApplicationDataElementException extends ApplicationProcessException {
    public NoApplicationDataElementException() { }
    public NoApplicationDataElementException(String message) { }
}
