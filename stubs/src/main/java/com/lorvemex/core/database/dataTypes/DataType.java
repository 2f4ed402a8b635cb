// Stand-in for the absent framework: the column data types of mappings and query binding (BOOLEAN for boolean properties).
package com.lorvemex.core.database.dataTypes;

public enum DataType {
    STRING, INTEGER, LONG, DATE, ENUM, CLOB, BLOB, BOOLEAN;
}
