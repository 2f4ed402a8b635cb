package com.lorvemex.coreProcessing.transactionRecoveryDeviceStatus;

import com.lorvemex.core.servers.IServer;
import com.lorvemex.coreProcessing.broadcast.IBroadcastDeviceStatusKey;

/**
 * Interface implemented by server classes which load and save objects that implement 
 * {@link ITransactionRecoveryDeviceStatus}.
 * <p>
 * <strong>
 * Note that clients should only make use of the methods defined in this interface
 * as the concrete implementation of the server (defined by the 
 * {@link TransactionRecoveryDeviceStatusDBServer} class) is only encoded to be appropriate with the
 * {@link TransactionRecoveryDeviceStatus} class, but this may change as the application evolves.
 * </strong>
 * </p>
 */
public interface ITransactionRecoveryDeviceStatusServer extends IServer<IBroadcastDeviceStatusKey, ITransactionRecoveryDeviceStatus> {
}
