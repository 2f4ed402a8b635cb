/*
 * Joins the update contract with a text message keyed by IUpdateKey.
 */
package com.lorvemex.coreProcessing.update;

import com.lorvemex.messageService.message.ITextMessage;

public interface IXMLUpdate extends IUpdate, ITextMessage<IUpdateKey>
{
}
