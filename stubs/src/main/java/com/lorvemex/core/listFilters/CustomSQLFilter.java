// Stand-in for the absent framework: a filter given as an SQL condition, used as it is.
package com.lorvemex.core.listFilters;

public class CustomSQLFilter implements IListFilter {
    private static final long serialVersionUID = 1L;
    private String name;
    private String sql;

    public CustomSQLFilter(String name, String sql) {
        this.name = name;
        this.sql = sql;
    }

    public String getName() { return name; }

    public String getSql() { return sql; }

    /** Not used: the SQL says it. */
    public void setComparisonOperator(ComparisonOperators operator) { }

    /** Not used: the SQL says it. */
    public void setOrNull(boolean orNull) { }
}
