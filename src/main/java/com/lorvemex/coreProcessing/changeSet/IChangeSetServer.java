/*
 * Declares the change-set server as a purgeable entity server keyed by IChangeSetKey, plus string
 * constants named as filter identifiers for change-set fields.
 */
package com.lorvemex.coreProcessing.changeSet;

import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.core.servers.IServer;

public interface IChangeSetServer extends IServer<IChangeSetKey, IChangeSet>, IPurgeableServer
{
  /**
   * These filter names are capitalized, unlike the property name in IChangeSetKey ("changeSetId").
   */
  String FILTER_CHANGE_SET_ID             = "ChangeSetId";
  String FILTER_STATUS                    = "Status";
  String FILTER_MANUAL                    = "Manual";
  String FILTER_OWNER                     = "Owner";
  String FILTER_START_DATE_TIME           = "StartDateTime";
  String FILTER_END_DATE_TIME             = "EndDateTime";
  String FILTER_LAST_BROADCAST_DATE_TIME  = "LastBroadcastDateTime";
}
