package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Interface definition for the pre-defined broadcast key.
 */
public interface IPredefinedBroadcastKey extends IEntityKey
{
	/**
	 * The predefined broadcast id property name.
	 */
	public static final String PROPERTY_PREDEFINED_BROADCAST_ID = "predefinedBroadcastId";

	/**
	 * Sets the pre-defined broadcast identifier.
	 * 
	 * @param predefinedBroadcastId The broadcast id
	 * @throws PropertyValidationException If the broadcastId is not valid.
	 */
	public void setPredefinedBroadcastId(String predefinedBroadcastId) throws PropertyValidationException;

	/**
	 * Gets the pre-defined broadcast identifier.
	 * 
	 * @return The broadcast identifier.
	 */
	public String getPredefinedBroadcastId();
}
