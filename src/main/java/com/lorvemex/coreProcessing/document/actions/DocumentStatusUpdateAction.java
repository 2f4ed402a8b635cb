/*
 * Shared base for actions that set a new status on one document, a list of documents or both,
 * inside one database transaction. A subclass first calls processInputData, which stores three
 * optional flags in instance fields. updateStatus then loads each document under an update lock
 * and skips it if its status is the prohibited one. Otherwise it applies the new status and any
 * flagged retry-count and last-processed changes, then saves the document. All changes in one call
 * are committed together or rolled back together.
 */
package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.document.Document;
import com.lorvemex.coreProcessing.document.IDocument;
import com.lorvemex.coreProcessing.document.IDocumentKey;
import com.lorvemex.coreProcessing.document.IDocumentServer;
import com.lorvemex.coreUI.actions.UIActionFunctions;

import java.util.List;

/**
 * Base action that receives a list of document ids whose status is to be
 * changed to a new value.
 */
abstract public class DocumentStatusUpdateAction
{
	private static final long serialVersionUID = 1L;
	
	private static Logger logger = Logger.getLogger(DocumentStatusUpdateAction.class.getName());

    /**
     * The three flag types below are read as optional Boolean inputs and default to false when
     * absent.
     */
    public static final String INCREMENT_RETRY_COUNT_DATA_NAME    = "lorvemex.coreUI.IncrementRetryCount";
    public static final IApplicationProcessDataType INCREMENT_RETRY_COUNT_DATA =                             
        new ApplicationProcessDataType(INCREMENT_RETRY_COUNT_DATA_NAME, Boolean.class.getName());
    
    public static final String RESET_RETRY_COUNT_DATA_NAME    = "lorvemex.coreUI.ResetRetryCount";
    public static final IApplicationProcessDataType RESET_RETRY_COUNT_DATA =                             
        new ApplicationProcessDataType(RESET_RETRY_COUNT_DATA_NAME, Boolean.class.getName());

    public static final String UPDATE_LAST_PROCESSED_DATA_NAME    = "lorvemex.coreUI.UpdateLastProcessed";
    public static final IApplicationProcessDataType UPDATE_LAST_PROCESSED_DATA =                             
        new ApplicationProcessDataType(UPDATE_LAST_PROCESSED_DATA_NAME, Boolean.class.getName());
    
    
	/**
	 * Values from the last processInputData call apply to every later updateStatus on this object,
	 * so processInputData must run first.
	 */
	private boolean incrementRetryCount = false;
	private boolean resetRetryCount = false;
    private boolean updateLastProcessed = false;

	protected void processInputData(IApplicationProcessData inputData)
	   throws NoApplicationDataElementException
	{
		incrementRetryCount = (Boolean)UIActionFunctions.getOptionalDataItem(inputData,
				                                                       INCREMENT_RETRY_COUNT_DATA,
				                                                       Boolean.valueOf(false));
		resetRetryCount = (Boolean)UIActionFunctions.getOptionalDataItem(inputData,
                                                                   RESET_RETRY_COUNT_DATA,
                                                                   Boolean.valueOf(false));
        updateLastProcessed = (Boolean)UIActionFunctions.getOptionalDataItem(inputData,
                                                                          UPDATE_LAST_PROCESSED_DATA,
                                                                          Boolean.valueOf(false));
        
	}

	/**
	 * Passes STATUS_DONT_CARE, so no existing status blocks the change.
	 */
	protected void updateStatus(IDocumentKey documentKey, List<IKeyedListElement<IDocumentKey>> list, int newStatus)
		throws DatabaseException, UnknownServerException
	{
		updateStatus(documentKey, list, newStatus, IDocument.STATUS_DONT_CARE);
	}
	
	/**
	 * The current session is reused if one is open; otherwise one is opened here and closed
	 * afterwards. A rollback error is logged; a commit error is thrown once the session is handled.
	 */
	protected void updateStatus(IDocumentKey documentKey, List<IKeyedListElement<IDocumentKey>> list, int newStatus, int prohibitedExistingStatus)
	   throws DatabaseException, UnknownServerException
	{
		IDataAccessSession session = null;
		boolean newSession = false;
		// success stays true unless the work below throws; the finally block commits or rolls back
		// depending on it.
		boolean success = true;
		try
		{
    		if (DataAccessContext.isSessionOpen())
    		{
    			session =  DataAccessContext.getCurrentSession();
    		}
    		else
    		{
    			session = DataAccessContext.openSession();
    			newSession = true;
    		}	
		}
		catch (DatabaseException e)
    	{
    		// A failure to get a session is passed straight on, since no transaction exists yet to
    		// undo.
    		throw e;
    	}
    	// The transaction is begun inside the try, so the finally block also closes a session
    	// opened here when beginning it fails.
    	IDataAccessTransaction transaction = null;
    	try
    	{
    		transaction = session.beginTransaction();
	    	IDocumentServer server = (IDocumentServer)EntityServerProxy.getServer(Document.ENTITY_QNAME);
	    	
	    	// A null key or a null list is skipped, so either one may be given alone.
	    	if (documentKey != null)
	    		changeStatus(server, documentKey, newStatus, prohibitedExistingStatus);
	    	// The documents in the list change too, and each one is logged with its new status.
	    	if (list != null)
	    	{
	    		for (IKeyedListElement<IDocumentKey> elem : list)
	    		{
	    			logger.log(400, "Changing document "+elem.getKey().getMessageId()+" status to "+newStatus);    			    			
	    			changeStatus(server, elem.getKey(), newStatus, prohibitedExistingStatus);
	    		}
	    	}
    	}
    	catch (Exception e)
    	{
    		// The exception is rethrown unchanged; its checked types are those the try body can
    		// throw, which match the method's throws clause.
    		success = false;
    		throw e;
    	}
    	finally
    	{
    		// A commit failure is held and thrown only after the session is closed; a rollback
    		// failure is only logged, so the original exception keeps propagating.
    		Exception commitFailure = null;
    		try
    		{
    			if (success)
    			{
    				// Reached only when success is true, which means beginTransaction returned
    				// normally.
    				transaction.commit();
    			}
    			else if (transaction != null)
    			{
    				transaction.rollback();
    			}
    	    	
    		}
    		catch (Exception e)
    		{
    			logger.log(1000, "Failed to commit/rollback transaction.", e);
    			if (success)
    			{
    				commitFailure = e;
    			}
    		}				
			if (newSession)
			{
				try
				{
			 		session.close();
				}
				catch (Exception e)
				{
					logger.log(1000, "Failed to close session.", e);
				}							
			}
			// A DatabaseException from commit is rethrown as is; any other commit failure is
			// wrapped in IllegalStateException.
			if (commitFailure instanceof DatabaseException)
			{
				throw (DatabaseException) commitFailure;
			}
			if (commitFailure != null)
			{
				throw new IllegalStateException("Failed to commit transaction.", commitFailure);
			}
    	}
	}

	/**
	 * A document whose status is the prohibited existing status is left as it is.
	 */
	private void changeStatus(IDocumentServer server, IDocumentKey key, int newStatus, int prohibitedExistingStatus)
	   throws DatabaseException
	{
		IDocument doc = server.load(key, LockType.UPDATE_LOCK);
		// With a prohibited status of, say, 3 and a loaded status of 3, the document is neither
		// changed nor saved, though it was still loaded with an update lock.
		if (prohibitedExistingStatus != IDocument.STATUS_DONT_CARE && doc.getStatus() == prohibitedExistingStatus)
			return;
		doc.setStatus(newStatus);
		// When both retry flags are set, the increment runs first and the reset then sets the
		// count to 0; with only the increment flag, a count of 2 becomes 3.
		if (incrementRetryCount)
			doc.setRetryCount(doc.getRetryCount() + 1);
		if (resetRetryCount)
			doc.setRetryCount(0);
		if (updateLastProcessed)
			doc.setDateLastProcessed(DateUtils.getNow());
		server.save(doc);
	}
}
