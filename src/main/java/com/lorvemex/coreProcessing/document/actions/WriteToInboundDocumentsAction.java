/*
 * Builds a new pending document from an input object and saves it in its own transaction.
 * `execute` reads the optional content type (default "XML"), document type, base queue name and
 * source id, plus the source, and fills a document created by `EntityFactory`. `saveDocument`
 * borrows or opens a session, begins a transaction, saves through the document entity server, then
 * commits or rolls back and closes the session only if it opened it. Any exception becomes a
 * `UIProcessException` that keeps the cause.
 */
package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.document.Document;
import com.lorvemex.coreProcessing.document.IDocument;
import com.lorvemex.coreProcessing.document.IDocumentServer;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs ( {
	@Input(name="lorvemex.coreUI.Object", type=Object.class),
	@Input(name="lorvemex.coreProcessing.ContentType", type=String.class),
	@Input(name="lorvemex.coreProcessing.DocumentType", type=String.class),
	@Input(name="lorvemex.coreProcessing.BaseQueueName", type=String.class),
	@Input(name="lorvemex.coreProcessing.Source", type=String.class),
	@Input(name="lorvemex.coreProcessing.SourceId", type=String.class)
} )
@Outputs({})
@Outcomes ({ "Success" })
public class WriteToInboundDocumentsAction implements IUIAction {

    private static final long serialVersionUID = 1L;
    
    private static final String DEFAULT_CONTENT_TYPE = "XML";
    
    private static Logger logger = Logger.getLogger(WriteToInboundDocumentsAction.class.getName());

	@Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException,
                                                                                                                            UIProcessException {
		try {
			Object obj = inputData.getData(CoreUIDataTypes.OBJECT_DATA);
			String contentType = DEFAULT_CONTENT_TYPE;
			if (inputData.containsNotNullData(CoreProcessingDataTypes.CONTENT_TYPE_DATA))
				contentType = (String) inputData.getData(CoreProcessingDataTypes.CONTENT_TYPE_DATA);
			
			String documentType = null;
			if (inputData.containsNotNullData(CoreProcessingDataTypes.DOCUMENT_TYPE_DATA))
				documentType = (String) inputData.getData(CoreProcessingDataTypes.DOCUMENT_TYPE_DATA);

			String baseQueueName = null;
			if (inputData.containsNotNullData(CoreProcessingDataTypes.BASE_QUEUE_NAME_DATA))
				baseQueueName = (String) inputData.getData(CoreProcessingDataTypes.BASE_QUEUE_NAME_DATA);

			// The source is read without a presence check and is set on the document even when
			// null.
			String source = (String) inputData.getData(CoreProcessingDataTypes.SOURCE_DATA);
			
			IDocument document = (IDocument)EntityFactory.getInstance().getEntityByName(Document.ENTITY_QNAME);
			document.setStatus(IDocument.STATUS_PENDING);
			// A base queue name "Orders" gives queue "Orders_Pending"; an empty or missing base
			// leaves the queue name unset.
			if (StringUtils.notEmpty(baseQueueName))
				document.setQueueName(baseQueueName + "_Pending");
			document.setDateReceived(DateUtils.getNow());
			document.setContentType(contentType);
			if (StringUtils.notEmpty(documentType))
				document.setDocumentType(documentType);
			String xml = null;
			// A String is stored verbatim whatever the content type says; any other object is
			// serialized to XML regardless of the content type input.
			if (obj instanceof String) {
				document.setContent((String) obj);
			} else {
				xml = XMLSerializerUtil.getInstance().getXML(obj);
				document.setContent(xml);
			}
			document.setSource(source);
			if (inputData.containsNotNullData(CoreProcessingDataTypes.SOURCE_ID_DATA))
				document.setSourceId((String) inputData.getData(CoreProcessingDataTypes.SOURCE_ID_DATA));
			
			saveDocument(document);
		} catch (Exception e) {
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to save document.");
		}
	    return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

	protected void saveDocument(IDocument document) throws DatabaseException, UnknownServerException {
		boolean success = true;
		IDataAccessSession session = null;
		boolean newSession = false;
		try {
			// As in the batch action, `newSession` marks ownership so only a session opened here
			// is closed.
			if (DataAccessContext.isSessionOpen())
				session = DataAccessContext.getCurrentSession();
			else { 
				session = DataAccessContext.openSession();
				newSession = true;
			};
		} catch (DatabaseException e) {
			throw e;
		}
		IDataAccessTransaction transaction = null;
		try {
			// Beginning the transaction inside the try means a failed begin also clears `success`;
			// the transaction then stays null and the rollback is skipped.
			transaction = session.beginTransaction();
			IDocumentServer server = (IDocumentServer)EntityServerProxy.getServer(Document.ENTITY_QNAME);

			server.save(document);
		} catch (DatabaseException | UnknownServerException | RuntimeException e) {
			// A failed begin, lookup or save leads to rollback below.
			success = false;
			// The original exception propagates after the finally block has run.
			throw e;
		} finally {
			try {
				// `success` is cleared only in the catch, so a normal run commits. Commit or
				// rollback happens before the session is closed, so the session is never closed
				// with the transaction still open.
				if (success)
					transaction.commit();
				else if (transaction != null)
					transaction.rollback();
			} catch (Exception e) {
				// Commit and rollback failures are logged and swallowed, so an exception from the
				// save still reaches the caller.
				logger.log(1000, "Failed to commit/rollback transaction.", e);
			}
			try {
				// A session borrowed from the context is left open for its owner.
				if (newSession)
					session.close();
			} catch (Exception e) {
				logger.log(1000, "Failed to close session.", e);
			}
		}
	}

}
