// Stand-in for the absent framework: a column to add to a table.
package com.lorvemex.core.database;

import com.lorvemex.core.database.dataTypes.DataType;

public class Column implements IColumn {
    private final String name;
    private final DataType type;
    private final int length;
    private final boolean nullable;

    public Column(String name, DataType type, int length, boolean nullable) {
        this.name = name;
        this.type = type;
        this.length = length;
        this.nullable = nullable;
    }

    public String getName() { return name; }

    public DataType getType() { return type; }

    public int getLength() { return length; }

    public boolean isNullable() { return nullable; }
}
