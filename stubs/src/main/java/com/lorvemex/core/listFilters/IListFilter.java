// Stand-in for the absent framework: a filter of a list, named by a filter id of the list's definition.
package com.lorvemex.core.listFilters;

import java.io.Serializable;

public interface IListFilter extends Serializable {
    /** The filter id. */
    String getName();
    void setComparisonOperator(ComparisonOperators operator);
    void setOrNull(boolean orNull);
}
