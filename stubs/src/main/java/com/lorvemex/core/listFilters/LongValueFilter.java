// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;


public class LongValueFilter implements IListFilter {
    public LongValueFilter() { }
    public LongValueFilter(String propertyName, Long value) { }
    public void setComparisonOperator(ComparisonOperators operator) {}
    public void setOrNull(boolean orNull) {}
}
