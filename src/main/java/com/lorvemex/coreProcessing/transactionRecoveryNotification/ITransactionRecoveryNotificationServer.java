package com.lorvemex.coreProcessing.transactionRecoveryNotification;

import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.coreProcessing.updateNotification.IUpdateNotificationKey;

/**
 * Interface implemented by server classes which load and save objects that implement 
 * {@link ITransactionRecoveryNotification}.
 * <p>
 * <strong>
 * Note that clients should only make use of the methods defined in this interface
 * as the concrete implementation of the server (defined by the 
 * {@link TransactionRecoveryNotificationDBServer} class) is only encoded to be appropriate with the
 * {@link TransactionRecoveryNotification} class, but this may change as the application
 * evolves.
 * </strong>
 * </p>
 */
public interface ITransactionRecoveryNotificationServer extends
        IServer<IUpdateNotificationKey, ITransactionRecoveryNotification>, IPurgeableServer
{
}
