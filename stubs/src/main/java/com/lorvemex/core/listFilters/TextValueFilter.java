// Stand-in for the absent framework: a filter on a text property (default: equals).
package com.lorvemex.core.listFilters;

public class TextValueFilter extends ValueListFilter {
    private static final long serialVersionUID = 1L;

    public TextValueFilter(String propertyName, String value) { super(propertyName, ComparisonOperators.EQUALS, value); }
}
