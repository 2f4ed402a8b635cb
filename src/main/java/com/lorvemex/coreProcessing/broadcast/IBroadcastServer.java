package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.core.servers.IServer;

/**
 * Defines methods that must be implemented by a Broadcast Server.
 */

public interface IBroadcastServer extends IServer<IBroadcastKey, IBroadcast>,
		IPurgeableServer
{
	/**
	 * Loads the last broadcast for the specified target.
	 * @param target  The target for which a broadcast is expected.
	 * @return The broadcast representing the last one to be made to the
	 *  target.
	 */
	IBroadcast findLastBroadcast(String target) throws DatabaseException;
	
	/*
	 * Returns the aggregate status for the specified broadcast
	 * 
	 * @param broadcastId
	 *            the broadcast id
	 * @throws DatabaseException
	 */
	BroadcastJobStatus getBroadcastStatus(final String broadcastId)
			throws DatabaseException;
}
