package com.lorvemex.coreProcessing.transactionRecoveryNotification;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.updateNotification.UpdateNotification;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The transaction recovery notification is used to request a return of all
 * data related to one or more transaction files.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionRecoveryNotification", namespace = "http://www.lorvemex.com/core", propOrder = {
		"resendTransactionsFrom",
		"resendTransactionsTo",
		"sendToRecoveryQueue",
		"transactionTypes", 
		"maxTransactionsCount",
    "maxTransactionsPerRequest",
})
@XmlRootElement(name = "transactionRecoveryNotification", namespace = "http://www.lorvemex.com/core")
public class TransactionRecoveryNotification extends UpdateNotification implements ITransactionRecoveryNotification
{
	
	/** Initialise logger for class. */
	private static final Logger logger = Logger.getLogger(TransactionRecoveryNotification.class);
	
	/**
	 * Unique ID for Object streaming.
	 */
    private static final long serialVersionUID = 1L;

	/** The name of the entity. */
	public static final String ENTITY_NAME = "transactionRecoveryNotification";

	/** Qualified name of the entity. */
	public static final QName ENTITY_QNAME =
		new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /** The name of the data type. */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.TransactionRecoveryNotification";
    
    /** IApplicationProcessDataType instance. */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, ITransactionRecoveryNotification.class.getName());      

    /**
	 * The default maximum transactions count, used when no configuration property is set.
	 */
    private static final int MAXIMUM_TRANSACTION_COUNT = 1000;

    /**
	 * The default maximum transactions per request, used when no configuration property is set.
	 */
    private static final int MAX_TRANSACTIONS_PER_REQUEST = 10000;
    
    // The date from which all transactions must be resent
    private Date resendTransactionsFrom = null;
    
    // The date to which all transactions must be resent
    private Date resendTransactionsTo = null;
    
    // Flag indicating whether to send requested transactions to a recovery queue
    private Boolean sendToRecoveryQueue = null;
    
    /**
     * transactionTypes
     */
    @XmlElementWrapper(name = "transactionTypes")
    @XmlElement(name = "transactionType", type = String.class)
    private String[] transactionTypes = new String[0];
    
    /**
     * MaxTransactionsCount: the maximum number of transactions the initiator is prepared to receive.
     */
    private int maxTransactionsCount = PropertyRegistry.getCoreConfigs().getIntProperty("TransactionRecovery.MaximumTransactionsCount",MAXIMUM_TRANSACTION_COUNT);; 
    
    /**
     * The maximum number of transactions to send per request.
     */
    private int maxTransactionsPerRequest = PropertyRegistry.getCoreConfigs().getIntProperty("TransactionRecovery.MaxTransactionsPerRequest",MAX_TRANSACTIONS_PER_REQUEST);
    
    
	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.transactionRecoveryNotification.ITransactionRecoveryNotification#setResendTransactionsFrom(java.util.Date)
	 */
	@Override
    public void setResendTransactionsFrom(Date resendTransactionsFrom)
			throws PropertyValidationException
	{
		// The caller's Date object is kept, not copied, so later changes to it show through the
		// getter. Null is stored as is.
		this.resendTransactionsFrom = resendTransactionsFrom;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.transactionRecoveryNotification.ITransactionRecoveryNotification#getResendTransactionsFrom()
	 */
	@Override
    public Date getResendTransactionsFrom()
	{
		return resendTransactionsFrom;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.transactionRecoveryNotification.ITransactionRecoveryNotification#setResendTransactionsTo(java.util.Date)
	 */
	@Override
    public void setResendTransactionsTo(Date resendTransactionsTo)
			throws PropertyValidationException
	{
		// The caller's Date object is kept, not copied. Null is stored as is.
		this.resendTransactionsTo = resendTransactionsTo;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.transactionRecoveryNotification.ITransactionRecoveryNotification#getResendTransactionsTo()
	 */
	@Override
    public Date getResendTransactionsTo()
	{
		return resendTransactionsTo;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.transactionRecoveryNotification.ITransactionRecoveryNotification#setSendToRecoveryQueue(boolean)
	 */
	@Override
    public void setSendToRecoveryQueue(boolean sendToRecoveryQueue)
			throws PropertyValidationException
	{
		// The value is boxed into the Boolean field, so after this call the field is no longer
		// null.
		this.sendToRecoveryQueue = sendToRecoveryQueue;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.transactionRecoveryNotification.ITransactionRecoveryNotification#getSendToRecoveryQueue()
	 */
	@Override
    public boolean getSendToRecoveryQueue()
	{
		// The field stays null until set or unmarshalled. Null reads as false, so callers never
		// receive null.
		return sendToRecoveryQueue == null? false: sendToRecoveryQueue;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.transactionRecoveryNotification.ITransactionRecoveryNotification#setTransactionTypes(String[])
	 */
	@Override
    public void setTransactionTypes(String[] transactionTypes)
            throws PropertyValidationException
    {
	    // Null is accepted, which replaces the default empty array. After that,
	    // getTransactionTypes returns null.
	    this.transactionTypes = transactionTypes;
    }

	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.transactionRecoveryNotification.ITransactionRecoveryNotification#getTransactionTypes()
	 */
	@Override
    public String[] getTransactionTypes()
	{
		// This returns the stored array itself, so changes made through it alter this
		// notification.
		return transactionTypes;		
	}

	/**
	 * Set the maximum number of transactions to send when the transaction recovery response is received.
	 */
	@Override
    public void setMaxTransactionsCount(int maxTransactionCount){
		// The value is stored without a range check, so zero or a negative count is kept.
		maxTransactionsCount=maxTransactionCount;
	}
		
	/**
	 * @see com.lorvemex.coreProcessing.transactionRecoveryNotification.ITransactionRecoveryNotification#getMaxTransactionsCount()
	 */
	@Override
    public int getMaxTransactionsCount(){
		// Field initializers run on every construction, including the one JAXB uses. Unless set or
		// present in XML, this is the TransactionRecovery.MaximumTransactionsCount property read
		// at construction. If that property is absent, the value is 1000.
		return maxTransactionsCount;
	}
	
	/**
	 * Get the maximum number of transactions to send.
	 */
    @Override
    public int getMaxTransactionsPerRequest() {
        // Unless set or present in XML, this is the TransactionRecovery.MaxTransactionsPerRequest
        // property read at construction. If that property is absent, the value is 10000.
        return maxTransactionsPerRequest;
    }
	
	/**
	 * set the maximum transactions to send
	 */
    @Override
    public void setMaxTransactionsPerRequest(int maxTransactionsPerRequest) {
        // The value is stored without a range check.
        this.maxTransactionsPerRequest = maxTransactionsPerRequest;
    }
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.updateNotification.UpdateNotification#getBaseEntityName()
	 */
	@Override
	public String getBaseEntityName() {
		// This returns the entity name, not the key's name "transactionRecoveryNotificationKey".
		return ENTITY_NAME;
	}

	@Override
    public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	// The key is built from the update id alone, as a new object on each call.
	@Override
    public ITransactionRecoveryNotificationKey getKey()
	{
		return new TransactionRecoveryNotificationKey(getUpdateId());
	}
	
}
