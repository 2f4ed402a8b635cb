package com.lorvemex.coreProcessing.fileImporters.processors;

import com.lorvemex.core.data.importer.IImportProcessor;

/**
 * A transforming import processor that writes inbound documents and records their source.
 */
public interface IInboundDocumentsTransformingImportProcessor extends IImportProcessor
{
	/**
	 * Sets the source recorded on each inbound document written.
	 */
	public void setSource(String source);
}
