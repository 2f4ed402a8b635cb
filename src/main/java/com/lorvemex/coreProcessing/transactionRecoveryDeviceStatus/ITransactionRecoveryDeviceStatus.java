package com.lorvemex.coreProcessing.transactionRecoveryDeviceStatus;

import com.lorvemex.coreProcessing.broadcast.IBroadcastDeviceStatus;

/**
 * Interface definition of an ITransactionRecoveryDeviceStatus entity.
 * <p>
 * <strong>
 * Only use methods defined in this interface as code should not rely on the
 * concrete implementation defined by the {@link TransactionRecoveryDeviceStatus}
 * class, as this could change over time.
 * </strong>
 * </p>
 */
public interface ITransactionRecoveryDeviceStatus extends IBroadcastDeviceStatus {
	 
    /** The status to indicate that the device was selected to receive the notification. */
    static final int STATUS_SENT =  1;
    
    /** The status to indicate that the device has acknowledged the notification. */
    static final int STATUS_ACKNOWLEDGED = 6;
    
    /** The status to indicate that some of the requested transactions have been received. */
    static final int PARTIALY_RECEIVED = 7;  
}
