// Stand-in for the absent framework: a connected process that is an application, as a process-connections definition describes it.
package com.lorvemex.core.processConnections;


public interface IConnectedApplicationProcessDef extends IConnectedProcessDef<IConnectedApplicationProcessMetaData> {
}
