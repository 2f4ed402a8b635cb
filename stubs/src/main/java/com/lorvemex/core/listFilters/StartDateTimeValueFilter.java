// Stand-in for the absent framework: a filter keeping a date property at or after a start (default: greater than or equals).
package com.lorvemex.core.listFilters;

import java.util.Date;

public class StartDateTimeValueFilter extends ValueListFilter {
    private static final long serialVersionUID = 1L;

    public StartDateTimeValueFilter(String propertyName, Date value) { super(propertyName, ComparisonOperators.GREATER_THAN_OR_EQUALS, value); }
}
