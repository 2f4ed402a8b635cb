// Stand-in for the absent framework: what a process-connections definition says of a connected application: its inbound queues.
package com.lorvemex.core.processConnections;


public interface IConnectedApplicationProcessMetaData {
    IQueueDefKey[] getInboundQueues();
}
