/*
 * Saves one document, or each document from an iterable, through the document entity server and
 * outputs the received date of the last one saved. `execute` reads the two optional inputs and
 * calls `saveDocument` for each document. `saveDocument` reuses the caller's open data access
 * session, or opens its own and closes only that one. Database and server lookup failures both
 * surface as a `UIProcessException` with code "ErrorRunningAction".
 */
package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.document.Document;
import com.lorvemex.coreProcessing.document.IDocument;
import com.lorvemex.coreProcessing.document.IDocumentServer;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

@Inputs ({
	@Input(name="lorvemex.coreUI.Iterable", type=Object.class),
	@Input(name="lorvemex.coreProcessing.Document", type=IDocument.class)
})
@Outputs ( {
	@Output(name="lorvemex.coreProcessing.LastExtractedDate", type=Date.class)
} )
@Outcomes ({ "Success" })
public class WriteDocumentsToInboundDocumentsAction implements IUIAction {

    private static final long serialVersionUID = 1L;	
    
    private static Logger logger = Logger.getLogger(WriteDocumentsToInboundDocumentsAction.class.getName());
	
	@SuppressWarnings("unchecked")
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException,
	                                                                                                                        UIProcessException {
		Iterable<IDocument> documents = null;
		IDocument document = null;
		try {
			// The iterable is cast to `Iterable<IDocument>` without a check, so an element of
			// another type only fails with a `ClassCastException` inside the loop, and that is not
			// caught here.
			if (inputData.containsNotNullData(CoreUIDataTypes.ITERABLE))
				documents = (Iterable<IDocument>) inputData.getData(CoreUIDataTypes.ITERABLE);
			if (inputData.containsNotNullData(CoreProcessingDataTypes.DOCUMENT_DATA))
				document = (IDocument) inputData.getData(CoreProcessingDataTypes.DOCUMENT_DATA);

			// At least one of the two inputs must be present and non-null.
			if (documents==null && document==null) {
				throw new UIProcessException("MissingData", "This action requires document data named : " + CoreUIDataTypes.ITERABLE + " or " + 
						CoreProcessingDataTypes.DOCUMENT_DATA);
			}

			Date lastExtractedDate = null;
			// When both inputs are given, only the iterable is saved and the single document is
			// ignored. `lastExtractedDate` ends as the date of the final element, so an empty
			// iterable outputs null.
			if (documents != null) {
				for (IDocument doc : documents) {
					saveDocument(doc);
					lastExtractedDate = doc.getDateReceived();
				}
			} else {
				saveDocument(document);
				lastExtractedDate = document.getDateReceived();
			}

			outputData.setData(CoreProcessingDataTypes.LAST_EXTRACTED_DATE_DATA, lastExtractedDate);
		} catch (DatabaseException e) {
			// Both failure types map to the same error code and message.
			throw new UIProcessException("ErrorRunningAction", "Failed to save documents.");
		} catch (UnknownServerException e) {
			throw new UIProcessException("ErrorRunningAction", "Failed to save documents.");
		}
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

	protected void saveDocument(IDocument document) throws DatabaseException, UnknownServerException {
		boolean success = true;
		IDataAccessSession session = null;
		boolean newSession = false;
		try {
			// `newSession` records whether this method owns the session, so the finally block
			// closes only a session it opened itself.
			if (DataAccessContext.isSessionOpen())
				session = DataAccessContext.getCurrentSession();
			else { 
				session = DataAccessContext.openSession();
				newSession = true;
			};
		} catch (DatabaseException e) {
			throw e;
		}

		try {
			// No transaction is begun here, so the save runs under whatever the session or the
			// caller already provides.
			IDocumentServer server = (IDocumentServer)EntityServerProxy.getServer(Document.ENTITY_QNAME);

			server.save(document);
		} catch (DatabaseException e) {
			throw e;
		} finally {
			// A failure to close is logged at level 1000 and swallowed, so it does not replace an
			// exception thrown by the save.
			try {
				if (newSession)
					session.close();
			} catch (Exception e) {
				logger.log(1000, "Failed to close session.", e);
			}
		}
	}

}
