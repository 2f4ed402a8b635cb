// Stand-in for the absent framework: resolves the queues and connections of processes from a process-connections definition.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IConnectedProcessDef;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.queues.QueueException;
import java.util.List;

public class ProcessConnectionResolver implements IProcessConnectionResolver {
    private IApplicationProcessELEvaluator evaluator;

    public ProcessConnectionResolver() { }

    public static IProcessConnectionResolver getInstance(String processConnectionsDefinitionId) throws QueueException {
        throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]");
    }

    public static List<IConnectedProcessDef<?>> listConnectedProcesses(String processConnectionsDefinitionId, IProcessConnectionResolverVisitor visitor) {
        throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]");
    }

    /** The evaluator of the expressions in the definition. */
    public void setELEvaluator(IApplicationProcessELEvaluator evaluator) { this.evaluator = evaluator; }

    public String resolveEmbeddedQueueName(IProcessConnectionsContext context, String connectedProcessId) throws QueueException {
        throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]");
    }

    public String resolveQueueName(IProcessConnectionsContext context, String fromId, String connectionPointId) throws QueueException {
        throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]");
    }

    public IQueueConnection resolveConnection(IProcessConnectionsContext context, String fromId, String connectionPointId) throws QueueException {
        throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]");
    }
}
