// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.query;

import com.lorvemex.core.database.list.ConfiguredFilterClause;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.servers.LockType;

public class UpdateQuery implements IUpdateQuery {
    public UpdateQuery() { }
    public UpdateQuery(IQueryTranslator translator, LockType lockType) { }
    public void setTableName(String tableName) {}
    public void addColumn(String column) {}
    public void addFilter(ConfiguredFilterClause filter) {}
    public String getSQL() { return null; }
}
