// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.factories;


public class UnknownServerException extends Exception {
    public UnknownServerException() { }
    public UnknownServerException(String message) { }
}
