// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.list;

import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.listFilters.ComparisonOperators;

public class ConfiguredFilterClause {
    public ConfiguredFilterClause() { }
    public ConfiguredFilterClause(String column, ComparisonOperators operator, DataType type) { }
    public ConfiguredFilterClause(String column, boolean not, ComparisonOperators operator, DataType type) { }
    public ConfiguredFilterClause(String[] columns, String[] values, boolean orFilters, ComparisonOperators[] operators, DataType[] types, boolean not) { }
}
