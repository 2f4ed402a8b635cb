package com.lorvemex.coreProcessing.fileImporter.definitions;

/**
 * IFileImporterProcessServiceDefinition - Manages the execution of getting files from a directory
 * and passing them into an Lorvemex process.
 */
public interface IFileImporterProcessServiceDefinition
	extends IFileImporterServiceDefinition
{

}
