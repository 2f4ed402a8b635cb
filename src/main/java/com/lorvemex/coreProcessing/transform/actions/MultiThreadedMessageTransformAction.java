package com.lorvemex.coreProcessing.transform.actions;

import com.lorvemex.commonUI.xml.processes.SplitXMLAction;
import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transform.Transform;
import com.lorvemex.core.data.transform.TransformFromURL;
import com.lorvemex.core.data.transformer.DataTransformException;
import com.lorvemex.core.data.transformer.DefaultXMLTransformer;
import com.lorvemex.core.data.transformer.IDataTransformer;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.stats.IStats;
import com.lorvemex.core.utilities.CompoundExceptionCause;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.XMLUtils;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.ByteArrayInputStream;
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
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An action that splits the input XML into its MessageData elements and transforms each of them
 * in parallel, returning the transformed messages as a list.
 */
@Inputs( {
@Input(name = "lorvemex.coreUI.XML", type = java.lang.String.class),
@Input(name = "lorvemex.coreProcessing.ThreadCount", type = java.lang.Integer.class, required = true),
@Input(name = "lorvemex.core.data.Transform", type = ITransform.class),
@Input(name = "lorvemex.coreProcessing.TransformSource", type = java.lang.String.class)
})
@Outputs( {
@Output(name = "lorvemex.coreUI.List", type = java.util.List.class),
@Output(name = "Exception", type = java.lang.Throwable.class)
})
@Outcomes( {"Success","FailedToTransform"})
public class MultiThreadedMessageTransformAction implements IUIAction {

  private static final long serialVersionUID = 1L;
  
  // The pool is static, so every instance and every concurrent call of this action queues its jobs
  // on the same executor. The transform-and-send action has a separate pool of its own.
  private static ExecutorService executor=null;
  
  static{  
    // Ten threads. The queue has no bound, so the pool never grows past its core size and
    // submitted jobs are never rejected.
    executor = new ThreadPoolExecutor(10,10,60,TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>());
  }
  
  public MultiThreadedMessageTransformAction() {
    super();
  }

  // Splits the XML on MessageData and transforms each piece as its own job. Only non-empty results
  // holding at least two '<' are returned. Any job exception fails the whole call, and nothing is
  // written to the output.
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws ApplicationProcessException {
    
    // Stats are optional; when they are absent, nothing is counted.
    IStats stats=null;
    if (inputData.containsNotNullData("lorvemex.core.Stats")){
      stats=(IStats)inputData.getData("lorvemex.core.Stats");
    }

    String xml = null;

    if (inputData.containsNotNullData("lorvemex.coreUI.XML")) {
      xml = (String) inputData.getData("lorvemex.coreUI.XML");
    } else {
      throw new UIProcessException("MissingData",
          "The variable 'lorvemex.coreUI.XML' is required as an input");
    }

    //Read out optional data
    ITransform transform = (ITransform) UIActionFunctions.getOptionalDataItem(inputData,Transform.ENTITY_DATA_TYPE);
    // An explicit Transform input takes precedence, and TransformSource is read only when it is
    // missing. If both are missing, transform stays null and is still passed to each transformer.
    if (transform==null ){
      String transformSource = (String) UIActionFunctions.getOptionalDataItem(inputData,"lorvemex.coreProcessing.TransformSource");
      //See if we load from a source
      if (transformSource != null) {
        try {
          // TransformSource is treated as a file path.
          transform = new TransformFromURL(new File(transformSource));
        } catch (MalformedURLException e) {
          throw new UIProcessException(e);
        }
      }
    }
      
    SplitXMLAction action = new SplitXMLAction();
    IApplicationProcessData childInputs = new ApplicationProcessData();
    childInputs.setData(CoreUIDataTypes.XML_DATA, xml);
    childInputs.setData(SplitXMLAction.NODE_TO_FIND_DATA, "MessageData");
    IApplicationProcessData childOutputs = new ApplicationProcessData();
    IApplicationProcessOutcome outcome = action.execute(childInputs, childOutputs);
    // A failed split returns its own outcome and no jobs are created.
    if (outcome != CoreUIOutcomes.SUCCESS_OUTCOME) {
      return outcome;
    } else {
      List<String> messageData = (List<String>) childOutputs.get(CoreUIDataTypes.LIST_DATA);
      
      List<Callable<Object>> jobs = new ArrayList<Callable<Object>>();

      String entity=null;
      for (Iterator<String> it = messageData.iterator(); it.hasNext();) {
        entity = it.next();
        try {
          
          //TODO: if this is somewhere else - then remove - for now moving this here.
          //TODO: is this the root element or...
          
          if (stats!=null){
            try {
              stats.incrementCount("Entities");
              // getBytes uses the platform default charset. A PropertyValidationException raised
              // here is swallowed, so stats never stop the transform.
              stats.incrementCount("Tag:"+XMLUtils.getRootElement(new ByteArrayInputStream(entity.getBytes())));
            } catch (PropertyValidationException e) {
              //TODO: Log the error
              
            }
          }
          
          //Create the job.
          IDataTransformer transformer = new DefaultXMLTransformer(transform);
          // Each job gets its own transformer because the job closes it once it has run.
          TransformJob job = new TransformJob(entity, transformer);
          jobs.add(job);
          
        } catch (DataTransformException e) {
          throw new ApplicationProcessException(e);
        }
      }

      List<Future<Object>> futures = null;
      try {
        // invokeAll blocks until every job ends or 30 seconds pass, and jobs still unfinished then
        // are cancelled. A job that did not finish is reported below as a timeout exception.
        futures = executor.invokeAll(jobs, 30, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        throw new ApplicationProcessException(e);
      }

      // Now unpack the results
      List<String> resultList = new ArrayList<String>();
      
      List<Exception> exceptionList = null;
      for (Future<Object> future : futures) {
        if (future.isCancelled()) {
          if (exceptionList==null) {
            exceptionList = new ArrayList<Exception>();
          }
          exceptionList.add(new TimeoutException("Transform job did not finish in time"));
        }
      }
      String result = null;
      //Process each of the individual jobs we ran.
      for (Iterator<Callable<Object>> it = jobs.iterator(); it.hasNext();) {
        // Jobs are read in submission order, so resultList follows the MessageData order.
        TransformJob job = (TransformJob)it.next(); 
        if (job.getEx()!=null) {
          if (exceptionList==null) {
            exceptionList = new ArrayList<Exception>();
          } 
          exceptionList.add(job.getEx());
        } else if (exceptionList != null) {
          continue;
        } else {
          //Lets check some stuff on the result message.
          result = job.getResult();
          //The message must not be empty
          if (StringUtils.isEmpty(result)){
            continue;
          } else {
            //The message must have at least two < in it
            int openTag = result.indexOf('<');
            if (openTag == -1){
              continue;
            } else {
              // Example: "<a/>" has one '<' and is dropped, while "<a></a>" has two and is kept.
              if (result.indexOf('<',openTag+1)==-1){
                continue;
              }
            }
          }
        
          resultList.add(result);
        }
      }
      
      // Check if we got any exceptions
      if (exceptionList != null) {
        // All job exceptions are reported together, and any results already collected are
        // discarded.
        throw new ApplicationProcessException(
            new CompoundExceptionCause(exceptionList.toArray(new Exception[] {})),
            "Exceptions occurred while transforming");
      }
      
      //Store the new transformed XML list onto output
      outputData.setData(CoreUIDataTypes.LIST_DATA, resultList);
      return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
  }
}
