// Stand-in for the absent framework: the entity mappings, read once from the resources the registry names.
package com.lorvemex.core.persistence;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.factories.EntityRegistry;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.xml.XMLDeserializerUtil;

/** One shared mapping per entity; an entity without a registered mapping has none (null). */
public class MappingManager {
    private static final MappingManager INSTANCE = new MappingManager();
    private final Map<QName, IEntityMapping> mappings = new HashMap<>();

    public MappingManager() { }

    public static MappingManager getInstance() { return INSTANCE; }

    public synchronized IEntityMapping getMapping(QName entityQName) throws DatabaseException {
        EntityRegistry.Entry entry = EntityRegistry.getInstance().getEntry(entityQName);
        if (entry == null || entry.getMappingResource() == null) {
            return null;
        }
        IEntityMapping mapping = mappings.get(entry.getQName());
        if (mapping == null) {
            mapping = read(entry.getMappingResource());
            mappings.put(entry.getQName(), mapping);
        }
        return mapping;
    }

    /** A mapping read from a class-path resource; ConfigurationError when it is missing or unreadable. */
    public static IEntityMapping read(String resource) throws DatabaseException {
        try (InputStream in = MappingManager.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new DatabaseException("ConfigurationError", "No mapping resource " + resource);
            }
            return (IEntityMapping) XMLDeserializerUtil.getInstance().createFromXML(in);
        } catch (DatabaseException e) {
            throw e;
        } catch (Exception e) {
            throw new DatabaseException("ConfigurationError", "Cannot read mapping " + resource + ": " + e, e);
        }
    }
}
