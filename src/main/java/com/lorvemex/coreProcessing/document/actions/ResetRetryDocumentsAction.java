package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.document.DocumentMessageServiceConnection;
import com.lorvemex.coreProcessing.document.IDocument;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageReader;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.message.IMessage;

import java.util.Date;

/**
 * UI Action for resetting failed documents held in a retry queue so that they will be reprocessed,
 * or if necessary move them to a failed queue. Status of reprocessing or failing the documents isn't 
 * updated in the document repository.
 * 
 */
@Inputs({@Input(name="lorvemex.coreProcessing.BaseQueueName", type=String.class),
    @Input(name=ResetRetryDocumentsAction.RETRY_TIME_LIMIT_SECS_DATA_NAME, type=Integer.class),
    @Input(name=ResetRetryDocumentsAction.RETRY_DELAY_SECS_DATA_NAME, type=Integer.class),
    @Input(name=ResetRetryDocumentsAction.MAX_RETRY_COUNT_DATA_NAME, type=Integer.class)})
@Outputs({})
@Outcomes({"Success", "NoSuchRecord"})
public class ResetRetryDocumentsAction extends DocumentStatusUpdateAction implements IUIAction  {
  /**
   * Serialisation ID.
   */
  private static final long serialVersionUID = 1L;

  private static Logger logger = Logger.getLogger(ResetRetryDocumentsAction.class.getName());
  
  /**
   * Data Name/Type and declarations for the data items used in this action.
   */
  // Retry delay in seconds (from date last processed for document = time before the document is retried).
  public static final String RETRY_DELAY_SECS_DATA_NAME = "lorvemex.coreUI.RetryDelaySecs";
  public static final IApplicationProcessDataType RETRY_DELAY_SECS_DATA = new ApplicationProcessDataType(RETRY_DELAY_SECS_DATA_NAME, Integer.class.getName());
  // Retry time limit in seconds (from date received for document = time that retry will give up).
  public static final String RETRY_TIME_LIMIT_SECS_DATA_NAME = "lorvemex.coreUI.RetryTimeLimitSecs";
  public static final IApplicationProcessDataType RETRY_TIME_LIMIT_SECS_DATA = new ApplicationProcessDataType(RETRY_TIME_LIMIT_SECS_DATA_NAME, Integer.class.getName());
  // Maximum retry count for a document.
  public static final String MAX_RETRY_COUNT_DATA_NAME = "lorvemex.coreUI.MaxRetryCount";
  public static final IApplicationProcessDataType MAX_RETRY_COUNT_DATA = new ApplicationProcessDataType(MAX_RETRY_COUNT_DATA_NAME, Integer.class.getName());
  
  private static final int DEFAULT_MAX_RETRY_COUNT = 10;
  
  /**
   * Exec method.
   * @param inputData Input data.
   * @param outputData Output data.
   * @return Outcome of process.
   * @throws UIProcessException Exception thrown running the UI process.
   * @throws ApplicationProcessException Exception thrown running within the application process.
   */
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException {
    // When absent or 0 there is no time limit: the cut-off below stays at the epoch, so the
    // received date sends no document to the failed queue.
    int retryTimeLimitSecs = 0;
    if (inputData.containsNotNullData(RETRY_TIME_LIMIT_SECS_DATA)) {
      retryTimeLimitSecs = (Integer) inputData.getData(RETRY_TIME_LIMIT_SECS_DATA);
    }
    
    Date retryCutOffTime = new Date(0);
    if (retryTimeLimitSecs != 0) {
      // For example, a limit of 3600 puts the cut-off one hour back. Only documents received
      // within the last hour can return to pending.
      retryCutOffTime = DateUtils.addSeconds(new Date(), -retryTimeLimitSecs);
    }
    
    int retryDelaySecs = 0;
    if (inputData.containsNotNullData(RETRY_DELAY_SECS_DATA)) {
      retryDelaySecs = (Integer) inputData.getData(RETRY_DELAY_SECS_DATA);
    }
    
    // When absent or 0, every document last processed before now counts as due for retry.
    Date retryDelayTime = new Date();
    if (retryDelaySecs != 0) {
      retryDelayTime = DateUtils.addSeconds(retryDelayTime, -retryDelaySecs);  
    }
    
    // The test below uses <=, so with the default of 10 a document with retry count 10 is still
    // sent to pending.
    int maxRetryCount = DEFAULT_MAX_RETRY_COUNT;
    if (inputData.containsNotNullData(MAX_RETRY_COUNT_DATA)) {
      maxRetryCount = (Integer) inputData.getData(MAX_RETRY_COUNT_DATA);
    }
    
    String baseQueueName = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreProcessingDataTypes.BASE_QUEUE_NAME_DATA);
    
    IMessageServiceSession session = null;
    IMessageServiceConnection connection = null;
    boolean success = true;
    try {
      connection = new DocumentMessageServiceConnection(baseQueueName, null);
      connection.open();
      // Acknowledgement is left to this code. Each handled document is acknowledged inside the
      // loop below.
      session = (IMessageServiceSession) connection.getSession(AcknowledgementMethod.CLIENT_ACKNOWLEDGE);
      
      // Subscribe to 'Retry' queue for Documents:
      String retryQueueName = baseQueueName + "_" + "Retry";
      session.subscribeToQueue(retryQueueName);
      
      @SuppressWarnings("unchecked")
      IMessageReader<IDocument> reader = (IMessageReader<IDocument>) session.getQueueReader(retryQueueName);
      
      @SuppressWarnings("unchecked")
      IMessageWriter<IDocument> pendingWriter = (IMessageWriter<IDocument>) session.getQueueWriter(baseQueueName + "_" + "Pending");

      @SuppressWarnings("unchecked")
      IMessageWriter<IDocument> failedWriter = (IMessageWriter<IDocument>) session.getQueueWriter(baseQueueName + "_" + "Failed");

      // At most 100 retry documents are handled per run. A null batch gives NoData, and an empty
      // batch gives NoSuchRecord.
      IMessage[] messages = (IMessage[]) reader.readBatch(100);
      if (messages == null) {
        return CoreUIOutcomes.NO_DATA_OUTCOME;
      }
      
      long lastMessageId = 0;
      if (messages.length > 0) {
        for (IMessage message : messages) {
          try {
            // A message that is not an IDocument is neither moved nor recorded. The acknowledge
            // call still runs with the previous id, which is 0 if nothing was handled yet.
            if (message instanceof IDocument) { 
              IDocument doc = (IDocument)message;
              // Handling stops at the first document not yet due. Any later documents in the batch
              // stay on the retry queue until a later run, even if they are due.
              if (doc.getDateLastProcessed().before(retryDelayTime)) { 
                // We can retry this document again (past the retry delay sec time).
                lastMessageId = doc.getMessageId();
                // A document goes back to pending only when both its retry count and its received
                // date are within limits. Otherwise it goes to the failed queue.
                if (doc.getRetryCount() <= maxRetryCount && !doc.getDateReceived().before(retryCutOffTime)) {
                  doc.setStatus(IDocument.STATUS_PENDING);
                  pendingWriter.write(doc);
                } else {
                  doc.setStatus(IDocument.STATUS_FAILED);
                  failedWriter.write(doc);
                }
              } else {
                // Don't acknowledge and break out of the retry queue checking loop here and exit - next retry will come past this point.
                break;
              }
            }
          } catch (PropertyValidationException e) {
            // Will not happen.
          }
          // This runs after every handled message. The break above skips it, so the document that
          // is not yet due is not acknowledged.
          reader.acknowledge(lastMessageId);
        }
      } else {
        return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
      }
    } catch (QueueException e) {
      // Makes the finally block roll back the session instead of committing it.
      success = false;
      throw new UIProcessException(e, "ErrorRunningAction", "Error reading message.");
    } finally {
      try {
        try {
          if (session != null) { 
            if (success) {
              session.commit();
            } else {
              session.rollback();
            }
          }
        } catch (QueueException e) {
          // On the rollback path the original exception is already propagating.
          if (success) {
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to commit queue session.");
          }
        }
      } finally {
        if (connection != null) {
          try {
            connection.close();
          } catch (QueueException e) {
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to close queue connection.");
          }
        }
      }
    }
    
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }
}
