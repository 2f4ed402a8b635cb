// Stand-in for the absent framework: a failure to prepare or run a transform.
package com.lorvemex.core.data.transformer;

public class DataTransformException extends Exception {
    private static final long serialVersionUID = 1L;
    public DataTransformException(String message) { super(message); }
    public DataTransformException(String message, Throwable cause) { super(message, cause); }
}
