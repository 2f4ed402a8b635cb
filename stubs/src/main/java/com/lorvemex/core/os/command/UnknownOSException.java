// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.os.command;


public class UnknownOSException extends Exception {
    public UnknownOSException() { }
    public UnknownOSException(String message) { }
}
