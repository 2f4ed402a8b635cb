package com.lorvemex.coreProcessing.transactionRecoveryNotification;

import com.lorvemex.coreProcessing.updateNotification.UpdateNotificationKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The TransactionRecoveryNotificationKey is an unique id belonging to a TransactionRecoveryNotification. 
 * This allows you to uniquely identify each record/object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionRecoveryNotificationKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "transactionRecoveryNotificationKey", namespace = "http://www.lorvemex.com/core")
public class TransactionRecoveryNotificationKey extends UpdateNotificationKey implements
        ITransactionRecoveryNotificationKey
{

    /** Version number: change when the file contents are altered. */
    private static final long serialVersionUID = 1L;

    /** The name of the entity. */
    public static final String ENTITY_NAME = "transactionRecoveryNotificationKey";

    /** Qualified name of the entity. */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /** The name of the data type. */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.TransactionRecoveryNotificationKey";

    /**
     * Constructor.
     * Initialises a new TransactionRecoveryNotificationKey.
     */
    public TransactionRecoveryNotificationKey()
    {
        // JAXB needs this no-argument constructor to create a key before filling its fields from
        // XML.
        super();
    }

    /**
     * Constructor.
     * 
     * Initialise a new TransactionRecoveryNotificationKey.
     * 
     * @param identifier the identifier
     */
    public TransactionRecoveryNotificationKey(String identifier)
    {
        // The single identifier is the update id, matching TransactionRecoveryNotification.getKey.
        super(identifier);
    }

    /*
     * @see com.lorvemex.core.entities.BaseKeyedEntity#getKeyedEntityQName()
     */
    @Override
    public QName getKeyedEntityQName()
    {
    		// This points to the notification's QName, linking the key to the entity it
    		// identifies.
    		return TransactionRecoveryNotification.ENTITY_QNAME;
	}

	/**
	 * @see AKey#getEntityQName()
	 */
	@Override
    public QName getEntityQName(){
		// This is the key's own QName, distinct from the entity QName returned by
		// getKeyedEntityQName.
		return ENTITY_QNAME;
	}
}
