// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.entities;

public class XMLParseException extends Exception {
    private static final long serialVersionUID = 1L;
    public XMLParseException(String message) { super(message); }
    public XMLParseException(String message, Throwable cause) { super(message, cause); }
}
