package com.lorvemex.coreProcessing.fileImporter.definitions;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * IDirectoryDefinition - Defines a directory that is to be processed by the file importer service
 */

public interface IDirectoryDefinition extends IKeyedEntity<IDirectoryDefinitionKey>
{

	/**
	 * These names match the fields of DirectoryDefinition. PROPERTY_DIRECTORY also names the key
	 * component.
	 */
	public static final String PROPERTY_DIRECTORY = "directory";
	public static final String PROPERTY_SUB_DIRECTORY_PATTERN = "subDirectoryPattern";
	public static final String PROPERTY_MAX_SUB_DIRECTORY_DEPTH = "maxSubDirectoryDepth";

	/**
	 * setDirectory - Set the directory
	 */
	public void setDirectory(String s) throws PropertyValidationException;

	/**
	 * getDirectory - Obtain the directory
	 */
	public String getDirectory();

	/**
	 * setSubDirectoryPattern - Set the sub-directory regular expression
	 */
	public void setSubDirectoryPattern(String s) throws PropertyValidationException;

	/**
	 * getSubDirectoryPattern - Obtain the sub-directory regular expression
	 */
	public String getSubDirectoryPattern();

	/**
	 * setMaxSubDirectoryDepth - Set the maximum depth to go into a sub-directory.
	 */
	public void setMaxSubDirectoryDepth( Integer maxSubDirectoryDepth ) throws PropertyValidationException;

	/**
	 * getMaxSubDirectoryDepth - Obtain the maximum sub-directory depth
	 */
	public Integer getMaxSubDirectoryDepth();
}
