// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;


public class MinimumLongValueFilter implements IListFilter {
    public MinimumLongValueFilter() { }
    public MinimumLongValueFilter(String propertyName, long minimum) { }
    public void setComparisonOperator(ComparisonOperators operator) {}
    public void setOrNull(boolean orNull) {}
}
