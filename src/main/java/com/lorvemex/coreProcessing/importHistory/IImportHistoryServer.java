package com.lorvemex.coreProcessing.importHistory;

import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.core.servers.IServer;

/**
 * This is an empty interface defined as a marker for an {@link IServer} specifically for the Imports
 * 
 */
public interface IImportHistoryServer extends IServer<IImportHistoryKey, IImportHistory>, IPurgeableServer
{

}
