package com.lorvemex.coreProcessing.updateLog;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Represents a single entry in the ApplicationUpdateLog relating to the copying of a file.  
 *
 */
public interface IFileCopyUpdateLogEntry extends IApplicationUpdateLogEntry {

	/**
	 * A constant to define the deleting file operation.
	 */
	public static final String DELETING_FILE_OPERATION = "DELETING_FILE";
	
	/**
	 * A constant to define the copying file operation.
	 */
	public static final String COPYING_FILE_OPERATION = "COPYING_FILE";
	
	/**
	 * A constant to define the replace file operation.  In this scenario the source
	 * file will replace the target.
	 */
	public static final String REPLACING_FILE_OPERATION = "REPLACING_FILE";
	
	/**
	 * The source filename.
	 * 
	 * @param sourceFilename The source filename.
	 * @throws PropertyValidationException
	 */
	public void setSourceFilename(String sourceFilename) throws PropertyValidationException;
	
	/**
	 * Gets the source filename of the upgrade.
	 * 
	 * @return  The source filename.
	 */
	public String getSourceFilename();

	/**
	 * Sets the target filename.
	 * 
	 * @param targetFilename The target filename.
	 * @throws PropertyValidationException
	 */
	public void setTargetFilename(String targetFilename) throws PropertyValidationException;
	
	/**
	 * Gets the target filename of the upgrade.
	 * 
	 * @return  The target filename.
	 */
	public String getTargetFilename();
	
}
