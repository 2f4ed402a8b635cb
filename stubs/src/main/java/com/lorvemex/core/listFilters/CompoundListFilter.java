// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;

import java.util.List;

public class CompoundListFilter implements IListFilter {
    public CompoundListFilter() { }
    public CompoundListFilter(String name) { }
    public void setComparisonOperator(ComparisonOperators operator) {}
    public void setOrNull(boolean orNull) {}
    public List<IListFilter> getFilters() { return null; }
    public void setOrFilters(boolean orFilters) {}
}
