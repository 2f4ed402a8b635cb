// Stand-in for the absent framework: filters joined by AND, or by OR with setOrFilters(true).
package com.lorvemex.core.listFilters;

import java.util.ArrayList;
import java.util.List;

public class CompoundListFilter implements IListFilter {
    private static final long serialVersionUID = 1L;
    private String name;
    private final List<IListFilter> filters = new ArrayList<>();
    private boolean orFilters;

    public CompoundListFilter(String name) { this.name = name; }

    public String getName() { return name; }

    /** Not used: each inner filter has its own. */
    public void setComparisonOperator(ComparisonOperators operator) { }

    /** Not used: each inner filter has its own. */
    public void setOrNull(boolean orNull) { }

    public List<IListFilter> getFilters() { return filters; }

    public boolean isOrFilters() { return orFilters; }

    public void setOrFilters(boolean orFilters) { this.orFilters = orFilters; }
}
