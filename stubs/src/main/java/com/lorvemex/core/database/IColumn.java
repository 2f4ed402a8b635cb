// Stand-in for the absent framework: a column to add to a table.
package com.lorvemex.core.database;

import com.lorvemex.core.database.dataTypes.DataType;

public interface IColumn {
    String getName();
    DataType getType();
    int getLength();
    boolean isNullable();
}
