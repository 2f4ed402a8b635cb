// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.persistence;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import javax.xml.namespace.QName;

public class MappingManager {
    public MappingManager() { }
    public static MappingManager getInstance() { return null; }
    public IEntityMapping getMapping(QName entityQName) throws DatabaseException { return null; }
}
