// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;


public class CustomSQLFilter implements IListFilter {
    public CustomSQLFilter() { }
    public CustomSQLFilter(String name, String sql) { }
    public void setComparisonOperator(ComparisonOperators operator) {}
    public void setOrNull(boolean orNull) {}
}
