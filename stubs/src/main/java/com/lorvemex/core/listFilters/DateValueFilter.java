// Stand-in for the absent framework: a filter on a date property (default: equals).
package com.lorvemex.core.listFilters;

import java.util.Date;

public class DateValueFilter extends ValueListFilter {
    private static final long serialVersionUID = 1L;

    public DateValueFilter(String propertyName, Date value) { super(propertyName, ComparisonOperators.EQUALS, value); }
}
