// Stand-in for the absent framework: a key and value shown as one element of a list.
package com.lorvemex.core.utilities;

import java.io.Serializable;

public class GenericListElement implements IGenericListElement, Serializable {
    private static final long serialVersionUID = 1L;
    private String key;
    private Object value;

    public GenericListElement() { }

    public GenericListElement(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }

    public Object getValue() { return value; }

    @Override
    public String toString() { return key + "=" + value; }
}
