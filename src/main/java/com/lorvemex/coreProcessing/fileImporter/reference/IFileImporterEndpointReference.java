package com.lorvemex.coreProcessing.fileImporter.reference;

import com.lorvemex.core.processConnections.IEndpointReference;

/**
 * Reference to a remote location that files may be imported from, reached with stored account
 * credentials.
 */
public interface IFileImporterEndpointReference extends IEndpointReference
{
	/**
	 * Sets the id of the account credentials used to connect to the remote location.
	 */
	public void setAccountCredentialsId(String accountCredentialsId);

	/**
	 * Returns the id of the account credentials used to connect to the remote location.
	 */
	public String getAccountCredentialsId();
}
