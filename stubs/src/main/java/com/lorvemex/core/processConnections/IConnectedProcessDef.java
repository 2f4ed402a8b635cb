// Stand-in for the absent framework: a process that a process-connections definition connects.
package com.lorvemex.core.processConnections;


public interface IConnectedProcessDef<T> {
    String getName();
    String getHostId();
    T getMetaData();
}
