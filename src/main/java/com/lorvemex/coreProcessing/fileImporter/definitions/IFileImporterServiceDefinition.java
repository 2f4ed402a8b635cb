package com.lorvemex.coreProcessing.fileImporter.definitions;

import com.lorvemex.core.services.definitions.IMultiThreadedServiceDefinition;
import com.lorvemex.mfc.role.IRoleKey;

import java.util.List;

/**
 * IFileImporterServiceDefinition - Manages the execution of getting files from a directory
 * and passing them into an Lorvemex process.
 */
public interface IFileImporterServiceDefinition
	extends IMultiThreadedServiceDefinition
{
	/**
	 * getSourceDirectoryList - Obtain the list of directories that are used by this service
	 */
	public List<IDirectoryDefinition> getSourceDirectoryList();


	/**
	 * getRoleKey - Obtain the role key that is used to give rights to the files while in the system
	 */
	public IRoleKey getRoleKey();

	/**
	 * setRoleKey - Set the role key that is used to give rights to the files while in the system
	 */
	public void setRoleKey( IRoleKey roleKey );

}
