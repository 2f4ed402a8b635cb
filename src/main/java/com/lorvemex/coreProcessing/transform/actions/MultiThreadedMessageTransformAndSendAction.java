/*
 * Transforms each String item of an input iterable in parallel and writes every Batch element of
 * each result as a text message to one resolved queue, committing or rolling back the shared
 * session as a whole. execute first reads the inputs and builds or reuses a process connections
 * context. It then resolves and opens the connection, session, queue name and writer, and builds
 * one TransformAndSendJob per String item. All jobs share that session and writer, so their writes
 * succeed or fail together. After running the jobs with a 30 second limit, it walks jobs and
 * futures in step to gather timeouts, exceptions, failed inputs and message counts.
 */
package com.lorvemex.coreProcessing.transform.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transform.Transform;
import com.lorvemex.core.data.transform.TransformFromURL;
import com.lorvemex.core.data.transformer.DataTransformException;
import com.lorvemex.core.data.transformer.DefaultXMLTransformer;
import com.lorvemex.core.data.transformer.IDataTransformer;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.processConnections.ProcessConnectionsContext;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IProcessConnectionResolver;
import com.lorvemex.core.queues.connection.ProcessConnectionResolver;
import com.lorvemex.core.utilities.CompoundExceptionCause;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.message.IMessage;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.TimeUnit;

/**
 * An action that transforms each XML of the input iterable in parallel and sends the resulting
 * Batch messages onto the queue resolved from the process connections definition.
 */
@Inputs( {
  @Input(name = "lorvemex.coreUI.XMLIterable", type = java.lang.Iterable.class, required=true),
  @Input(name = "lorvemex.coreProcessing.ThreadCount", type = java.lang.Integer.class, required = true),
  @Input(name = "lorvemex.coreUI.ConnectedProcessClientId", type = java.lang.String.class, required = true),
  @Input(name = "lorvemex.coreUI.ConnectedProcessHostId", type = java.lang.String.class),
  @Input(name = "lorvemex.coreUI.ConnectedProcessId", type = java.lang.String.class, required = true),
  @Input(name = "lorvemex.coreUI.ConnectionPointId", type = java.lang.String.class, required = true),
  @Input(name = "lorvemex.coreUI.ProcessConnectionsDefinitionId", type = java.lang.String.class, required = true),
  @Input(name = "lorvemex.core.data.Transform", type = ITransform.class),
  @Input(name = "lorvemex.coreProcessing.TransformSource", type = java.lang.String.class)
  })
@Outputs( {
@Output(name = "lorvemex.coreUI.FailedTransformXMLs", type = java.util.List.class),
@Output(name = "lorvemex.coreUI.MessageCount", type = java.lang.Integer.class)
})
@Outcomes( {"Success"})
public class MultiThreadedMessageTransformAndSendAction implements IUIAction {

  private static final long serialVersionUID = 1L;

  private static final String FAILED_TRANSFORM_XMLS_NAME = "lorvemex.coreUI.FailedTransformXMLs";
  // Output key for the list of input XMLs whose transform failed, typed with the List class name
  // so the output holds it under that type.
  private static final IApplicationProcessDataType FAILED_TRANSFORM_XMLS = new ApplicationProcessDataType(FAILED_TRANSFORM_XMLS_NAME, java.util.List.class.getName());
  
  // Static, so one pool serves every instance and every concurrent execute call. It has ten
  // threads and an unbounded queue, so extra jobs wait rather than being rejected.
  private static ExecutorService executor=null;
  
  static{  
    executor = new ThreadPoolExecutor(10,10,60,TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>());
  }
  
  public MultiThreadedMessageTransformAndSendAction() {
    super();
  }

  // Returns only the Success outcome; every failure leaves as a thrown exception after
  // MessageCount and any failed XMLs have been stored.
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws UIProcessException, ApplicationProcessException {
    
    Iterable<?> xmlIterable = null;

  
    // containsNotNullData treats an entry holding null the same as a missing one, so both raise
    // MissingData.
    if (inputData.containsNotNullData("lorvemex.coreUI.XMLIterable")) {
      xmlIterable = (Iterable<?>)inputData.getData("lorvemex.coreUI.XMLIterable");
    } else {
      throw new UIProcessException("MissingData",
          "The variable 'lorvemex.coreUI.XMLIterable' is required as an input");
    }

    //Read out optional data
    ITransform transform = (ITransform) UIActionFunctions.getOptionalDataItem(inputData,Transform.ENTITY_DATA_TYPE);
    // An explicit Transform wins; the source path is read only when none was given. If neither is
    // present, transform stays null and each DefaultXMLTransformer below receives that null.
    if (transform==null ){
      String transformSource = (String) UIActionFunctions.getOptionalDataItem(inputData,"lorvemex.coreProcessing.TransformSource");
      //See if we load from a source
      if (transformSource != null) {
        try {
          // The path is read as a local file; a MalformedURLException while building the transform
          // is rethrown as a UIProcessException.
          transform = new TransformFromURL(new File(transformSource));
        } catch (MalformedURLException e) {
          throw new UIProcessException(e);
        }
      }
    }
    // The client id serves twice: it seeds a new context and it becomes the sender of every
    // message the jobs write.
    String clientId=(String)inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA);
    String hostId=null;
    // containsData, not containsNotNullData, so a host id entry holding null still leaves hostId
    // null.
    if (inputData.containsData(CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA)){
      hostId=(String)inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA);
    }
    String connectedProcessId=(String)inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA);
    String connectionPointId=(String)inputData.getData(CoreUIDataTypes.CONNECTION_POINT_ID_DATA);
    String processConnectionsDefinitionId=(String)inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA);
    
    IProcessConnectionsContext context=null;
    // A context supplied by the caller is used as is. A new one gets every input item as a
    // variable, so the connections definition's expressions can refer to them.
    if (inputData.containsNotNullData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA)){
        //Either we already have a context ... 
        context=(IProcessConnectionsContext)inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA);
    } else {
      //...or we make one.
      context=new ProcessConnectionsContext(clientId,hostId);
      //...and we put all the variables into the context
      context.getVariables().addAll(inputData);
    }
    
    IMessageServiceSession session=null;
    IMessageServiceConnection connection=null; 
    String queueName=null;
    IMessageWriter<IMessage> writer=null;
    // The steps run in order: the evaluator is set before anything is resolved, and the connection
    // is opened before its session is taken. Any QueueException here becomes a UIProcessException
    // with InvalidData, and no jobs are created.
    try {
      IProcessConnectionResolver queueResolver=ProcessConnectionResolver.getInstance(processConnectionsDefinitionId);
      IApplicationProcessELEvaluator eval=new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());
      queueResolver.setELEvaluator(eval);
      connection = (IMessageServiceConnection)queueResolver.resolveConnection(context,connectedProcessId,connectionPointId);
      connection.open();
      session =(IMessageServiceSession)connection.getSession();
      queueName=queueResolver.resolveQueueName(context,connectedProcessId,connectionPointId);
      writer = (IMessageWriter<IMessage>)session.getQueueWriter(queueName);
    } catch (QueueException e) {
      throw new UIProcessException(e,"InvalidData");
    }
    //Now we have a connection we will be putting each of the transformed XMLs on the queue
    
    List<Callable<Object>> jobs = new ArrayList<Callable<Object>>();

    Object xmlObj=null;
    String messageXml=null;
    // Items that are not Strings are skipped silently; they produce no job, no failure entry and
    // no count.
    for (Iterator<?> it = xmlIterable.iterator(); it.hasNext();) {
      xmlObj = it.next();
      if (!(xmlObj instanceof String)){
        continue;
      }
              
      messageXml = (String)xmlObj;
      try{
        //Create the job.
        IDataTransformer transformer = new DefaultXMLTransformer(transform);
        // Every job writes through the same session and writer, so the single commit or rollback
        // below decides the fate of all messages at once.
        TransformAndSendJob job = new TransformAndSendJob(messageXml, transformer,session,writer,queueName,clientId);
        jobs.add(job);
              
      } catch (DataTransformException e) {
        throw new ApplicationProcessException(e);
      }
    }

    // invokeAll returns futures in the same order as the jobs list, which is what lets the loop
    // below pair them one to one.
    List<Future<Object>> futures = null;
    try {
      // Same 30 second limit as the transform action. A job cancelled by it is reported as an
      // exception below.
      futures = executor.invokeAll(jobs, 30, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      throw new ApplicationProcessException(e);
    }

    // Now unpack the results
    List<Exception> exceptionList = null;
    // Summed over every job, including ones that later failed or timed out. A job that wrote two
    // of three batches before a write threw adds 2, even though the rollback then discards them.
    int msgCount = 0;
    List<String> failedTransformXMLs = null;
    TransformAndSendJob job;
    Iterator<Future<Object>> futureIt = futures.iterator();
    for (Iterator<Callable<Object>> it = jobs.iterator(); it.hasNext();) {
      job = (TransformAndSendJob)it.next();
      // A timeout is checked first, so a cancelled job is reported as a TimeoutException, and its
      // own exception or failure flag is not read.
      if (futureIt.next().isCancelled()) {
        if (exceptionList == null) {
          exceptionList = new ArrayList<Exception>();
        }
        exceptionList.add(new TimeoutException("Transform and send job did not finish in time"));
      } else if (job.getEx() != null) {
        if (exceptionList == null) {
          exceptionList = new ArrayList<Exception>();
        }
        exceptionList.add(job.getEx());
      } else if (job.getIsTransformFailed()){
        if (failedTransformXMLs == null) {
          failedTransformXMLs = new ArrayList<String>();
        }
        failedTransformXMLs.add(job.getInputXML());
      }
      
      msgCount += job.getMessageCount();
    }
    // Set before the exception check, so the count is available even when execute then throws.
    outputData.setData(new ApplicationProcessDataType("lorvemex.coreUI.MessageCount",Integer.class.getName()), msgCount);
    // The failed list is stored only when at least one transform failed; otherwise the output has
    // no entry under that name.
    if(failedTransformXMLs != null){
      outputData.setData(FAILED_TRANSFORM_XMLS, failedTransformXMLs);
    }

    // Check if we got any exceptions
    if (exceptionList != null) {
      // Rollback discards every job's writes. A rollback failure is swallowed so that the caller
      // receives the compound exception from the jobs instead.
      if (session!=null){
        try {
          session.rollback();
        } catch (QueueException e) {
          //Ignore this as not much we can do
        }
      }
      // Holds one entry per timed-out or failing job, in job order.
      throw new ApplicationProcessException(
              new CompoundExceptionCause(exceptionList.toArray(new Exception[] {})),
              "Exceptions occurred while transforming");
    } else {
      // A commit failure is passed to the caller, since the messages have not been sent.
      if (session!=null){
        try {
          // Reached only when no job timed out or threw.
          session.commit();
        } catch (QueueException e) {
          throw new ApplicationProcessException(e);
        }
      }
    }
    return CoreUIOutcomes.SUCCESS_OUTCOME;
    
  }
}
