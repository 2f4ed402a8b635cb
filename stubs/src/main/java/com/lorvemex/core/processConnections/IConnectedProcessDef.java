// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.processConnections;


public interface IConnectedProcessDef<T> {
    String getName();
    String getHostId();
    T getMetaData();
}
