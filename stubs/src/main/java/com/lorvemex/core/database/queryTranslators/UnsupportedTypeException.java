// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.database.queryTranslators;

public class UnsupportedTypeException extends Exception {
    private static final long serialVersionUID = 1L;
    public UnsupportedTypeException(String message) { super(message); }
}
