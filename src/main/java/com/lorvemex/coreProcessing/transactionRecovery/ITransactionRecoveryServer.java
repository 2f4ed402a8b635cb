package com.lorvemex.coreProcessing.transactionRecovery;

import com.lorvemex.core.servers.IServer;
import com.lorvemex.coreProcessing.broadcast.IBroadcastKey;

/**
 * Interface to the Database server for {@link TransactionRecovery} Entity
 *
 */
public interface ITransactionRecoveryServer extends IServer<IBroadcastKey, ITransactionRecovery> {

}
