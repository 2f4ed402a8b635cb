// Stand-in for the absent framework: a SELECT built from a table, columns and filters.
package com.lorvemex.core.database.query;

import com.lorvemex.core.database.list.ConfiguredFilterClause;

public interface ISelectQuery {
    void setTableName(String tableName);
    void addColumn(String column);
    void addFilterColumn(String column);
    void addFilter(ConfiguredFilterClause filter);
    void setOrderByColumns(IOrderByColumn[] columns);
    String getSQL();
}
