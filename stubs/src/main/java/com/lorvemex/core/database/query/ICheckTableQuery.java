// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.query;


public interface ICheckTableQuery {
    void setTableName(String tableName);
    String getSQL();
}
