// Stand-in for the absent framework: a filter keeping a date property at or before an end (default: less than or equals).
package com.lorvemex.core.listFilters;

import java.util.Date;

public class EndDateTimeValueFilter extends ValueListFilter {
    private static final long serialVersionUID = 1L;

    public EndDateTimeValueFilter(String propertyName, Date value) { super(propertyName, ComparisonOperators.LESS_THAN_OR_EQUALS, value); }
}
