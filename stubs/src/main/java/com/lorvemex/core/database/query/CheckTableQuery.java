// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.query;

import com.lorvemex.core.database.queryTranslators.IQueryTranslator;

public class CheckTableQuery implements ICheckTableQuery {
    public CheckTableQuery() { }
    public CheckTableQuery(IQueryTranslator translator) { }
    public void setTableName(String tableName) {}
    public String getSQL() { return null; }
}
