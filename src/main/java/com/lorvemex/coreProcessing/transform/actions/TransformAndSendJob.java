/*
 * Transforms one XML string, splits the output into its Batch elements while ignoring namespaces,
 * and writes each element as a text message through the writer it was given. call always returns
 * null; its outcome stays in fields that the caller reads after the job has finished. A
 * DataTransformException raised by the transform only sets transformFailed, while failures in
 * splitting or sending set ex.
 */
package com.lorvemex.coreProcessing.transform.actions;

import com.lorvemex.commonUI.xml.processes.SplitXMLAction;
import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.transformer.DataTransformException;
import com.lorvemex.core.data.transformer.IDataTransformer;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.message.IMessage;
import com.lorvemex.messageService.message.ITextMessage;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class TransformAndSendJob implements Callable<Object>{
  private IApplicationProcessOutcome result;
  private Exception ex;
  private String xml;
  private IDataTransformer transformer;
  private IMessageServiceSession session=null;
  private String queueName=null;
  private String clientId=null;
  private IMessageWriter<IMessage> writer=null;
  /**
   * Counts only writes that completed, so after a failure it holds the number of messages already
   * written before the error.
   */
  private int messageCount=0;
    private boolean transformFailed = false;

  public TransformAndSendJob(String xml,IDataTransformer transformer, IMessageServiceSession session,IMessageWriter<IMessage> writer, String queueName, String clientId) {
    this.xml=xml;
    this.transformer=transformer;
    this.session=session;
    this.writer=writer;
    this.queueName=queueName;
    this.clientId=clientId;
  }

  public Object call() {
    String outXml=null;
    
    //Run the transformation
    
    try{
      StringReader in=new StringReader(xml);
      StringWriter out=new StringWriter();
      transformer.transform(in, out);
      outXml=out.toString();
    } catch (DataTransformException e1){
        transformFailed = true;
    } finally {
      try {
        // Closed whether or not the transform succeeded, so a transformer serves exactly one job;
        // any error from close is ignored.
        transformer.close();
      } catch (DataTransformException e) {
        //Ignore this?
      }
    }
    
    // outXml is null only after a failed transform. The outcome is still Success and nothing is
    // sent, and the caller finds out through getIsTransformFailed.
    if (outXml==null){
      result=CoreUIOutcomes.SUCCESS_OUTCOME;
      return null;
    }
    
    //Now put messages on the queue
    
    try {
      
      SplitXMLAction action = new SplitXMLAction();
      IApplicationProcessData childInputs = new ApplicationProcessData();
      childInputs.setData(CoreUIDataTypes.XML_DATA, outXml);
      childInputs.setData(SplitXMLAction.NODE_TO_FIND_DATA, "Batch");
      childInputs.setData(SplitXMLAction.IGNORE_NAMESPACE_DATA, Boolean.TRUE);
      IApplicationProcessData childOutputs = new ApplicationProcessData();
      IApplicationProcessOutcome outcome = action.execute(childInputs, childOutputs);
      // A non-success outcome from the split is kept as the result. In that case nothing is sent
      // and ex stays null.
      if (outcome != CoreUIOutcomes.SUCCESS_OUTCOME) {
        result=outcome;
      } else {
        List<String> messageData = (List<String>) childOutputs.get(CoreUIDataTypes.LIST_DATA);

        //Put them on the queue
        ITextMessage message;
        String messageText;
        for (Iterator<String> it=messageData.iterator();it.hasNext();){
          messageText=it.next();
    
          // Each message is created from the shared session and addressed to the resolved queue.
          // It is marked with the client id as sender and converted by the session before it is
          // written.
          message = session.createTextMessage();
          message.setDestination(queueName);
          message.setText(messageText);
          //Set any common header information
          message.setSender(clientId);        
          //Send the message
          writer.write(session.convertMessage(message));
          messageCount++;
        }
        result=CoreUIOutcomes.SUCCESS_OUTCOME;
      }
    } catch (Exception ex) {
      this.ex=ex;
      result=CoreUIOutcomes.FAIL_OUTCOME;
    }
    
    return null;
  }

  public IApplicationProcessOutcome getResult() {
    return result;
  }

  public Exception getEx() {
    return ex;
  }
  
  public int getMessageCount() {
    return messageCount;
  }
  
    public String getInputXML() {
        return xml;
    }
    
    public boolean getIsTransformFailed() {
        return transformFailed;
    }
    
}
