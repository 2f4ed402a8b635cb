// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.dataTypes;


public enum DataType {
    STRING, INTEGER, LONG, DATE, ENUM, CLOB, BLOB;
}
