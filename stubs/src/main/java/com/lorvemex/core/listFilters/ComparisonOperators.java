// Stand-in for the absent framework: the comparisons of list filters.
package com.lorvemex.core.listFilters;


public enum ComparisonOperators {
    EQUALS, GREATER_THAN, GREATER_THAN_OR_EQUALS, LESS_THAN_OR_EQUALS, STARTS_WITH;
}
