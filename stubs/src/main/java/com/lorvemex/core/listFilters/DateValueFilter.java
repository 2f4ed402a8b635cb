// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;

import java.util.Date;

public class DateValueFilter implements IListFilter {
    public DateValueFilter() { }
    public DateValueFilter(String propertyName, Date value) { }
    public void setComparisonOperator(ComparisonOperators operator) {}
    public void setOrNull(boolean orNull) {}
}
