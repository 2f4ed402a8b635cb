// Stand-in for the absent framework: resolves queue names and connections of connected processes from a process-connections definition.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IConnectedProcessDef;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.processConnections.ProcessConnectionsContext;
import com.lorvemex.core.processConnections.ProcessConnectionsDef;
import com.lorvemex.core.processConnections.ProcessConnectionsDefKey;
import com.lorvemex.core.processConnections.ProcessConnectionsDefServer;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import java.util.ArrayList;
import java.util.List;

/** Names given as EL (${...}) are evaluated with the evaluator set and the context's variables. */
public class ProcessConnectionResolver implements IProcessConnectionResolver {
    private static final Logger log = Logger.getLogger(ProcessConnectionResolver.class);
    private final ProcessConnectionsDef definition;
    private IApplicationProcessELEvaluator evaluator;

    private ProcessConnectionResolver(ProcessConnectionsDef definition) {
        this.definition = definition;
    }

    public static IProcessConnectionResolver getInstance(String processConnectionsDefinitionId) throws QueueException {
        try {
            return new ProcessConnectionResolver(load(processConnectionsDefinitionId));
        } catch (Exception e) {
            throw new QueueException(e, "FailedToLoadProcessConnections", "Failed to load process connections definition " + processConnectionsDefinitionId);
        }
    }

    /** The connected processes of the definition the visitor accepts; none when it cannot be read. */
    public static List<IConnectedProcessDef<?>> listConnectedProcesses(String processConnectionsDefinitionId, IProcessConnectionResolverVisitor visitor) {
        List<IConnectedProcessDef<?>> processes = new ArrayList<>();
        try {
            for (IConnectedProcessDef<?> process : load(processConnectionsDefinitionId).getConnectedProcesses())
                if (visitor.visit(process))
                    processes.add(process);
        } catch (Exception e) {
            log.log(1000, "Failed to read process connections definition " + processConnectionsDefinitionId, e);
        }
        return processes;
    }

    private static ProcessConnectionsDef load(String id) throws Exception {
        return (ProcessConnectionsDef) ProcessConnectionsDefServer.getServer().load(new ProcessConnectionsDefKey(id), LockType.READ_LOCK);
    }

    public void setELEvaluator(IApplicationProcessELEvaluator evaluator) { this.evaluator = evaluator; }

    public String resolveEmbeddedQueueName(IProcessConnectionsContext context, String connectedProcessId) throws QueueException {
        ProcessConnectionsDef.Process process = definition.getProcess(connectedProcessId);
        if (process == null || process.getQueue() == null)
            throw new QueueException("FailedToResolveQueueName", "No embedded queue for connected process " + connectedProcessId);
        return evaluate(context, process.getQueue());
    }

    public String resolveQueueName(IProcessConnectionsContext context, String fromId, String connectionPointId) throws QueueException {
        return evaluate(context, connection(fromId, connectionPointId).getToId());
    }

    /** A new connection to the connection's provider, made by the provider's factory for the context's client. */
    public IQueueConnection resolveConnection(IProcessConnectionsContext context, String fromId, String connectionPointId) throws QueueException {
        ProcessConnectionsDef.Connection connection = connection(fromId, connectionPointId);
        ProcessConnectionsDef.Provider provider = (ProcessConnectionsDef.Provider) definition.getConnectionProviders().get(connection.getProviderId());
        if (provider == null)
            throw new QueueException("FailedToResolveConnection", "No provider " + connection.getProviderId());
        try {
            IQueueConnectionFactory factory = (IQueueConnectionFactory) Class.forName(provider.getConnectionFactoryClassName()).getDeclaredConstructor().newInstance();
            String clientId = context instanceof ProcessConnectionsContext ? ((ProcessConnectionsContext) context).getClientId() : null;
            return factory.createConnection(clientId, provider);
        } catch (ReflectiveOperationException e) {
            throw new QueueException(e, "FailedToResolveConnection", "Failed to create connection factory " + provider.getConnectionFactoryClassName());
        }
    }

    private ProcessConnectionsDef.Connection connection(String fromId, String connectionPointId) throws QueueException {
        ProcessConnectionsDef.Connection connection = definition.getConnection(fromId, connectionPointId);
        if (connection == null)
            throw new QueueException("FailedToResolveQueueName", "No connection from " + fromId + " at " + connectionPointId);
        return connection;
    }

    private String evaluate(IProcessConnectionsContext context, String name) {
        if (evaluator == null || !ELUtils.isExpression(name))
            return name;
        if (context != null)
            evaluator.addInputData(context.getVariables());
        return (String) evaluator.evaluateVariableOrExpression(name, String.class.getName());
    }
}
