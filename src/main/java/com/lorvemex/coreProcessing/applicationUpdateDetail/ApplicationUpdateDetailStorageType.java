package com.lorvemex.coreProcessing.applicationUpdateDetail;

/**
 * 
 * Type attribute of an ApplicationUpdateDetail.
 * 
 */
public enum ApplicationUpdateDetailStorageType {
	
	LORVEMEX_DOWNLOAD_SITE,
	
	FILE_REPOSITORY,
	
	CUSTOM_URL;
	
	/**
	 * Gets the name of the ApplicationUpdateDetailStorageType enum.
	 * 
	 * @return the name of the enum.
	 */
	public String getName() {
		// Returns the constant's own name, so renaming a constant changes this value.
		return name();
	}
}
