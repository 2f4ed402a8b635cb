// Stand-in for the absent framework: a filter on a long property (default: equals).
package com.lorvemex.core.listFilters;

public class LongValueFilter extends ValueListFilter {
    private static final long serialVersionUID = 1L;

    public LongValueFilter(String propertyName, Long value) { super(propertyName, ComparisonOperators.EQUALS, value); }
}
