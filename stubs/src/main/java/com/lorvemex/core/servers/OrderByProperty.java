// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.servers;


public class OrderByProperty implements IOrderByProperty {
    public OrderByProperty() { }
    public OrderByProperty(String propertyName, SortDirection direction) { }
}
