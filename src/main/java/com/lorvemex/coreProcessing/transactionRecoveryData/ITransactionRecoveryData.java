/*
 * Contract for one transaction recovery record, keyed by transaction id, recovery id and device
 * id, with the property names and status values that other classes use by name.
 */
package com.lorvemex.coreProcessing.transactionRecoveryData;

import com.lorvemex.core.entities.IKeyedEntity;

import java.util.Date;

public interface ITransactionRecoveryData extends IKeyedEntity<ITransactionRecoveryDataKey> {
    /**
     * These names are the columns TransactionRecoveryDataDBServer lists and the names
     * TransactionRecoveryDataKey pairs with its key values.
     */
    public static final String PROPERTY_TRANSACTION_ID = "transactionId"; //$NON-NLS-1$
    public static final String PROPERTY_RECOVERY_ID = "transactionRecoveryId"; //$NON-NLS-1$
    public static final String PROPERTY_DEVICE_ID = "deviceId"; //$NON-NLS-1$
    public static final String PROPERTY_TRANSACTION_TYPE= "transactionType"; //$NON-NLS-1$
    public static final String PROPERTY_TRANSACTION_STATUS= "transactionStatus"; //$NON-NLS-1$
    public static final String PROPERTY_LAST_UPDATED = "lastUpdated"; //$NON-NLS-1$
    
    /**
     * TransactionRecoveryData reports a status of PENDING when none is set, matching
     * STATUS_PENDING.
     */
    public static final String STATUS_RECEIVED = "RECEIVED"; //$NON-NLS-1$
    public static final String STATUS_PENDING = "PENDING"; //$NON-NLS-1$
    public static final String FAILED = "FAILED"; //$NON-NLS-1$

    public void setTransactionId(String id);
    public String getTransactionId();

    public void setTransactionType(String transactionType);
    public String getTransactionType();
    
    public void setTransactionStatus(String transactionStatus);
    public String getTransactionStatus();
    
    public void setTransactionRecoveryId(String id);
    public String getTransactionRecoveryId();

    public void setDeviceId(String deviceId);
    public String getDeviceId();

    /**
     * lastUpdated has no default in TransactionRecoveryData and may be null.
     */
    public void setLastUpdated(Date date);
    public Date getLastUpdated();
}
