/*
 * Holds one document's data as a JAXB-bound XML entity that also serves as a message, so message
 * operations read and write the same fields. Identifiers and strings are null until set; most
 * getters turn null into 0 or an empty string, while a few return the raw value. Setters carry
 * validation annotations for required values, string lengths and the status range. Setting content
 * can also fill in an empty document type from the content's first XML tag. Message text maps to
 * content, sender to source, and the key to messageId.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.XMLUtils;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateInteger;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.messageService.message.IMessage;
import com.lorvemex.messageService.message.ITextMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * propOrder fixes the XML element order, and each name in it must match a declared field. JAXB
 * rejects the class if a new non-transient field is left out of this list, which is why id is
 * marked transient.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", namespace = "http://www.lorvemex.com/core", propOrder = {"messageId", "sequenceId",
        "documentId", "source", "sourceId", "contentType", "documentType", "dateReceived", "dateLastProcessed",
        "status", "queueName", "content", "replyTo", "correlationId", "retryCount"})
@XmlRootElement(name = Document.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class Document implements IDocument {
    // Used only by initialise, to report validation failures that it swallows.
    private static final Logger LOGGER = Logger.getLogger(Document.class);

    /** ******* Constants. */

    /** Serialization ID */
    private static final long serialVersionUID = 1L;

    // Serves as the XML root element name and as the local part of ENTITY_QNAME, which uses the
    // "core" prefix.
    public static final String ENTITY_NAME = "document";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /** Maximum length: content type */
    public static final int MAX_CONTENT_TYPE_LENGTH = 50;

    /** Maximum length: document id */
    public static final int MAX_DOCUMENT_ID_LENGTH = 44;

    /** Maximum length: document type */
    public static final int MAX_DOCUMENT_TYPE_LENGTH = 50;

    /** Maximum length: source */
    public static final int MAX_SOURCE_LENGTH = 50;

    /** Maximum length: source id */
    public static final int MAX_SOURCE_ID_LENGTH = 100;

    /** Maximum length: queue name */
    public static final int MAX_QUEUE_NAME_LENGTH = 50;

    /** Maximum status value */
    public static final int MAX_STATUS_VALUE = 6;

    /** ******* Members. */
    private Long messageId = null;
    // Identifiers are boxed so that "never set" can be told apart from 0. Their getters map null
    // to 0 because unboxing null would throw NullPointerException.
    private Long sequenceId = null;
    private Long documentId = null;
    private String source = null;
    // Has no unset state and starts at 0; the setter's annotation allows 0 to MAX_STATUS_VALUE
    // (6).
    private int status = 0;
    private String queueName = null;
    private String contentType = null;
    private String documentType = null;
    // Unlike the string fields, the dates are returned as they are stored, so their getters may
    // return null.
    private Date dateReceived = null;
    private Date dateLastProcessed = null;
    private String content = null;
    private String sourceId = null;
    private String replyTo = null;
    private String correlationId = null;
    private int retryCount = 0;

    // Excluded from the XML and from propOrder; nothing else in this class reads it.
    @XmlTransient
    private String id = null;

    @Override
    @Required
    public void setMessageId(final long messageId) throws PropertyValidationException {
        this.messageId = messageId;
    }

    @Override
    public long getMessageId() {
        return (messageId == null ? 0 : messageId);
    }

    @Override
    @Required
    public void setSequenceId(final long sequenceId) throws PropertyValidationException {
        this.sequenceId = sequenceId;
    }

    @Override
    public long getSequenceId() {
        return (sequenceId == null ? 0 : sequenceId);
    }

    @Override
    public long getDocumentId() {
        // Falls back to messageId when no document id has been set. For example, with messageId 42
        // and no documentId it returns 42; with neither set it returns 0. A later setDocumentId
        // call overrides the fallback.
        if (documentId == null) {
            if (messageId == null) {
                return 0;
            }
            return messageId;
        }
        return documentId;
    }

    @Override
    public void setDocumentId(final long documentId) throws PropertyValidationException {
        this.documentId = documentId;
    }

    /**
     * @param source
     *            the source to set
     * @throws PropertyValidationException
     */
    @Override
    @Required
    @ValidateString(maxLength = MAX_SOURCE_LENGTH, minLength = 1)
    public void setSource(final String source) throws PropertyValidationException {
        this.source = source;
    }

    @Override
    public String getSource() {
        // Returns an empty string when unset, whereas getSender returns the same field without
        // that substitution.
        return (source == null ? "" : source);
    }

    /**
     * @param contentType
     *            the contentType to set
     * @throws PropertyValidationException
     */
    @Override
    @Required
    @ValidateString(maxLength = MAX_CONTENT_TYPE_LENGTH, minLength = 1)
    public void setContentType(final String contentType) throws PropertyValidationException {
        this.contentType = contentType;
    }

    @Override
    public String getContentType() {
        return (contentType == null ? "" : contentType);
    }

    /**
     * @param documentType
     *            the documentType to set
     * @throws PropertyValidationException
     */
    @Override
    @Required
    @ValidateString(maxLength = MAX_DOCUMENT_TYPE_LENGTH, minLength = 1)
    public void setDocumentType(final String documentType) throws PropertyValidationException {
        this.documentType = documentType;
    }

    @Override
    public String getDocumentType() {
        return (documentType == null ? "" : documentType);
    }

    /**
     * @param dateReceived
     *            the dateReceived to set
     * @throws PropertyValidationException
     */
    @Override
    @Required
    public void setDateReceived(final Date dateReceived) throws PropertyValidationException {
        this.dateReceived = dateReceived;
    }

    @Override
    public Date getDateReceived() {
        return dateReceived;
    }

    @Override
    public void setDateLastProcessed(final Date dateLastProcessed) throws PropertyValidationException {
        this.dateLastProcessed = dateLastProcessed;
    }

    @Override
    public Date getDateLastProcessed() {
        return dateLastProcessed;
    }

    /**
     * @param content
     *            the content to set
     * @throws PropertyValidationException
     */
    @Override
    @ValidateString(minLength = 0)
    public void setContent(final String content) throws PropertyValidationException {
        // Content is stored before the type is derived, so it is kept even if no tag is found.
        this.content = content;

        // If documentType is not set, try to use the first tag in the content.
        if (StringUtils.isEmpty(documentType)) {
            final String type = XMLUtils.getFirstTag(content);
            // The derived tag is assigned straight to the field rather than through
            // setDocumentType, so it must meet the same length limit. For example, a first tag
            // "order" becomes the type, while a tag longer than 50 characters is ignored and the
            // type stays empty.
            if (StringUtils.notEmpty(type) && type.length() <= MAX_DOCUMENT_TYPE_LENGTH) {
                documentType = type;
            }
        }
    }

    @Override
    public String getContent() {
        return (content == null ? "" : content);
    }

    /**
     * @param sourceId
     *            the sourceId to set
     * @throws PropertyValidationException
     */
    @Override
    @ValidateString(maxLength = MAX_SOURCE_ID_LENGTH, minLength = 1)
    public void setSourceId(final String sourceId) throws PropertyValidationException {
        this.sourceId = sourceId;
    }

    @Override
    public String getSourceId() {
        return (sourceId == null ? "" : sourceId);
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * @param status
     *            the status to set
     * @throws PropertyValidationException
     */
    @Override
    @ValidateInteger(minValue = 0, maxValue = MAX_STATUS_VALUE)
    public void setStatus(final int status) throws PropertyValidationException {
        this.status = status;
    }

    @Override
    public String getQueueName() {
        // Returns null when unset, unlike most string getters here.
        return queueName;
    }

    /**
     * @param queueName
     *            the queueName to set
     * @throws PropertyValidationException
     */
    @Override
    @ValidateString(maxLength = MAX_QUEUE_NAME_LENGTH, minLength = 1)
    public void setQueueName(final String queueName) throws PropertyValidationException {
        this.queueName = queueName;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.lorvemex.messageService.message.IMessage#initialise(com.lorvemex.messageService.message.IMessage)
     */
    @Override
    public void initialise(final IMessage<IDocumentKey> otherMessage) {
        // correlationId and replyTo are copied directly. Sender and text go through setters that
        // declare PropertyValidationException.
        correlationId = otherMessage.getCorrelationId();
        replyTo = otherMessage.getReplyTo();
        // A failure is logged with code 1000 and swallowed. The correlation fields stay copied,
        // and because setSender runs first, a failure there also skips copying the text.
        try {
            setSender(otherMessage.getSender());
            if (otherMessage instanceof ITextMessage) {
                // Text is copied only when the other message is a text message.
                setText(((ITextMessage) otherMessage).getText());
            }
        } catch (final PropertyValidationException e) {
            LOGGER.log(1000, "Failed to initialise message", e);
        }
    }

    @Override
    public String getText() {
        // Text and content are one field, so setText also triggers the document type derivation in
        // setContent.
        return getContent();
    }

    @Override
    public void setText(final String text) throws PropertyValidationException {
        setContent(text);
    }

    // Destination and expiry are not stored: the getters return null and 0, and the setters ignore
    // their argument.
    public String getDestination() {
        return null;
    }

    @Override
    public void setDestination(final String destination) throws PropertyValidationException {
    // No-op
    }

    public long getExpiryTime() {
        return 0;
    }

    @Override
    public String getSender() {
        // Returns the raw source, which may be null.
        return source;
    }

    public void setExpiryTime(final long expiryTime) throws PropertyValidationException {
    // No-op
    }

    @Override
    public void setSender(final String sender) throws PropertyValidationException {
        // The sender is stored in the source field, so setting either one replaces the other.
        setSource(sender);
    }

    @Override
    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(final String replyTo) throws PropertyValidationException {
        this.replyTo = replyTo;
    }

    @Override
    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(final String correlationId) throws PropertyValidationException {
        this.correlationId = correlationId;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public void setRetryCount(final int retryCount) throws PropertyValidationException {
        this.retryCount = retryCount;
    }

    @Override
    public IDocumentKey getKey() {
        // Builds the key from the boxed messageId, which is null if no message id has been set.
        // setKeyProperties writes back only the message id, so a key round trip covers that single
        // field.
        return new DocumentKey(messageId);
    }

    @Override
    public void setKeyProperties(final IDocumentKey key) {
        messageId = key.getMessageId();
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    // Only the XML form is supported; both byte-stream methods throw UnsupportedOperationException
    // on every call.
    public void readBytes(final DataInputStream in) throws IOException {
        throw new UnsupportedOperationException();
    }

    public void writeBytes(final DataOutputStream out) throws IOException {
        throw new UnsupportedOperationException();
    }

    // Returns the shared constant that combines the namespace, ENTITY_NAME and the "core" prefix.
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
