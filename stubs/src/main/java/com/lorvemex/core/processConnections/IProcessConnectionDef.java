// Stand-in for the absent framework: a connection from one process to another in a process-connections definition.
package com.lorvemex.core.processConnections;


public interface IProcessConnectionDef {
    String getProviderId();
    String getToId();
}
