package com.lorvemex.coreProcessing.exportType;

import com.lorvemex.core.servers.IServer;

/**
 * ExportType Server Interface.
 * 
 */
public interface IExportTypeServer extends IServer<IExportTypeKey, IExportType> {

    /** Export type id filter name. */
    public static final String FILTER_EXPORT_TYPE_ID = "ExportTypeId";

    /** Export type name filter name. */
    public static final String FILTER_NAME = "Name";

    /** Export type supports broadcast filter name. */
    public static final String FILTER_SUPPORTS_BROADCAST = "SupportsBroadcast";

    /** Export type supports entity export filter name. */
    public static final String FILTER_SUPPORTS_ENTITY_EXPORT = "SupportsEntityExport";

}
