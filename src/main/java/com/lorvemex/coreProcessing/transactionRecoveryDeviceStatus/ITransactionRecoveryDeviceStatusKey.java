package com.lorvemex.coreProcessing.transactionRecoveryDeviceStatus;

import com.lorvemex.coreProcessing.broadcast.IBroadcastDeviceStatusKey;

/**
 * Interface definition of an ITransactionRecoveryDeviceStatusKey entity.
 * 
 * <p>
 * <strong>
 * Only use methods defined in this interface as code should not rely on the 
 * concrete implementation defined by the {@link TransactionRecoveryDeviceStatusKey} 
 * class, as this could change over time.
 * </strong>
 * </p>
 */
public interface ITransactionRecoveryDeviceStatusKey extends IBroadcastDeviceStatusKey {

}
