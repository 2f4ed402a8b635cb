/*
 * Holds the settings for one transaction recovery run as a broadcast entity mapped to XML: the
 * time range of transactions to resend, whether they go to the recovery queue, which transaction
 * types, and the allowed application windows. JAXB reads and writes the fields directly, in the
 * order set by the interface's property-name constants. Setters store what they are given without
 * checking it, and getKey builds a fresh key from the inherited broadcast id on each call.
 */
package com.lorvemex.coreProcessing.transactionRecovery;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimePeriod;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.broadcast.Broadcast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Represents the data used to perform transaction recovery for missing devices
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionRecovery", namespace = "http://www.lorvemex.com/core", propOrder = {
		ITransactionRecovery.PROPERTY_RESEND_TRANSACTION_FROM, ITransactionRecovery.PROPERTY_RESEND_TRANSACTION_TO,
		ITransactionRecovery.PROPERTY_SEND_TO_RECOVERY_QUEUE, ITransactionRecovery.PROPERTY_TRANSCTION_TYPES,
		ITransactionRecovery.PROPERTY_APPLICATION_WINDOWS, })
@XmlRootElement(name = TransactionRecovery.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class TransactionRecovery extends Broadcast implements ITransactionRecovery {
	private static final Logger logger = Logger.getLogger(TransactionRecovery.class);

	/**
	 * TransactionRecovery version as a Long value
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * String name for {@link TransactionRecovery} in XML elements
	 */
	public static final String ENTITY_NAME = "transactionRecovery";

	/**
	 * QName for mapping objects of this type to XML elements
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * String name for the Transaction Recovery Data Type
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.TransactionRecovery";

	/**
	 * The data type for TransactionRecovery Type
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ENTITY_DATA_TYPE_NAME, ITransactionRecovery.class.getName());

	// Null until set; with field access JAXB by default leaves null fields out of the XML it
	// writes.
	private Date resendTransactionsFrom = null;

	private Date resendTransactionsTo = null;

	// A Boolean rather than a boolean so that an unset flag can be told apart from false; the
	// getter reads null as false.
	private Boolean sendToRecoveryQueue = null;

	// Written as a transactionTypes wrapper element with one transactionType child per entry; it
	// starts as an empty array, so the getter returns non-null unless the setter is passed null.
	@XmlElementWrapper(name = "transactionTypes")
	@XmlElement(name = "transactionType", type = String.class)
	private String[] transactionTypes = new String[0];

	// Starts empty rather than null, which matters because CheckExecutionTimeExceededAction calls
	// isEmpty on it without a null check.
	@XmlElement(name = PROPERTY_APPLICATION_WINDOWS)
	@XmlJavaTypeAdapter(value = WrappedArrayListAdapter.class)
	private List<ITimePeriod> applicationWindows = new ArrayList<ITimePeriod>();

	// The interface method declares no exceptions, so by Java override rules
	// PropertyValidationException must be unchecked here.
	@Override
	public void setResendTransactionsFrom(Date resendTransactionsFrom) throws PropertyValidationException {
		this.resendTransactionsFrom = resendTransactionsFrom;
	}

	@Override
	public Date getResendTransactionsFrom() {
		return resendTransactionsFrom;
	}

	@Override
	public void setResendTransactionsTo(Date resendTransactionsTo) throws PropertyValidationException {
		this.resendTransactionsTo = resendTransactionsTo;
	}

	@Override
	public Date getResendTransactionsTo() {
		return resendTransactionsTo;
	}

	@Override
	public void setSendToRecoveryQueue(boolean sendToRecoveryQueue) throws PropertyValidationException {
		this.sendToRecoveryQueue = sendToRecoveryQueue;
	}

	@Override
	public boolean getSendToRecoveryQueue() {
		// Gives false both when the flag was set false and when it was never set or absent from
		// the XML.
		return sendToRecoveryQueue == null ? false : sendToRecoveryQueue.booleanValue();
	}

	@Override
	public void setTransactionTypes(String[] transactionTypes) throws PropertyValidationException {
		this.transactionTypes = transactionTypes;
	}

	@Override
	public String[] getTransactionTypes() {
		return transactionTypes;
	}

	@Override
	public void setApplicationWindows(List<ITimePeriod> applicationWindows) {
		this.applicationWindows = applicationWindows;
	}

	@Override
	public List<ITimePeriod> getApplicationWindows() {
		// Returns the stored list itself, so CheckExecutionTimeExceededAction's in-place sort
		// reorders this entity's windows.
		return applicationWindows;
	}

	@Override
	public ITransactionRecoveryKey getKey() {
		// A new key object is built on every call, so changing the broadcast id later is reflected
		// in the next key.
		return new TransactionRecoveryKey(getBroadcastId());
	}

	@Override
	public QName getEntityQName() {
		// Same QName as the root element name, used where the framework maps this entity to XML.
		return ENTITY_QNAME;
	}

}
