package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;

import java.util.Date;
import java.util.List;

/**
 * This is a message store for documents keyed by IDocumentKey, and it can also be purged.
 */
public interface IDocumentServer extends IMessageStoreServer<IDocumentKey, IDocument>, IPurgeableServer
{
	/**
	 * Filter names are capitalised, unlike the camelCase property names in IDocument. For example,
	 * "DateReceived" here corresponds to "dateReceived" there, so the two sets are not
	 * interchangeable.
	 */
	static final String FILTER_SOURCE = "Source";
    static final String FILTER_START_DATE = "StartDate";
    static final String FILTER_END_DATE = "EndDate";
    static final String FILTER_STATUS = "Status";
    static final String FILTER_DATE_RECEIVED = "DateReceived";
    static final String FILTER_DOCUMENT_ID = "DocumentId";
    static final String FILTER_DOCUMENT_TYPE = "DocumentType";
    static final String FILTER_SOURCE_ID = "SourceId";
    static final String FILTER_CONTENT_TYPE = "ContentType";
    static final String FILTER_DATE_LAST_PROCESSED = "DateLastProcessed";

	/**
	 * List all the documents, ignoring locks
	 */
	List<IKeyedListElement> listAllIgnoreLocks(IListCriteria criteria)
		throws DatabaseException;


	/**
	 * List all the documents with the specified correlation Id
	 */
	List<IKeyedListElement> listWithCorrelationId(IListCriteria criteria)
		throws DatabaseException;

	/**
	 * List the pending documents
	 */
	List<IKeyedListElement> listPendingMessages(IListCriteria criteria)
		throws DatabaseException;

	/**
	 * List the allocated documents
	 */
	List<IKeyedListElement> listAllocatedMessages(IListCriteria criteria)
		throws DatabaseException;

	/**
     * Get the date the last document was received from the given source.
     */
    Date getLastReceivedDate(String source)
    throws DatabaseException;

}
