package com.lorvemex.coreProcessing.transactionRecovery;

import com.lorvemex.coreProcessing.broadcast.IBroadcastKey;

/**
 * The key for {@link TransactionRecovery}
 *
 */
public interface ITransactionRecoveryKey extends IBroadcastKey {

}
