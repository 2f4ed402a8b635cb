// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IConnectedProcessDef;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.queues.QueueException;
import java.util.List;

public class ProcessConnectionResolver implements IProcessConnectionResolver {
    public ProcessConnectionResolver() { }
    public static IProcessConnectionResolver getInstance(String processConnectionsDefinitionId) throws QueueException { return null; }
    public static List<IConnectedProcessDef<?>> listConnectedProcesses(String processConnectionsDefinitionId, IProcessConnectionResolverVisitor visitor) { return null; }
    public void setELEvaluator(IApplicationProcessELEvaluator evaluator) {}
    public String resolveEmbeddedQueueName(IProcessConnectionsContext context, String connectedProcessId) throws QueueException { return null; }
    public String resolveQueueName(IProcessConnectionsContext context, String fromId, String connectionPointId) throws QueueException { return null; }
    public IQueueConnection resolveConnection(IProcessConnectionsContext context, String fromId, String connectionPointId) throws QueueException { return null; }
}
