// Stand-in for the absent framework: a property a list is ordered by.
package com.lorvemex.core.servers;

public class OrderByProperty implements IOrderByProperty {
    private final String propertyName;
    private final SortDirection direction;

    public OrderByProperty(String propertyName, SortDirection direction) {
        this.propertyName = propertyName;
        this.direction = direction;
    }

    public String getPropertyName() { return propertyName; }

    public SortDirection getDirection() { return direction; }
}
