// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.transformer;


public class DataTransformException extends Exception {
    public DataTransformException() { }
    public DataTransformException(String message) { }
}
