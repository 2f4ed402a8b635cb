// Stand-in for the absent framework: a WHERE condition of a query, "column op ?" (several joined by AND or OR).
package com.lorvemex.core.database.list;

import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.listFilters.ComparisonOperators;

/** The value side is "?" (bound by the caller) unless values are given; STARTS_WITH is LIKE. */
public class ConfiguredFilterClause {
    private final String[] columns;
    private final String[] values;
    private final boolean orFilters;
    private final ComparisonOperators[] operators;

    public ConfiguredFilterClause(String column, ComparisonOperators operator, DataType type) {
        this(new String[] { column }, null, false, new ComparisonOperators[] { operator }, null, false);
    }

    /** The flag does not change the condition. */
    public ConfiguredFilterClause(String column, boolean flag, ComparisonOperators operator, DataType type) {
        this(column, operator, type);
    }

    /** values are the SQL of each value side ("?" when bound); the types are the caller's to bind with; the last flag does not change the condition. */
    public ConfiguredFilterClause(String[] columns, String[] values, boolean orFilters, ComparisonOperators[] operators, DataType[] types, boolean flag) {
        this.columns = columns;
        this.values = values;
        this.orFilters = orFilters;
        this.operators = operators;
    }

    public String getSQL(IQueryTranslator translator) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            String value = values != null && values[i] != null ? values[i] : "?";
            parts.add(translator.escapeReservedWords(columns[i]) + " " + operator(operators[i]) + " " + value);
        }
        return parts.size() == 1 ? parts.get(0) : "(" + String.join(orFilters ? " OR " : " AND ", parts) + ")";
    }

    /** The SQL of a comparison operator (EQUALS when none). */
    public static String operator(ComparisonOperators operator) {
        if (operator == null) {
            return "=";
        }
        switch (operator) {
            case GREATER_THAN:
                return ">";
            case GREATER_THAN_OR_EQUALS:
                return ">=";
            case LESS_THAN_OR_EQUALS:
                return "<=";
            case STARTS_WITH:
                return "LIKE";
            default:
                return "=";
        }
    }
}
