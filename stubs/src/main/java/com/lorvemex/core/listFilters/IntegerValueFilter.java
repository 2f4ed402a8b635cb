// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;


public class IntegerValueFilter implements IListFilter {
    public IntegerValueFilter() { }
    public IntegerValueFilter(String propertyName, int value) { }
    public IntegerValueFilter(String propertyName, Integer[] values) { }
    public void setComparisonOperator(ComparisonOperators operator) {}
    public void setOrNull(boolean orNull) {}
}
