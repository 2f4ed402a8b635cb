// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;


public class ListFilterException extends Exception {
    public ListFilterException() { }
    public ListFilterException(String message) { }
}
