package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Interface definition for the predefined broadcast.
 */
public interface IPredefinedBroadcast extends IKeyedEntity<IPredefinedBroadcastKey>
{
	/**
	 * The predefined broadcast id property name
	 */
	public static final String PROPERTY_PREDEFINED_BROADCAST_ID = "predefinedBroadcastId";

	/**
	 * Sets the pre-defined broadcast identifier.
	 * 
	 * @param predefinedBroadcastId The pre-defined broadcast identifier.
	 * 
	 * @throws PropertyValidationException
	 */
	public void setPredefinedBroadcastId(String predefinedBroadcastId) throws PropertyValidationException;

	/**
	 * Gets the pre-defined broadcast identifier.
	 * 
	 * @return The pre-defined broadcast identifier.
	 */
	public String getPredefinedBroadcastId();

	/**
	 * Defines a detailed description for this broadcast.
	 * 
	 * @param description
	 * @throws PropertyValidationException
	 */
	void setDescription(String description) throws PropertyValidationException;

	/**
	 * Gets the description of this broadcast.
	 * 
	 * @return The description of this broadcast.
	 */
	String getDescription();

	/**
	 * Sets the broadcast details for this broadcast.
	 * 
	 * @param broadcastDetails
	 * @throws PropertyValidationException If broadcastDetails are invalid.
	 */
	public void setBroadcastDetails(IBroadcastDetails broadcastDetails) throws PropertyValidationException;

	/**
	 * Gets the broadcast details for this broadcast.
	 */
	public IBroadcastDetails getBroadcastDetails();

	/**
	 * @param authorisationCode The authorisation code for this pre-defined broadcast.
	 * 
	 * @throws PropertyValidationException If authorisationCode is invalid.
	 */
	public void setAuthorisationCode(String authorisationCode) throws PropertyValidationException;

	/**
	 * @return The authorisation code for this pre-defined broadcast.
	 */
	public String getAuthorisationCode();
}
