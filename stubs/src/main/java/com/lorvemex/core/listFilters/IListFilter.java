// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;

import java.io.Serializable;

public interface IListFilter extends Serializable {
    void setComparisonOperator(ComparisonOperators operator);
    void setOrNull(boolean orNull);
}
