package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.IServer;

import java.util.Map;

/**
 * Server for {@link IBroadcastDeviceStatus}
 */
public interface IBroadcastDeviceStatusServer extends
		IServer<IBroadcastDeviceStatusKey, IBroadcastDeviceStatus>
{
	   /**
	    * A map containing the counts of device statuses associated with the 
	    * specified broadcast by status. 
	    * @param broadcastId  The id of the broadcast for which device
	    *  statuses are expected.
	    * @return  A map containing entries relating to the counts of
	    *  devices broadcast to for each status count key.
	    */
		Map<DeviceStatusCount, Integer> getBroadcastDeviceStatusCounts(String broadcastId)
			throws DatabaseException;
		
		/**
		 * Keys of the map returned by getBroadcastDeviceStatusCounts. TOTAL sits beside the
		 * per-status keys, and STATUS_UNKNOWN and STATUS_CANCELLED have no key of their own.
		 */
		public static enum DeviceStatusCount{
		  TOTAL, SENT, SUCCESS, FAILED, NOT_SUBSCRIBED
	    }
}
