// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.servers.LockType;

public class ProcessConnectionsDefServer implements IProcessConnectionsDefServer {
    public ProcessConnectionsDefServer() { }
    public static IProcessConnectionsDefServer getServer() { return null; }
    public IEntity load(ProcessConnectionsDefKey key, LockType lockType) throws DatabaseException { return null; }
}
