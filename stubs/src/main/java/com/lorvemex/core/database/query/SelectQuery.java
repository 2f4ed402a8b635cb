// Stand-in for the absent framework: builds SELECT columns FROM table WHERE filters ORDER BY columns.
package com.lorvemex.core.database.query;

import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.database.list.ConfiguredFilterClause;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.servers.LockGranularity;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.servers.SortDirection;

/** Filter columns ("column = ?") and filters are ANDed in the order added; bind their values in that order. */
public class SelectQuery implements ISelectQuery {
    private final IQueryTranslator translator;
    private final LockType lockType;
    private String tableName;
    private final List<String> columns = new ArrayList<>();
    private final List<String> conditions = new ArrayList<>();
    private IOrderByColumn[] orderBy;

    public SelectQuery(IQueryTranslator translator, LockType lockType) {
        this.translator = translator;
        this.lockType = lockType;
    }

    public void setTableName(String tableName) { this.tableName = tableName; }

    public void addColumn(String column) { columns.add(translator.escapeReservedWords(column)); }

    public void addFilterColumn(String column) { conditions.add(translator.escapeReservedWords(column) + " = ?"); }

    public void addFilter(ConfiguredFilterClause filter) { conditions.add(filter.getSQL(translator)); }

    public void setOrderByColumns(IOrderByColumn[] columns) { this.orderBy = columns; }

    public String getSQL() {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns.isEmpty() ? "*" : String.join(", ", columns));
        sql.append(" FROM ").append(translator.escapeReservedWords(tableName));
        if (lockType != null) {
            sql.append(translator.getTableLockHint(lockType, LockGranularity.DEFAULT));
        }
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ").append(String.join(" AND ", conditions));
        }
        if (orderBy != null && orderBy.length > 0) {
            List<String> order = new ArrayList<>();
            for (IOrderByColumn column : orderBy) {
                OrderByColumn c = (OrderByColumn) column;
                order.add(translator.escapeReservedWords(c.getColumn()) + (c.getDirection() == SortDirection.DESCENDING ? " DESC" : " ASC"));
            }
            sql.append(" ORDER BY ").append(String.join(", ", order));
        }
        return sql.toString();
    }
}
