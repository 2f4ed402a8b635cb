// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;

import java.util.Map;

public class SelectionListFilter implements IListFilter {
    public SelectionListFilter() { }
    public SelectionListFilter(String name) { }
    public void setComparisonOperator(ComparisonOperators operator) {}
    public void setOrNull(boolean orNull) {}
    public boolean isApplicable() { return false; }
    public void reset() {}
    public void configure(Map<String,Object> control) {}
    public Object[] getValues() { return null; }
    protected void setRawValue(Object value) {}
    protected void setValues(String[] values) {}
}
