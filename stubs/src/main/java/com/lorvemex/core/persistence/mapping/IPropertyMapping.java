// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.persistence.mapping;

import com.lorvemex.core.database.dataTypes.DataType;

public interface IPropertyMapping {
    String getColumnName();
    DataType getColumnType();
    boolean getIsPrimaryKey();
    boolean getIsObjectXML();
}
