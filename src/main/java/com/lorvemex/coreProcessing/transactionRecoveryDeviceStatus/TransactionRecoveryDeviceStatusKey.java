package com.lorvemex.coreProcessing.transactionRecoveryDeviceStatus;

import com.lorvemex.coreProcessing.broadcast.BroadcastDeviceStatusKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The TransactionRecoveryDeviceStatusKey is a composite key made up of the broadcast id and the device id. 
 * This allows you to uniquely identify each record/object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionRecoveryDeviceStatusKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "transactionRecoveryDeviceStatusKey", namespace = "http://www.lorvemex.com/core")
public class TransactionRecoveryDeviceStatusKey extends BroadcastDeviceStatusKey implements ITransactionRecoveryDeviceStatusKey {

	/** Version number: change when the file contents are altered. */
    private static final long serialVersionUID = 1L;

	/** The name of the entity. */
	    public static final String ENTITY_NAME = "transactionRecoveryDeviceStatusKey";

	/** Qualified name of the entity. */
	public static final QName ENTITY_QNAME =
		new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /** The name of the data type. */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.TransactionRecoveryDeviceStatusKey";
    
    /**
     * Constructor.
     *
     * Initialises a new TransactionRecoveryDeviceStatusKey.
     */
    public TransactionRecoveryDeviceStatusKey()
    {
        // JAXB needs this no-argument constructor to create a key before filling its fields from
        // XML.
        super();
    }

    /**
     * Constructor.
     * 
     * @param broadcastId the broadcast id
     * @param deviceId the device id
     */
    public TransactionRecoveryDeviceStatusKey(String broadcastId, String deviceId){
    	// The argument order is broadcast id then device id, the same order
    	// TransactionRecoveryDeviceStatus.getKey uses.
    	super(broadcastId, deviceId);
    }

	/**
	 * @see com.lorvemex.core.entities.BaseKeyedEntity#getKeyedEntityQName()
	 */
	@Override
    public QName getKeyedEntityQName(){
		// This points to the entity's QName, not the key's. Swapping it with getEntityQName would
		// make the key name itself as the entity it identifies.
		return TransactionRecoveryDeviceStatus.ENTITY_QNAME;
	}

	/**
	 * @see AKey#getEntityQName()
	 */
	@Override
    public QName getEntityQName(){
		// This is the key's own QName, used when the key itself is named rather than the entity it
		// belongs to.
		return ENTITY_QNAME;
	}
}
