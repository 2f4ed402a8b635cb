// Stand-in for the absent framework: the mapping of a property to a column.
package com.lorvemex.core.persistence.mapping;

import com.lorvemex.core.database.dataTypes.DataType;

public interface IPropertyMapping {
    String getColumnName();
    DataType getColumnType();
    boolean getIsPrimaryKey();
    boolean getIsObjectXML();
}
