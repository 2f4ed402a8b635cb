package com.lorvemex.coreProcessing.updateNotification;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Adds the server QNames and the delete-existing-data flag to an update notification.
 * XMLDataUpdateNotification and its interface extend this one.
 */
public interface IDataUpdateNotification extends IUpdateNotification {
	
	/**
	 * Sets the server QNames
	 * @param serverQNames the server QNames
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setServerQNames(List<QName> serverQNames) throws PropertyValidationException;

	/**
	 * Returns the server QNames
	 * @return the server QNames
	 */
	public List<QName> getServerQNames();
	
	/**
	 * Returns the delete existing data flag
	 * @return the delete existing data flag
	 */
	public boolean getDeleteExistingData();
	
	/**
	 * Sets the delete existing data flag
	 * @param deleteExistingData the delete existing data flag
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setDeleteExistingData(boolean deleteExistingData) throws PropertyValidationException;
}
