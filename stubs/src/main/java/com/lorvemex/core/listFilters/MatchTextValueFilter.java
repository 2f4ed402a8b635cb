// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;


public class MatchTextValueFilter implements IListFilter {
    public MatchTextValueFilter() { }
    public MatchTextValueFilter(String propertyName, String value) { }
    public void setComparisonOperator(ComparisonOperators operator) {}
    public void setOrNull(boolean orNull) {}
}
