package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * 
 * The IEntityKey for BroadcastLock
 */

public interface IBroadcastLockKey extends IEntityKey
{
	/**
	 * The primary id property name
	 */
	public static final String PROPERTY_BROADCAST_ID = "broadcastId";

	/**
	 * Set the primary identifier for the BroadcastLock.
	 * 
	 * @param broadcastId
	 *            The primary identifier.
	 * @throws PropertyValidationException
	 *             If the primary identifier is invalid.
	 */

	void setBroadcastId(String broadcastId) throws PropertyValidationException;

	/**
	 * @return The primary identifier.
	 */
	String getBroadcastId();

}
