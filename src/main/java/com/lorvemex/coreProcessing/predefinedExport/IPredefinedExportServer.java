package com.lorvemex.coreProcessing.predefinedExport;

import com.lorvemex.core.servers.IServer;

/**
 * Server APIs for predefined exports
 */
public interface IPredefinedExportServer extends IServer<IPredefinedExportKey, IPredefinedExport>
{
	/** Data filter names */
	static final String FILTER_PREDEFINED_EXPORT_ID = "PredefinedExportId";
	/**
	 * Filter names start with a capital, unlike the property names.
	 */
	static final String FILTER_NAME = "Name";	
}
