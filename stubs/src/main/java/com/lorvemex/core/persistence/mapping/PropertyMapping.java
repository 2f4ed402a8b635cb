// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.persistence.mapping;

import com.lorvemex.core.database.dataTypes.DataType;

public class PropertyMapping implements IPropertyMapping {
    public PropertyMapping() { }
    public PropertyMapping(String columnName, DataType type) { }
    public String getColumnName() { return null; }
    public DataType getColumnType() { return null; }
    public boolean getIsPrimaryKey() { return false; }
    public boolean getIsObjectXML() { return false; }
}
