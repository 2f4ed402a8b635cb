// Stand-in for the absent framework: the store of process-connections definitions.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.servers.LockType;

public class ProcessConnectionsDefServer implements IProcessConnectionsDefServer {
    public ProcessConnectionsDefServer() { }

    public static IProcessConnectionsDefServer getServer() {
        throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]");
    }

    public IEntity load(ProcessConnectionsDefKey key, LockType lockType) throws DatabaseException {
        throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]");
    }
}
