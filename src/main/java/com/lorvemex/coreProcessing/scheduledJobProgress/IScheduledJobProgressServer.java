/*
 * Binds the generic entity server contract to progress keys and progress records.
 */
package com.lorvemex.coreProcessing.scheduledJobProgress;

import com.lorvemex.core.servers.IServer;

public interface IScheduledJobProgressServer extends IServer<IScheduledJobProgressKey, IScheduledJobProgress>
{

}
