// Stand-in for the absent framework: a filter matching a text property (default: equals; STARTS_WITH matches a prefix).
package com.lorvemex.core.listFilters;

public class MatchTextValueFilter extends ValueListFilter {
    private static final long serialVersionUID = 1L;

    public MatchTextValueFilter(String propertyName, String value) { super(propertyName, ComparisonOperators.EQUALS, value); }
}
