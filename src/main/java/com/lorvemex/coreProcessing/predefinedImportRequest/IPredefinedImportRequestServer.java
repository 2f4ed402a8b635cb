/*
 * Binds the generic IServer to predefined import request keys and entities.
 */
package com.lorvemex.coreProcessing.predefinedImportRequest;

import com.lorvemex.core.servers.IServer;

public abstract interface IPredefinedImportRequestServer extends IServer<IPredefinedImportRequestKey, IPredefinedImportRequest>
{

}
