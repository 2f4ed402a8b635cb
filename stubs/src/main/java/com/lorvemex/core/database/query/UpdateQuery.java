// Stand-in for the absent framework: builds UPDATE table SET column = ?, ... WHERE filters.
package com.lorvemex.core.database.query;

import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.database.list.ConfiguredFilterClause;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.servers.LockType;

/** Bind the set columns first, then the filters, in the order added. */
public class UpdateQuery implements IUpdateQuery {
    private final IQueryTranslator translator;
    private String tableName;
    private final List<String> columns = new ArrayList<>();
    private final List<String> conditions = new ArrayList<>();

    public UpdateQuery(IQueryTranslator translator, LockType lockType) { this.translator = translator; }

    public void setTableName(String tableName) { this.tableName = tableName; }

    public void addColumn(String column) { columns.add(translator.escapeReservedWords(column) + " = ?"); }

    public void addFilter(ConfiguredFilterClause filter) { conditions.add(filter.getSQL(translator)); }

    public String getSQL() {
        return "UPDATE " + translator.escapeReservedWords(tableName) + " SET " + String.join(", ", columns)
            + (conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions));
    }
}
