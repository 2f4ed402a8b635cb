// Stand-in for the absent framework: a column a query is ordered by.
package com.lorvemex.core.database.query;

import com.lorvemex.core.servers.SortDirection;

public class OrderByColumn implements IOrderByColumn {
    private final String column;
    private final SortDirection direction;

    public OrderByColumn(String column, SortDirection direction) {
        this.column = column;
        this.direction = direction;
    }

    public String getColumn() { return column; }

    public SortDirection getDirection() { return direction; }
}
