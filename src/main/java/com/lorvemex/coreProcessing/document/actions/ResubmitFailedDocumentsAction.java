package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.document.Document;
import com.lorvemex.coreProcessing.document.DocumentMessageServiceConnection;
import com.lorvemex.coreProcessing.document.IDocument;
import com.lorvemex.coreProcessing.document.IDocumentKey;
import com.lorvemex.coreProcessing.document.IDocumentServer;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;

import java.util.List;

/**
 * UI Action for resubmitting failed documents or duplicate documents from a failed or duplicate queue.
 * The document is input as either the entity key of the document, or the list of all documents to resubmit.
 * The document is removed from the document repository and the message sent back
 * to the pending queue.
 * 
 */
@Inputs({@Input(name="lorvemex.coreUI.ConnectedProcessClientId", type=java.lang.String.class, required=true),
    @Input(name="lorvemex.coreUI.Key", type=IEntityKey.class),
    @Input(name="lorvemex.coreUI.List", type=java.util.List.class),
    @Input(name=ResubmitFailedDocumentsAction.FORCE_RESUBMIT_DATA_NAME, type=Boolean.class)})
@Outputs({})
@Outcomes({"Success"})
public class ResubmitFailedDocumentsAction extends DocumentStatusUpdateAction implements IUIAction  {
  /**
   * Serialisation ID.
   */
  private static final long serialVersionUID = 1L;

  private static Logger logger = Logger.getLogger(ResubmitFailedDocumentsAction.class.getName());
  
  /**
   * Data Name/Type and declarations for the data items used in this action.
   */
  // Force resubmit ignores the queue the document is currently on, and returns the document to the pending queue regardless.
  public static final String FORCE_RESUBMIT_DATA_NAME = "lorvemex.coreProcessing.ForceResubmit";
  public static final IApplicationProcessDataType FORCE_RESUBMIT_DATA = new ApplicationProcessDataType(FORCE_RESUBMIT_DATA_NAME, Boolean.class.getName());
  

  /**
   * Exec method.
   * @param inputData Input data.
   * @param outputData Output data.
   * @return Outcome of process.
   * @throws UIProcessException Exception thrown running the UI process.
   * @throws ApplicationProcessException Exception thrown running within the application process.
   */
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException {
    // The client id is also used as the base queue name when opening the connection.
    String clientId = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA);
    IDocumentKey documentKey = (IDocumentKey) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_KEY_DATA);
    @SuppressWarnings("unchecked")
    List<IKeyedListElement<IDocumentKey>> list = (List<IKeyedListElement<IDocumentKey>>) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.LIST_DATA);
    // At least one of the two inputs is required. When both are given, only the key is used.
    if (documentKey == null && list == null) {
      throw new UIProcessException("MissingData","Either the variable '" + CoreUIDataTypes.ENTITY_KEY_DATA.getName() +
          "' or '" + CoreUIDataTypes.LIST_DATA.getName() + "' is required as an input");
    }
    
    // Defaults to false, so by default only documents on a "_Failed" or "_Duplicate" queue are
    // resubmitted.
    boolean forceResubmit = (Boolean)UIActionFunctions.getOptionalDataItem(inputData, FORCE_RESUBMIT_DATA, Boolean.FALSE);
    
    IMessageServiceSession session = null;
    IMessageServiceConnection connection = null;
    try {
      connection = new DocumentMessageServiceConnection(clientId, null);
      connection.open();
      session = (IMessageServiceSession) connection.getSession();
      
      IDocumentServer docServer = (IDocumentServer) EntityServerProxy.getServer(Document.ENTITY_QNAME);
      if (documentKey != null) { 
        resubmitDocument(documentKey, docServer, session, forceResubmit);
      } else {
        // Keys are resubmitted in list order. An exception stops the remaining keys, but queue
        // writes made before it are still committed in the finally block.
        for (IKeyedListElement<IDocumentKey> elem: list) {
          resubmitDocument(elem.getKey(), docServer, session, forceResubmit);
        }
      }
      
    } catch (QueueException e) {
      throw new UIProcessException(e, "ErrorRunningAction", "Error reading message.");
    } catch (NoSuchRecordException e) {
      throw new UIProcessException(e, "ErrorRunningAction", "Error reading message.");
    } catch (DatabaseException e) {
      throw new UIProcessException(e, "ErrorRunningAction", "Error reading message.");
    } catch (UnknownServerException e) {
      throw new UIProcessException(e, "ErrorRunningAction", "Error reading message.");
    } finally {
      try {
        // The session is committed whether or not an exception was thrown; this action never rolls
        // back.
        if (session != null) { 
          session.commit();
        }
      } catch (QueueException e) {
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
  
  /**
   * Resubmit a document to the pending queue.
   * @param key key of the document.
   * @param docServer Document server.
   * @param session Session to write the document message to for pending queue.
   * @param forceResubmit Force resubmit the document.
   * @throws QueueException Error in accessing queues
   * @throws NoSuchRecordException Document not found in repository (shouldn't happen!)
   * @throws DatabaseException Background database error.
   */
  private void resubmitDocument(IDocumentKey key, IDocumentServer docServer, 
      IMessageServiceSession session, boolean forceResubmit) throws QueueException, NoSuchRecordException, DatabaseException {
    // The document is loaded with an update lock before its queue is checked and it is moved.
    IDocument doc = docServer.load(key, LockType.UPDATE_LOCK);
    boolean failed = false;
    // A missing document or a null queue name is skipped with a log entry. No exception is raised,
    // and the remaining list entries are still processed.
    if (doc != null && doc.getQueueName() != null) {
      // Force resubmit ignores the queue suffix, but the document still needs a non-null queue
      // name.
      if (forceResubmit || doc.getQueueName().endsWith("_Failed") || doc.getQueueName().endsWith("_Duplicate")) {
        failed = false;
      } else {
        failed = true;
      }
    } else {
      failed = true;
    }
    
    if (failed) {
      // The document was not found on a failed or duplicate queue, so cannot be resubmitted to pending.
      logger.log(1000, "Failed to resubmit document id " + key.getMessageId() + " - document could not be found in failed or duplicate queue.");
      return;
    }
    
    // Move document from the failed queue to the pending queue.
    String queueName = doc.getQueueName();
    int separator = queueName.indexOf('_');
    queueName = (separator < 0 ? queueName : queueName.substring(0, separator)) + "_" + "Pending";
    @SuppressWarnings("unchecked")
    IMessageWriter<IDocument> writer = (IMessageWriter<IDocument>) session.getQueueWriter(queueName);
    try {
      doc.setStatus(IDocument.STATUS_PENDING);
    } catch (PropertyValidationException e) {
      // Will not happen.
    }
    // The document is written to pending before it is deleted from the repository. If the delete
    // throws, the written message is still committed by the caller's finally block.
    writer.write(doc);
    docServer.delete(key);
  }
}
