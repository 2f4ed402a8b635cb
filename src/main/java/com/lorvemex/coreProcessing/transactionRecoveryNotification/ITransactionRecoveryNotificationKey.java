package com.lorvemex.coreProcessing.transactionRecoveryNotification;

import com.lorvemex.coreProcessing.updateNotification.IUpdateNotificationKey;

/**
 * Interface definition of an ITransactionRecoveryNotificationKey entity.
 * 
 * <p>
 * <strong>
 * Only use methods defined in this interface as code should not rely on the 
 * concrete implementation defined by the {@link TransactionRecoveryNotificationKey} 
 * class, as this could change over time.
 * </strong>
 * </p>
 */
public interface ITransactionRecoveryNotificationKey extends IUpdateNotificationKey
{
}
