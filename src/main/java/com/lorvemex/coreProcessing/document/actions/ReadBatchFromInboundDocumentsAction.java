/*
 * Moves up to one batch of messages from the base queue's Pending queue to its numbered Allocated
 * queues, spreading them at random so that each of a given number of worker threads has its own
 * queue. Inputs set the thread count and batch size, any passed-in document batch list is emptied,
 * and a connection and session are opened on the base queue name. The writes and the
 * acknowledgement share one session. On every normal exit, early returns included, the finally
 * block commits that session; after a queue error it rolls it back instead. It then closes the
 * connection.
 */
package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.document.DocumentMessageServiceConnection;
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
import com.lorvemex.messageService.IMessageReader;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.message.IMessage;

import java.util.List;

/**
 * Reads one batch of documents from the "<base>_Pending" queue and writes each one to a randomly
 * chosen "<base>_Allocated_<n>" queue.
 */
@Inputs({@Input(name="lorvemex.coreProcessing.BatchSize", type=java.lang.Integer.class),
    @Input(name="lorvemex.coreProcessing.DocumentBatch", type=java.util.List.class),
    @Input(name="lorvemex.coreProcessing.BaseQueueName", type=java.lang.String.class, required=true),
    @Input(name="lorvemex.coreUI.NumberOfThreads", type=java.lang.Integer.class)})
@Outputs({@Output(name="lorvemex.coreProcessing.DocumentBatch", type=java.util.List.class)})
@Outcomes({"Success", "NoSuchRecord", "RecordLocked"})
public class ReadBatchFromInboundDocumentsAction implements IUIAction {
  /**
   * Serialisation ID.
   */
  private static final long serialVersionUID = 1L;
  
  private static Logger logger = Logger.getLogger(ReadBatchFromInboundDocumentsAction.class.getName());
  
  // Public and non-final, so it is shared by every instance of this action and can be changed at
  // run time; a non-null BatchSize input takes precedence over it.
  public static int DEFAULT_BATCH_SIZE = 10;    // Default batch size, used if not set in the data.
  
  /**
   * Exec method - reads a batch from the inbound document queue and sends them out to the allocated queues.
   *               If no batch size is input, the default batch size is used.
   * @param inputData Input data.
   * @param outputData Output data.
   * @return Outcome of process.
   * @throws UIProcessException Exception thrown running the UI process.
   * @throws ApplicationProcessException Exception thrown running within the application process.
   */
  @SuppressWarnings("unchecked")
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws UIProcessException, ApplicationProcessException {
    
    // The thread count sets how many Allocated queues are written to; when the input is absent or
    // null it stays 1, so every message goes to Allocated_1.
    int numberOfThreads = 1;
    if (inputData.containsNotNullData(CoreUIDataTypes.NUMBER_OF_THREADS)) {
      numberOfThreads = (Integer) inputData.getData(CoreUIDataTypes.NUMBER_OF_THREADS);
    }
    
    int batchSize = DEFAULT_BATCH_SIZE;
    if (inputData.containsNotNullData(CoreProcessingDataTypes.BATCH_SIZE_DATA)) {
      batchSize = (Integer) inputData.getData(CoreProcessingDataTypes.BATCH_SIZE_DATA);
    }
    
    // The caller's list is cleared in place rather than replaced, so anyone holding a reference to
    // it sees it emptied.
    List<IKeyedListElement> lastBatch = null;  
    if (inputData.containsNotNullData(CoreProcessingDataTypes.DOCUMENT_BATCH_DATA)) {
      // Clear the document batch data from any old object.
      lastBatch = (List<IKeyedListElement>) inputData.getData(CoreProcessingDataTypes.DOCUMENT_BATCH_DATA);
      lastBatch.clear();
    }
    
    // The base name prefixes every queue used: with base Docs the reader uses Docs_Pending and the
    // writers use Docs_Allocated_1 upward.
    String baseQueueName = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreProcessingDataTypes.BASE_QUEUE_NAME_DATA);
    
    IMessageServiceSession session = null;
    IMessageServiceConnection connection = null;
    // Stays true unless a QueueException is caught, and decides in the finally block whether the
    // session is committed or rolled back.
    boolean success = true;
    try {
      connection = new DocumentMessageServiceConnection(baseQueueName, null);
      connection.open();
      session = (IMessageServiceSession) connection.getSession();
      
      // Subscribe to 'Pending' queue for Documents:
      String queueName = baseQueueName + "_" + "Pending";
      session.subscribeToQueue(queueName);
      
      IMessageReader<IMessage> reader = (IMessageReader<IMessage>) session.getQueueReader(queueName);
      
      IMessageWriter[] writers = new IMessageWriter[numberOfThreads];
      // Queue numbers run from 1 while array slots run from 0, so slot i-1 holds the writer for
      // Allocated_i.
      for (int i = 1; i <= numberOfThreads; i++) {
        writers[i-1] = (IMessageWriter) session.getQueueWriter(baseQueueName + "_" + "Allocated_" + i);
      }
      
      // A null result and an empty array are told apart: null gives NoData and empty gives
      // NoSuchRecord, and both returns still pass through the finally block, which commits the
      // session.
      IMessage[] messages = (IMessage[]) reader.readBatch(batchSize);
      if (messages == null) {
        return CoreUIOutcomes.NO_DATA_OUTCOME;
      }
      
      long lastMessageId = 0;
      if (messages.length > 0) {
        for (int i = 0; i < messages.length; i++) {
          // Math.random returns a value in [0,1), so the cast gives 0 to numberOfThreads-1; with 4
          // threads a draw of 0.73 gives 2.92, slot 2, which is queue Allocated_3.
          int queueNum = (int)(numberOfThreads*Math.random());   // Randomly assign to threads...
          lastMessageId = messages[i].getMessageId();
          writers[queueNum].write(messages[i]);
        }
        // Acknowledges once, after every message has been written, using the id of the last
        // message in the batch.
        reader.acknowledge(lastMessageId);
      } else {
        return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
      }
    } catch (QueueException e) {
      success = false;
      // Clearing success before throwing makes the finally block roll back the writes and
      // acknowledgement instead of committing them.
      throw new UIProcessException(e, "ErrorRunningAction", "Error reading message.");
    } finally {
      try {
        if (session != null) { 
          if (success) {
            session.commit();
          } else {
            session.rollback();
          }
        }
      } catch (QueueException e) {
        // An exception thrown here or from close replaces any exception already propagating from
        // the try block.
        throw new UIProcessException(e, "ErrorRunningAction", "Failed to commit queue session.");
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
