// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.query;

import com.lorvemex.core.servers.SortDirection;

public class OrderByColumn implements IOrderByColumn {
    public OrderByColumn() { }
    public OrderByColumn(String column, SortDirection direction) { }
}
