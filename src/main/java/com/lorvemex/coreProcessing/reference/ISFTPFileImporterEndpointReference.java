package com.lorvemex.coreProcessing.reference;

import com.lorvemex.coreProcessing.fileImporter.reference.IFileImporterEndpointReference;

/**
 * Reference to an SFTP file that may be imported as part of a process flow.
 */
public interface ISFTPFileImporterEndpointReference extends IFileImporterEndpointReference
{
	/**
	 * Sets the id of the account credentials that will be used to connect to the sftp server.
	 */
	public void setAccountCredentialsId(String accountCredentialsId);

	/**
	 * Returns the id of the account credentials that will be used to connect to the sftp server.
	 */
	public String getAccountCredentialsId();

	/**
	 * Returns the sub folder to use within the remote folder.
	 */
	public String getRemoteFolder();

	/**
	 * Sets the sub folder within the remote folder that will be used by this importer.
	 */
	public void setRemoteFolder(String subFolder);
}
