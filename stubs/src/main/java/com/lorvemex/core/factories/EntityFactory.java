// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.factories;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import javax.xml.namespace.QName;

public class EntityFactory {
    public EntityFactory() { }
    public static EntityFactory getInstance() { return null; }
    public IEntity getEntityByName(QName entityQName) throws UnknownEntityException { return null; }
    public IEntity getEntityByName(String name, String namespace) throws UnknownEntityException { return null; }
    public IEntityKey getEntityKeyByName(QName entityQName) throws UnknownEntityException { return null; }
}
