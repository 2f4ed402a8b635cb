// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;


public class XMLParseException extends Exception {
    public XMLParseException() { }
    public XMLParseException(String message) { }
}
