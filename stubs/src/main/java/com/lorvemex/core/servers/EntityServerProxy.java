// Stand-in for the absent framework: one server instance per entity, of the class the registry names.
package com.lorvemex.core.servers;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import com.lorvemex.core.factories.EntityRegistry;
import com.lorvemex.core.factories.UnknownServerException;

public class EntityServerProxy {
    private static final Map<QName, IServer<?, ?>> SERVERS = new HashMap<>();

    public EntityServerProxy() { }

    /**
     * The server of the entity (or key) QName, else that of its registered superclass (whose table holds its
     * rows); UnknownServerException when none is registered.
     */
    @SuppressWarnings("rawtypes")
    public static synchronized IServer getServer(QName serverQName) throws UnknownServerException {
        EntityRegistry.Entry entry = EntityRegistry.getInstance().getEntry(serverQName);
        for (EntityRegistry.Entry base : EntityRegistry.getInstance().getEntries()) {
            if (entry != null && entry.getServerClassName() == null && base.getServerClassName() != null
                    && base.getEntityClass().isAssignableFrom(entry.getEntityClass())) {
                entry = base;
            }
        }
        if (entry == null || entry.getServerClassName() == null) {
            throw new UnknownServerException("No server registered for " + serverQName);
        }
        IServer<?, ?> server = SERVERS.get(entry.getQName());
        if (server == null) {
            try {
                server = (IServer<?, ?>) Class.forName(entry.getServerClassName()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                throw new UnknownServerException("Cannot make server " + entry.getServerClassName() + " for " + serverQName + ": " + e);
            }
            SERVERS.put(entry.getQName(), server);
        }
        return server;
    }
}
