// Stand-in for the absent framework: a query giving one row when the table exists and none when it does not.
package com.lorvemex.core.database.query;

import com.lorvemex.core.database.queryTranslators.BaseQueryTranslator;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;

public class CheckTableQuery implements ICheckTableQuery {
    private final IQueryTranslator translator;
    private String tableName;

    public CheckTableQuery(IQueryTranslator translator) { this.translator = translator; }

    public void setTableName(String tableName) { this.tableName = tableName; }

    public String getSQL() { return ((BaseQueryTranslator) translator).getCheckTableSQL(tableName); }
}
