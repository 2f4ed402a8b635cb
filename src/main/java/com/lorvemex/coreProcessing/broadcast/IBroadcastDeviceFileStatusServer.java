package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.servers.IServer;

/**
 * Server for {@link IBroadcastDeviceFileStatus}
 */
public interface IBroadcastDeviceFileStatusServer extends
		IServer<IBroadcastDeviceFileStatusKey, IBroadcastDeviceFileStatus>
{
}
