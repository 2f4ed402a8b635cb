// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.listFilters;

public class ListFilterException extends Exception {
    private static final long serialVersionUID = 1L;
    public ListFilterException(String message) { super(message); }
    public ListFilterException(String message, Throwable cause) { super(message, cause); }
}
