// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.query;

import com.lorvemex.core.database.list.ConfiguredFilterClause;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.servers.LockType;

public class SelectQuery implements ISelectQuery {
    public SelectQuery() { }
    public SelectQuery(IQueryTranslator translator, LockType lockType) { }
    public void setTableName(String tableName) {}
    public void addColumn(String column) {}
    public void addFilterColumn(String column) {}
    public void addFilter(ConfiguredFilterClause filter) {}
    public void setOrderByColumns(IOrderByColumn[] columns) {}
    public String getSQL() { return null; }
}
