// Stand-in for the absent framework: a filter keeping rows whose property is one of the selected values.
package com.lorvemex.core.listFilters;

import java.util.Map;

/** Applicable once values are selected; the list DAO filters with IN (values). */
public class SelectionListFilter implements IListFilter {
    private static final long serialVersionUID = 1L;
    private String name;
    private Object[] values;

    public SelectionListFilter() { }

    public SelectionListFilter(String name) { this.name = name; }

    public String getName() { return name; }

    /** Not used: a selection is always IN. */
    public void setComparisonOperator(ComparisonOperators operator) { }

    /** Not used: a selection is always IN. */
    public void setOrNull(boolean orNull) { }

    public boolean isApplicable() { return values != null && values.length > 0; }

    public void reset() { values = null; }

    /** No settings of its own. */
    public void configure(Map<String, Object> control) { }

    public Object[] getValues() { return values; }

    protected void setRawValue(Object value) { values = value == null ? null : new Object[] { value }; }

    protected void setValues(String[] values) { this.values = values; }
}
