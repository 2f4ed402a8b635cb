// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;


public class GenericListElement implements IGenericListElement {
    public GenericListElement() { }
    public GenericListElement(Object value, String key) { }
    public String getKey() { return null; }
}
