package com.lorvemex.coreProcessing.updateNotification;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * A data update notification that also carries its XML payload as a string.
 */
public interface IXMLDataUpdateNotification extends IDataUpdateNotification {
	
	/**
	 * Sets the XML
	 * @param xml the XML
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setXML(String xml) throws PropertyValidationException;

	/**
	 * Returns the XML
	 * @return the XML
	 */
	public String getXML();
}
