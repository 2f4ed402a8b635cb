package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.servers.IServer;

/**
 * Defines the expected server methods for a predefined broadcast entity.
 */
public interface IPredefinedBroadcastServer extends IServer<IPredefinedBroadcastKey, IPredefinedBroadcast>
{
}
