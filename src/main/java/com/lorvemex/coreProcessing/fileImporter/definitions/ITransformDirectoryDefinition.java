package com.lorvemex.coreProcessing.fileImporter.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * ITransformDirectoryDefinition - Defines a directory that is to be processed by the file importer service
 */

public interface ITransformDirectoryDefinition
	extends IDirectoryDefinition
{

	/**
	 * setTransformSource - Set the transform source
	 */
	public void setTransformSource(String s) throws PropertyValidationException;

	/**
	 * getTransformSource - Obtain the transform source
	 */
	public String getTransformSource();

}
