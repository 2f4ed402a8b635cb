/*
 * Declares a purgeable server that stores update notifications under update notification keys.
 */
package com.lorvemex.coreProcessing.updateNotification;

import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.core.servers.IServer;

public interface IUpdateNotificationServer extends IServer<IUpdateNotificationKey, IUpdateNotification>, IPurgeableServer {
}
