package com.lorvemex.coreProcessing.transactionRecoveryNotification;

import com.lorvemex.coreProcessing.updateNotification.IUpdateNotification;

import java.util.Date;

/**
 * The transaction recovery notification is used to request a return of all
 * data related to one or more transaction files.
 */
public interface ITransactionRecoveryNotification extends IUpdateNotification
{
   /**
     * Sets the resend transactions from
     * 
     * @param resendTransactionsFrom
     *            the date from which transactions should be resent
     */
    void setResendTransactionsFrom(Date resendTransactionsFrom);

    /**
     * Gets the resend transactions from.
     * 
     * @return resendTransactionsFrom
     *         The transactions returned should be from this date.
     */
    Date getResendTransactionsFrom();

    /**
     * Sets the resend transactions to.
     * 
     * @param resendTransactionsTo
     *             the date to which transactions should be resent
     */
    void setResendTransactionsTo(Date resendTransactionsTo);

    /**
     * Gets the resend transactions to.
     * 
     * @return resendTransactionsTo
     *         The transactions returned should be to this date.
     */
    Date getResendTransactionsTo();
    
    /**
     * Sets the send to recovery queue flag
     * 
     * @param sendToRecoveryQueue
     *            to indicate if the requested transactions should be saved in a recovery queue
     */
    void setSendToRecoveryQueue(boolean sendToRecoveryQueue);

    /**
     * Gets the set to recovery queue.
     *
     * @return the set to recovery queue flag
     */
    boolean getSendToRecoveryQueue();
    
    /**
     * Sets the transaction types
     * 
     * @param transactionTypes
     *              The transaction types for which to retrieve data
     */
    void setTransactionTypes(String[] transactionTypes);
    
    /**
     * Gets the transaction types
     * @return  String array of transaction types 
     *          The transaction types for which to retrieve data
     */
    String[]getTransactionTypes();    
    
    /**
     * Sets the MaxTransactionCount property
     * @param maxTransactionCount
     */
    void setMaxTransactionsCount(int maxTransactionCount);
    
    /**
     * Gets the MaxTransactionsCount property
     * @return MaxTransactionsCount
     */
    int getMaxTransactionsCount();
    
    /**
     * Get the maximum number of transactions to send.
     * @return maxTransactionsPerRequest
     */
    int getMaxTransactionsPerRequest();
    
    /**
     * set the maximum transactions to send
     * @param maxTransactionsPerRequest
     */
    void setMaxTransactionsPerRequest(int maxTransactionsPerRequest);
}
