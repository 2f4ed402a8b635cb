package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.servers.IServer;

/**
 * Defines methods that must be implemented by a Server that manages broadcast target data.
 */
public interface IBroadcastTargetServer extends IServer<IBroadcastTargetKey, IBroadcastTarget>
{
}
