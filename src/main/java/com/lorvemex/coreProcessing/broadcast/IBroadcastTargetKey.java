package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * The key for the target that was broadcast to.
 */
public interface IBroadcastTargetKey extends IEntityKey
{
	/**
	 * Must stay equal to IBroadcastTarget.PROPERTY_CONNECTION_POINT_ID so the key and the entity
	 * refer to the same property.
	 */
	public static final String PROPERTY_CONNECTION_POINT_ID = "connectionPointId";

	/**
	 * Defines the connection point identifier for this terminal.
	 * 
	 * @param connectionPointId The identifier for this Terminal.
	 * 
	 * @throws PropertyValidationException
	 */
	public void setConnectionPointId(String connectionPointId) throws PropertyValidationException;

	public String getConnectionPointId();
}
