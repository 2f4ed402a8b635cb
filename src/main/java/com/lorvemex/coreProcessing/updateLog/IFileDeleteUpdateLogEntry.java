package com.lorvemex.coreProcessing.updateLog;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Represents a single entry in the ApplicationUpdateLog relating to the deletion of a file.   
 *
 */
public interface IFileDeleteUpdateLogEntry extends IApplicationUpdateLogEntry {

	
	/**
	 * The file being deleted.
	 * 
	 * @param filename The file to be deleted.
	 * @throws PropertyValidationException
	 */
	public void setFilename(String filename) throws PropertyValidationException;
	
	/**
	 * Gets the file being deleted.
	 * 
	 * @return  The file being deleted.
	 */
	public String getFilename();

}
