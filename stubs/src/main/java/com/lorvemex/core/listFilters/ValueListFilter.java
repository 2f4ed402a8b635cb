// Stand-in for the absent framework: a filter comparing one property with a value (or, for IN, several).
package com.lorvemex.core.listFilters;

/** A null value (or no values) filters nothing out. orNull also keeps rows whose column is null. */
public abstract class ValueListFilter implements IListFilter {
    private static final long serialVersionUID = 1L;
    private String name;
    private Object[] values;
    private ComparisonOperators operator;
    private boolean orNull;

    protected ValueListFilter(String name, ComparisonOperators operator, Object... values) {
        this.name = name;
        this.operator = operator;
        this.values = values;
    }

    public String getName() { return name; }

    public ComparisonOperators getComparisonOperator() { return operator; }

    public void setComparisonOperator(ComparisonOperators operator) { this.operator = operator; }

    public boolean isOrNull() { return orNull; }

    public void setOrNull(boolean orNull) { this.orNull = orNull; }

    /** The values compared with; more than one means IN. */
    public Object[] getValues() { return values; }
}
