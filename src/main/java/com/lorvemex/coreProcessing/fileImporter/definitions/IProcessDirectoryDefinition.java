package com.lorvemex.coreProcessing.fileImporter.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Adds a process id to a directory definition.
 */
public interface IProcessDirectoryDefinition extends IDirectoryDefinition
{
	/**
	 * setProcessId - Set the process id
	 */
	public void setProcessId(String s) throws PropertyValidationException;

	/**
	 * getProcessId - Obtain the process id
	 */
	public String getProcessId();
}
