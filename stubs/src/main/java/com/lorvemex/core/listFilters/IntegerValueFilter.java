// Stand-in for the absent framework: a filter on an integer property: equals one value, or IN several.
package com.lorvemex.core.listFilters;

public class IntegerValueFilter extends ValueListFilter {
    private static final long serialVersionUID = 1L;

    public IntegerValueFilter(String propertyName, int value) { super(propertyName, ComparisonOperators.EQUALS, value); }

    public IntegerValueFilter(String propertyName, Integer[] values) { super(propertyName, ComparisonOperators.EQUALS, (Object[]) values); }
}
