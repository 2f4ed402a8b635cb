// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;


public class TextValueFilter implements IListFilter {
    public TextValueFilter() { }
    public TextValueFilter(String propertyName, String value) { }
    public void setComparisonOperator(ComparisonOperators operator) {}
    public void setOrNull(boolean orNull) {}
}
