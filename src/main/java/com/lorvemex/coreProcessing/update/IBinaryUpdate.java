/*
 * Joins the update contract with a data message keyed by IUpdateKey.
 */
package com.lorvemex.coreProcessing.update;

import com.lorvemex.messageService.message.IDataMessage;

public interface IBinaryUpdate extends IUpdate, IDataMessage<IUpdateKey>
{
	
}
