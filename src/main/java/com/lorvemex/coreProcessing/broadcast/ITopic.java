package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * 
 * The interface definition for topic
 */

public interface ITopic extends IEntity
{	
	/**
	 * Sets the connection point (Terminal or RetailConnect Server).
	 * 
	 * @param connectionPointId The connection point identifier to set.
	 * 
	 * @throws PropertyValidationException
	 */
	public void setConnectionPointId(String connectionPointId) throws PropertyValidationException;

	/*
	 * Returns the connection point (Terminal or RetailConnect Server).
	 * @return The connection point identifier.
	 */
	public String getConnectionPointId();
	
	/**
	 * Sets the topic variables details.
	 * 
	 * @param variables The variables.
	 * @throws PropertyValidationException
	 */
	public void setVariables(IXMLApplicationProcessData variables) throws PropertyValidationException;

	/**
	 * Gets the topic variables details.
	 * 
	 * @return the variables.
	 */
	public IXMLApplicationProcessData getVariables();
}
