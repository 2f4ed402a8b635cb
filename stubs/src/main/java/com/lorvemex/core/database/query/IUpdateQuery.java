// Stand-in for the absent framework: an UPDATE built from a table, columns and filters.
package com.lorvemex.core.database.query;

import com.lorvemex.core.database.list.ConfiguredFilterClause;

public interface IUpdateQuery {
    void setTableName(String tableName);
    void addColumn(String column);
    void addFilter(ConfiguredFilterClause filter);
    String getSQL();
}
