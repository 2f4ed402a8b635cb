/*
 * Contract for an acknowledgement entity that carries a list of transaction recovery records
 * through a setter and a getter.
 */
package com.lorvemex.coreProcessing.transactionRecoveryAcknowledgement;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.coreProcessing.transactionRecoveryData.TransactionRecoveryData;

import java.util.List;

public interface ITransactionRecoveryAcknowledgement extends IEntity  {
    public void setTransactions(List<TransactionRecoveryData> transactions);
    public List<TransactionRecoveryData> getTransactions();
}
