/*
 * Narrows the message queue to hold documents only, adding no members.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.messageService.IMessageQueue;

public interface IDocumentQueue<T extends IDocument> extends IMessageQueue<T>
{
}
