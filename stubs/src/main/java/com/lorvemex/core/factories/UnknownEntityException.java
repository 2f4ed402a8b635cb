// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.factories;


public class UnknownEntityException extends Exception {
    public UnknownEntityException() { }
    public UnknownEntityException(String message) { }
}
