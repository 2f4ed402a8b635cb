// Stand-in for the absent framework: resolves the queues and connections of processes from a process-connections definition.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.queues.QueueException;

public interface IProcessConnectionResolver {
    void setELEvaluator(IApplicationProcessELEvaluator evaluator);
    String resolveEmbeddedQueueName(IProcessConnectionsContext context, String connectedProcessId) throws QueueException;
    String resolveQueueName(IProcessConnectionsContext context, String fromId, String connectionPointId) throws QueueException;
    IQueueConnection resolveConnection(IProcessConnectionsContext context, String fromId, String connectionPointId) throws QueueException;
}
