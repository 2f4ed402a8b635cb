// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.factories;


public class ListFilterDetails {
    public ListFilterDetails() { }
    public ListFilterDetails(String name, String className) { }
}
