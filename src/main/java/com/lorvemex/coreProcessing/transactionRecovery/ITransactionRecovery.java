package com.lorvemex.coreProcessing.transactionRecovery;

import com.lorvemex.core.entities.ITimePeriod;
import com.lorvemex.coreProcessing.broadcast.IBroadcast;

import java.util.Date;
import java.util.List;

/**
 * Represents the data used to perform transaction recovery for missing devices
 */
public interface ITransactionRecovery extends IBroadcast {

	/**
	 * The field name of the Resend Transactions From field
	 */
	public static final String PROPERTY_RESEND_TRANSACTION_FROM = "resendTransactionsFrom";

	/**
	 * Sets the date/time of the earliest transaction to resend
	 *
	 * @param resendTransactionsFrom
	 *            Earliest Time of transactions to resend
	 */
	public void setResendTransactionsFrom(Date resendTransactionsFrom);

	/**
	 * Gets the date/time of the earliest transaction to resend
	 *
	 * @return Earliest Time of transactions to resend
	 */
	public Date getResendTransactionsFrom();

	/**
	 * The field name of the Resend Transactions To field
	 */
	public static final String PROPERTY_RESEND_TRANSACTION_TO = "resendTransactionsTo";

	/**
	 * Sets the date/time of the latest transaction to resend
	 *
	 * @param resendTransactionsTo
	 *            Latest Time of transactions to resend
	 */
	public void setResendTransactionsTo(Date resendTransactionsTo);

	/**
	 * Gets the date/time of the latest transaction to resend
	 *
	 * @return Latest Time of transactions to resend
	 */
	public Date getResendTransactionsTo();

	/**
	 * The field name of the send to recovery queue field
	 */
	public static final String PROPERTY_SEND_TO_RECOVERY_QUEUE = "sendToRecoveryQueue";

	/**
	 * Sets whether the transactions are to be re-sent to the recovery queue
	 *
	 * @param sendToRecoveryQueue
	 *            If set to true transactions are re-sent to recovery queue and
	 *            false will not re-send to recovery queue
	 */
	public void setSendToRecoveryQueue(boolean sendToRecoveryQueue);

	/**
	 * Gets whether the transactions are to be re-sent to the recovery queue
	 *
	 * @return If true transactions are re-sent to recovery queue and false will
	 *         not re-send
	 */
	public boolean getSendToRecoveryQueue();

	/**
	 * The field name of the Transaction Types field
	 */
	public static final String PROPERTY_TRANSCTION_TYPES = "transactionTypes";

	/**
	 * Sets the types of transaction that need to be resent to missing device
	 * list
	 *
	 * @param transactionTypes
	 *            List of transactions that need to be resent
	 */
	public void setTransactionTypes(String[] transactionTypes);

	/**
	 * Gets the types of transaction that need to be resent to missing device
	 * list
	 *
	 * @return List of transactions that need to be resent
	 */
	public String[] getTransactionTypes();

	/**
	 * The application windows field name
	 */
	public static final String PROPERTY_APPLICATION_WINDOWS = "applicationWindows";

	/**
	 * Sets the list of application windows
	 *
	 * @param applicationWindows
	 *            List of allowed application windows
	 */
	public void setApplicationWindows(List<ITimePeriod> applicationWindows);

	/**
	 * Gets the list of application windows
	 *
	 * @return List of allowed application windows
	 */
	public List<ITimePeriod> getApplicationWindows();
}
