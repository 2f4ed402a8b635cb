// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;


public class XMLException extends Exception {
    public XMLException() { }
    public XMLException(String message) { }
    public XMLException(String errorCode, String message) { }
    public String getErrorCode() { return null; }
}
