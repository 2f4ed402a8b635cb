/*
 * Holds the values for one file import: the file, an optional transform file and key, and an
 * optional process id, all replaceable through setters.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.core.data.transform.ITransformKey;

import java.io.File;

public class FileImportRequest
{
	private File file = null;
	private File transformFile = null;
	/**
	 * No constructor sets the key; it stays null until setTransformKey is called, as
	 * CreateFileImportRequestAction does right after construction.
	 */
	private ITransformKey transformKey = null;
	private String processId = null;

	public FileImportRequest (File file)
	{
		this.file = file;
	}
	public FileImportRequest (File file, File transformFile)
	{
		this.file = file;
		this.transformFile = transformFile;
	}
	/**
	 * Values left out by the shorter constructors stay null.
	 */
	public FileImportRequest (File file, File transformFile, String processId)
	{
		this.file = file;
		this.transformFile = transformFile;
		this.processId = processId;
	}
	public File getFile()
	{
		return this.file;
	}
	public void setFile(File file)
	{
		this.file = file;
	}
	public File getTransformFile()
	{
		return this.transformFile;
	}
	public void setTransformFile(File transformFile)
	{
		this.transformFile = transformFile;
	}
	public String getProcessId()
	{
		return this.processId;
	}
	public void setProcessId(String processId)
	{
		this.processId = processId;
	}

    public ITransformKey getTransformKey()
	{
		return this.transformKey;
	}
	public void setTransformKey(ITransformKey transformKey)
	{
		this.transformKey = transformKey;
	}
}
