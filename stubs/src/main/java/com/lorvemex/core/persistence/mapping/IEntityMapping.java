// Stand-in for the absent framework: the mapping of an entity to a table.
package com.lorvemex.core.persistence.mapping;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.persistence.KeyType;
import java.util.List;
import javax.xml.namespace.QName;

public interface IEntityMapping {
    String getTableName();
    void setTableName(String tableName) throws PropertyValidationException;
    IPropertyMapping getPropertyMapping(String propertyName);
    List<IPropertyMapping> getPropertyMappings();
    List<IIndex> getIndexes();
    KeyType getPrimaryKeyType();
    QName getMappedEntityQName();
}
