// Stand-in for the absent framework: the store of process-connections definitions.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.servers.LockType;

public interface IProcessConnectionsDefServer {
    IEntity load(ProcessConnectionsDefKey key, LockType lockType) throws DatabaseException;
}
