package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IXMLSerializable;

/**
 * 
 * The response interface for message 'checkBroadcastStatus'
 */
public interface ICheckBroadcastStatusResponse extends IXMLSerializable, IEntity
{
	/**
	 * Get broadcastJobStatus from the response.
	 * 
	 * @return broadcastJobStatus
	 */
	BroadcastJobStatus getBroadcastJobStatus();
	
	/**
	 * Set the broadcast job status
	 * 
	 * @param broadcastJobStatus
	 */
	void setBroadcastJobStatus(BroadcastJobStatus broadcastJobStatus);

}
