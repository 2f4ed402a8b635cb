/*
 * Works out the embedded queue name for a connected process and puts it in the output data as the
 * queue name. A process connections context is taken from the input or, when none is given, built
 * from the client and host ids. A resolver for the named connections definition then gets an EL
 * evaluator loaded with this action's input data and is asked for the name. A queue error with the
 * code FailedToResolveQueueName becomes the Fail outcome, while any other failure from these steps
 * is wrapped in a UIProcessException.
 */
package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.processConnections.ProcessConnectionsContext;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IProcessConnectionResolver;
import com.lorvemex.core.queues.connection.ProcessConnectionResolver;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs({@Input(name="lorvemex.coreUI.ConnectedProcessId", type=java.lang.String.class, required=true),
    @Input(name="lorvemex.coreUI.ConnectedProcessClientId", type=java.lang.String.class, required=true),
    @Input(name="lorvemex.coreUI.ConnectedProcessHostId", type=java.lang.String.class, required=true),
    @Input(name="lorvemex.coreUI.ProcessConnectionsDefinitionId", type=java.lang.String.class, required=true)})
@Outputs({@Output(name="lorvemex.coreUI.QueueName", type=java.lang.String.class)})
@Outcomes({"Success", "Fail"})
public class ResolveEmbeddedQueueNameAction implements IUIAction {
  /**
   * Serialisation ID.
   */
  private static final long serialVersionUID = 1L;

  private static Logger logger = Logger.getLogger(ResolveEmbeddedQueueNameAction.class.getName());

  /**
   * Exec method - resolves the embedded queue name for the connected process.
   * @param inputData Input data.
   * @param outputData Output data.
   * @return Outcome of process.
   * @throws UIProcessException Exception thrown running the UI process.
   * @throws ApplicationProcessException Exception thrown running within the application process.
   */
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
    // The client and host ids matter only when no context is supplied in the input, where they are
    // used to build a new one.
    String clientId = (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA);
    String hostId = null;
    // containsData is used rather than containsNotNullData, so a host id present as null is passed
    // on as null, the same as an absent one.
    if (inputData.containsData(CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA)) {
      hostId = (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA);
    }
    String connectedProcessId = (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA);
    String processConnectionsDefinitionId = (String) inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA);
    
    IProcessConnectionsContext context = null;
    // A context already in the input takes precedence, and the client and host ids read above are
    // then not used.
    if (inputData.containsNotNullData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA)) {
      context = (IProcessConnectionsContext) inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA);
    } else {
      context = new ProcessConnectionsContext(clientId, hostId);
    }
        
    try {
      IProcessConnectionResolver queueResolver = ProcessConnectionResolver.getInstance(processConnectionsDefinitionId);
      
      // The evaluator is built from the current UI process context's expression factory, given all
      // the input data, and set on the resolver before the resolve call, so expressions evaluated
      // during resolution can read these inputs.
      IApplicationProcessELEvaluator eval = new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());
      eval.addInputData(inputData);
      queueResolver.setELEvaluator(eval);
      
      // connectedProcessId identifies the process whose queue name is wanted; the log message
      // labels it as the client.
      String queueName = queueResolver.resolveEmbeddedQueueName(context, connectedProcessId);
      logger.log(400, "Resolved embedded queue name: " + queueName + " for client: " + connectedProcessId);
      // The output is set only on success; on the Fail outcome or an exception the queue name
      // output is left untouched.
      outputData.setData(CoreUIDataTypes.QUEUE_NAME_DATA, queueName);
    } catch (QueueException e) {
      // Only this error code counts as an expected failure and maps to the Fail outcome; every
      // other queue error is wrapped and thrown.
      if (e.getErrorCode().equals("FailedToResolveQueueName")) {
        return CoreUIOutcomes.FAIL_OUTCOME;
      } else {
        throw new UIProcessException(e, "ErrorRunningAction", "Failed to resolve queue connection.");
      }
    } catch (Exception e) {
      // Catches every other exception from the try block, runtime exceptions included, so a caller
      // sees those failures only as UIProcessException.
      throw new UIProcessException(e, "ErrorRunningAction", "Failed to resolve queue connection.");
    }
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }
}
