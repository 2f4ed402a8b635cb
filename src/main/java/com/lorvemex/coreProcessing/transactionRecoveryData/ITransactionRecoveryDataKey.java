/*
 * Contract for the three-part key of a transaction recovery record: transaction id, recovery id
 * and device id.
 */
package com.lorvemex.coreProcessing.transactionRecoveryData;

import com.lorvemex.core.entities.IEntityKey;

public interface ITransactionRecoveryDataKey extends IEntityKey {
	public void setTransactionId(String id);
	public String getTransactionId();

	public void setTransactionRecoveryId(String id);
	public String getTransactionRecoveryId();

	public void setDeviceId(String deviceId);
	public String getDeviceId();
	
}
