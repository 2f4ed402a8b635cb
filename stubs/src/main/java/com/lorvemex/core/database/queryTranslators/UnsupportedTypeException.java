// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.queryTranslators;


public class UnsupportedTypeException extends Exception {
    public UnsupportedTypeException() { }
    public UnsupportedTypeException(String message) { }
}
