// Stand-in for the absent framework: a query telling whether a table exists.
package com.lorvemex.core.database.query;


public interface ICheckTableQuery {
    void setTableName(String tableName);
    String getSQL();
}
