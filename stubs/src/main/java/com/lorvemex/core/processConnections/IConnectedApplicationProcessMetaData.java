// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.processConnections;


public interface IConnectedApplicationProcessMetaData {
    IQueueDefKey[] getInboundQueues();
}
