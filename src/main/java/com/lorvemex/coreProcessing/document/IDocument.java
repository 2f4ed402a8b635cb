package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.messageService.message.ITextMessage;

import java.util.Date;

import javax.xml.namespace.QName;

/**
 * <p>
 * IDocument represents a document received by the system. IDocument contains a 
 * document identifier as well as an identifier for the source system. 
 * </p>
 *
 */
public interface IDocument extends IKeyedEntity<IDocumentKey>, ITextMessage<IDocumentKey>
{
    /**
     * Entity QNames use the same namespace URI and "core" prefix as this package's XmlSchema.
     */
    static final String PENDING_ENTITY_NAME = "document.pending";
    static final QName PENDING_ENTITY_QNAME = new
        QName("http://www.lorvemex.com/core", PENDING_ENTITY_NAME, "core");
    static final String PROCESSED_ENTITY_NAME = "document.processed";
    static final QName PROCESSED_ENTITY_QNAME = new
        QName("http://www.lorvemex.com/core", PROCESSED_ENTITY_NAME, "core");
    static final String FAILED_ENTITY_NAME = "document.failed";
    static final QName FAILED_ENTITY_QNAME = new
        QName("http://www.lorvemex.com/core", FAILED_ENTITY_NAME, "core");
    
    static final String PROPERTY_CONTENT_TYPE = "contentType";
    static final String PROPERTY_DATE_RECEIVED = "dateReceived";
    static final String PROPERTY_DATE_LAST_PROCESSED = "dateLastProcessed";
    /**
     * This has the same value as IDocumentKey.PROPERTY_MESSAGE_ID.
     */
    static final String PROPERTY_MESSAGE_ID = "messageId";
    static final String PROPERTY_SEQUENCE = "sequenceId";
    static final String PROPERTY_DOCUMENT_ID = "documentId";
    static final String PROPERTY_DOCUMENT_TYPE = "documentType";
    static final String PROPERTY_SOURCE = "source";
    static final String PROPERTY_SOURCE_ID = "sourceId";
    static final String PROPERTY_STATUS = "status";
    static final String PROPERTY_QUEUE_NAME = "queueName";
    static final String PROPERTY_RETRY_COUNT = "retryCount";
    static final String PROPERTY_CORRELATION_ID = "correlationId";

    /**
     * -1 lies outside the stored status range 1 to 6, so it never equals a real document status.
     */
    static final int STATUS_DONT_CARE = -1;
    
	/**
	 * These numbers are what the Status column holds. DocumentUpgrade1_9To1_10 maps existing rows
	 * to queue names by these exact values, so renumbering would break both old rows and that
	 * mapping.
	 */
	static final int STATUS_PENDING = 1;
	static final int STATUS_PROCESSED = 2;
	static final int STATUS_FAILED = 3;
    static final int STATUS_RETRY = 4;
	static final int STATUS_DUPLICATE = 5;
	static final int STATUS_UNSUPPORTED = 6;

    /**
     * Each is a suffix appended to a base queue name, e.g. "TP" + QUEUE_FAILED gives "TP_Failed".
     * This matches the names the 1.9 to 1.10 upgrade writes into existing rows.
     */
    static final String QUEUE_PENDING = "_Pending";
    static final String QUEUE_PROCESSED = "_Processed";
    static final String QUEUE_FAILED = "_Failed";
    static final String QUEUE_RETRY = "_Retry";
    static final String QUEUE_DUPLICATE = "_Duplicate";
    static final String QUEUE_UNSUPPORTED = "_Unsupported";

    /**
     * Unlike the status suffixes, this one also ends with an underscore.
     */
    static final String QUEUE_ALLOCATED = "_Allocated_";

    /**
     * Set message id
     * @param message id.
     */
    void setMessageId(long messageId)
        throws PropertyValidationException;

    /**
     * Get messageId
     * @return message id.
     */
    @Override
    long getMessageId();

    /**
     * Set the sequence id for the document.
     * @param sequenceId
     * @throws PropertyValidationException
     */
    void setSequenceId(long sequenceId)
        throws PropertyValidationException;

    /**
     * get the sequence id for this document
     * @return sequence id
     */
    long getSequenceId();

    /**
     * Set document id
     * @param document id.
     */
    void setDocumentId(long documentId)
        throws PropertyValidationException;

    /**
     * Get document id
     * @return document id.
     */
    long getDocumentId();

    /**
     * Set the souce system
     * @param source. The source system
     */
    @Override
    void setSource(String source)
        throws PropertyValidationException;

    /**
     * Get the source system
     * @return source. The source system
     */
    String getSource();

	/**
	 * Set the status of this document
	 * @param status
	 * @throws PropertyValidationException
	 */
	void setStatus(int status) throws PropertyValidationException;

	/**
	 * Get the status
	 * @return
	 */
	int getStatus();

	/**
	 * Set the queue name
	 * @param queueName
	 * @throws PropertyValidationException
	 */
	void setQueueName(String queueName) throws PropertyValidationException;

	/**
	 * Get the queueName
	 * @return
	 */
	String getQueueName();

    /**
     * Set the documents messages content type
     * @param content type.
     */
    void setContentType(String contentType)
        throws PropertyValidationException;

    /**
     * get content type.
     * @return
     */
    String getContentType();

    /**
     * Set the document type.
     * @param document type.
     */
    void setDocumentType(String documentType)
        throws PropertyValidationException;

    /**
     * Get document type.
     * @return documentType
     */
    String getDocumentType();

    /**
     * Set the date the document was received. 
     * @param date received. 
     */
    void setDateReceived(Date dateReceived)
        throws PropertyValidationException;

    /**
     * get date received.
     * @return date
     */
    Date getDateReceived();

    /**
     * Set the date the document was last processed. 
     * @param date last processed. 
     */
    void setDateLastProcessed(Date dateLastProcessed)
        throws PropertyValidationException;

    /**
     * get date the document was last processed.
     * @return date
     */
    Date getDateLastProcessed();

    /**
     * Set document content.
     * @param Document content.
     */
    void setContent(String content)
        throws PropertyValidationException;

    /**
     * Get document content.
     * @return IDocument content.
     */
    String getContent();
    
    /**
     * Set the identifier of the source system. 
     * @param source id. 
     */
    void setSourceId(String sourceId)
        throws PropertyValidationException;

    /**
     * get source id.
     * @return source id
     */
    String getSourceId();

    /**
     * Set the retry count of the document
     * @param int retry count. 
     */
    void setRetryCount(int retryCount)
        throws PropertyValidationException;

    /**
     * get retry count
     * @return retry count
     */
    int getRetryCount();
}
