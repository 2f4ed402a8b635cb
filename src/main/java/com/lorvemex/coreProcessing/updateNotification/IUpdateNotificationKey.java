package com.lorvemex.coreProcessing.updateNotification;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Key for an update notification. The update ID is its only component.
 */
public interface IUpdateNotificationKey extends IEntityKey {
	
	/** Property name */
	public static final String PROPERTY_UPDATE_ID = "updateId";

	/**
	 * Sets the update ID
	 * @param updateId the update ID
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setUpdateId(String updateId) throws PropertyValidationException;
	
	/**
	 * Returns the update ID
	 * @return the update ID
	 */
	public String getUpdateId();

}
