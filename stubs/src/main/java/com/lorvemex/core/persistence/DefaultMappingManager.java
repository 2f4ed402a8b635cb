// Stand-in for the absent framework: the registered entity mappings, null where there is none or it cannot be read.
package com.lorvemex.core.persistence;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.utilities.Logger;

public class DefaultMappingManager {
    private static final DefaultMappingManager INSTANCE = new DefaultMappingManager();

    public DefaultMappingManager() { }

    public static DefaultMappingManager getInstance() { return INSTANCE; }

    public IEntityMapping getMapping(QName entityQName) {
        try {
            return MappingManager.getInstance().getMapping(entityQName);
        } catch (DatabaseException e) {
            Logger.getLogger(DefaultMappingManager.class).log(1000, "No mapping for " + entityQName, e);
            return null;
        }
    }
}
