/*
 * Server contract for transaction recovery records, keyed by their three-part key.
 */
package com.lorvemex.coreProcessing.transactionRecoveryData;

import com.lorvemex.core.servers.IServer;

public interface ITransactionRecoveryDataServer extends IServer<ITransactionRecoveryDataKey, ITransactionRecoveryData> {

}
