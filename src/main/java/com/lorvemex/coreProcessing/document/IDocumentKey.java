package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.messageService.message.IMessageKey;

/**
 * This adds only the message id to IMessageKey.
 */
public interface IDocumentKey extends IMessageKey
{
    /**
     * The value must stay equal to IDocument.PROPERTY_MESSAGE_ID.
     */
    static final String PROPERTY_MESSAGE_ID = "messageId";

    /**
     * Set the message id
     * @param messageId
     * @throws PropertyValidationException
     */
    void setMessageId(long messageId)
        throws PropertyValidationException;

    /**
     * get the message id
     * @return
     */
    long getMessageId();
}
