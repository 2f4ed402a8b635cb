package com.lorvemex.coreProcessing.applicationUpdateDetail;

import com.lorvemex.coreProcessing.updateDetail.IUpdateDetail;
import com.lorvemex.coreProcessing.updatePackage.UpdatePackage;

/**
 * 
 * Defines an application update detail.
 * 
 */
public interface IApplicationUpdateDetail extends IUpdateDetail {
	
	/**
	 * Sets the ID of the set of account credentials to be used for the update download.
	 * 
	 * @param accountCredentialsID The credentials ID to be used for update download.
	 */
	public void setAccountCredentialsID(String accountCredentialsID);

	/**
	 * Gets the ID of the set of account credentials used for the update download.
	 * 
	 * @return The credentials ID used for update download, or an empty string if not set.
	 */
	public String getAccountCredentialsID();
	
	/**
	 * Sets the storage type which should be used for updates.
	 * 
	 * @param storageType The storage type to be used.
	 */
	public void setStorageType(ApplicationUpdateDetailStorageType storageType);
	
	/**
	 * Gets the storage type which should be used for updates.
	 * 
	 * @return The storage type.
	 */
	public ApplicationUpdateDetailStorageType getStorageType();
	
	/**
	 * Sets the content URL when using a CUSTOM_URL Type.
	 * 
	 * @param contentUrl The URL to be used for getting the updates.
	 */
	public void setContentUrl(String contentUrl);

	/**
	 * Gets the content URL when using a CUSTOM_URL Type.
	 * 
	 * @return The URL to be used for getting the updates.
	 */
	public String getContentUrl();

	/**
	 * Sets the Update Package
	 * 
	 * @param updatePackage The {@link UpdatePackage} to be used.
	 */
	public void setUpdatePackage(UpdatePackage updatePackage);

	/**
	 * Gets the Update Package
	 * 
	 * @return The {@link UpdatePackage}.
	 */
	public UpdatePackage getUpdatePackage();
}
