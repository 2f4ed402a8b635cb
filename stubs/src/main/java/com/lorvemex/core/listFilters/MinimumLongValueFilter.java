// Stand-in for the absent framework: a filter keeping a long property at or above a minimum (default: greater than or equals).
package com.lorvemex.core.listFilters;

public class MinimumLongValueFilter extends ValueListFilter {
    private static final long serialVersionUID = 1L;

    public MinimumLongValueFilter(String propertyName, long minimum) { super(propertyName, ComparisonOperators.GREATER_THAN_OR_EQUALS, minimum); }
}
