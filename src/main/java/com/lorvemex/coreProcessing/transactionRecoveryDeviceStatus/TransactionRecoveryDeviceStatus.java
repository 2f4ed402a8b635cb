package com.lorvemex.coreProcessing.transactionRecoveryDeviceStatus;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.broadcast.BroadcastDeviceStatus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

 /**
 * Device status for transaction recoveries.
 *
 * Used to track the status of a particular transaction recovery notification
 * as it is received by a given device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionRecoveryDeviceStatus", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(name = "transactionRecoveryDeviceStatus", namespace = "http://www.lorvemex.com/core")
public class TransactionRecoveryDeviceStatus extends BroadcastDeviceStatus implements ITransactionRecoveryDeviceStatus
{

	/** Initialise logger for class. */
	private static final Logger logger = Logger.getLogger(TransactionRecoveryDeviceStatus.class);
   

    // ------------------------------------------------------------------------
    // Class definitions :
    // ------------------------------------------------------------------------

    /**
     * Unique ID for Object streaming.
     */
     private static final long serialVersionUID = 1L;

    /**
     *  The name of the entity.
     */
    public static final String ENTITY_NAME = "transactionRecoveryDeviceStatus";

	/** Qualified name of the entity. */
	public static final QName ENTITY_QNAME =
		new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /** The name of the data type. */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.TransactionRecoveryDeviceStatus";
    
    /** IApplicationProcessDataType instance. */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, ITransactionRecoveryDeviceStatus.class.getName());

	/** Transient id, excluded from XML binding. */
	@XmlTransient
	private String id = null;

	// The key is rebuilt on every call from the current broadcast and device ids, so it reflects
	// later changes to either id. The two ids are passed in the order the key constructor expects.
	@Override
	public ITransactionRecoveryDeviceStatusKey getKey()
	{
		return new TransactionRecoveryDeviceStatusKey(this.getBroadcastId(),this.getDeviceId());
	}

	/**
	 * @see com.lorvemex.core.entities.BaseEntity#getEntityQName()
	 */
	@Override
    public QName getEntityQName()
	{
		// This is the entity's own QName, distinct from the key's QName.
		// TransactionRecoveryDeviceStatusKey.getKeyedEntityQName returns this same value to link
		// the key back to this entity.
		return ENTITY_QNAME;
	}
}
