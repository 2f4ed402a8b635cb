package com.lorvemex.coreProcessing.fileImporter.definitions;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * IDirectoryDefinitionKey - Key for a directory
 */

public interface IDirectoryDefinitionKey extends IEntityKey
{
	/**
	 * Equal to IDirectoryDefinition.PROPERTY_DIRECTORY, so the key and entity name the property
	 * alike.
	 */
	public static final String PROPERTY_DIRECTORY = "directory";

	/**
	 * setDirectory - Set the directory for the key
	 */
	public void setDirectory(String s) throws PropertyValidationException;

	/**
	 * getDirectory - Obtain the directory for the key
	 */
	public String getDirectory();

}
