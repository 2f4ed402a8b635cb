// Stand-in for the absent framework: makes new entities and keys of the classes the entity registry names.
package com.lorvemex.core.factories;

import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;

public class EntityFactory {
    private static final EntityFactory INSTANCE = new EntityFactory();

    public EntityFactory() { }

    public static EntityFactory getInstance() { return INSTANCE; }

    /** A new entity of the class registered for the entity's (or its key's) QName. */
    public IEntity getEntityByName(QName entityQName) throws UnknownEntityException {
        return (IEntity) newInstance(entry(entityQName).getEntityClass(), entityQName);
    }

    public IEntity getEntityByName(String name, String namespace) throws UnknownEntityException {
        return getEntityByName(new QName(namespace, name));
    }

    /** A new key of the key class registered for the entity's QName. */
    public IEntityKey getEntityKeyByName(QName entityQName) throws UnknownEntityException {
        Class<?> keyClass = entry(entityQName).getKeyClass();
        if (keyClass == null) {
            throw new UnknownEntityException("No key class is registered for the entity " + entityQName);
        }
        return (IEntityKey) newInstance(keyClass, entityQName);
    }

    private static EntityRegistry.Entry entry(QName entityQName) throws UnknownEntityException {
        EntityRegistry.Entry entry = entityQName == null ? null : EntityRegistry.getInstance().getEntry(entityQName);
        if (entry == null) {
            throw new UnknownEntityException("No entity is registered as " + entityQName);
        }
        return entry;
    }

    private static Object newInstance(Class<?> type, QName entityQName) throws UnknownEntityException {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new UnknownEntityException("Cannot make a " + type.getName() + " for " + entityQName + ": " + e, e);
        }
    }
}
