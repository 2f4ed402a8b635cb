package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IXMLSerializable;

/**
 * 
 * The request interface for message 'checkBroadcastStatus'
 */

public interface ICheckBroadcastStatusRequest extends IXMLSerializable, IEntity
{
	
	/**
	 * Get broadcast key from the request
	 * 
	 * @return broadcast key
	 * 
	 */
	IBroadcastKey getBroadcastKey();
	
	/**
	 * 
	 * set the broadcast key
	 * 
	 * @param broadcastKey
	 * 
	 */
	void setBroadcastKey(IBroadcastKey broadcastKey);

}
