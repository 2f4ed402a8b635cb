// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database;

import com.lorvemex.core.database.dataTypes.DataType;

public class Column implements IColumn {
    public Column() { }
    public Column(String name, DataType type, int length, boolean nullable) { }
}
