package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Broadcast lock key implementation using the broadcast id
 * Also contains a pseudo-entity name of broadcastLock.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="BroadcastLockKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="broadcastLockKey", namespace = "http://www.lorvemex.com/core")
public class BroadcastLockKey extends BaseEntityKey implements IBroadcastLockKey {
	
	/**
	 # Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The pseudo entity name
	 */
	public static final String PSUEDO_ENTITY_NAME = "broadcastLock";
	
	/**
	 * The entity name
	 */
	public static final String ENTITY_NAME = "broadcastLockKey";
	
	/**
	 * The fully qualified entity name
	 */
	public static final QName ENTITY_QNAME = new QName(
		"http://www.lorvemex.com/core",
		ENTITY_NAME,
		"core");
	
    /**
     * The fully qualified psuedo entity name
     */
    public static final QName PSUEDO_ENTITY_QNAME = new QName(
        "http://www.lorvemex.com/core",
        PSUEDO_ENTITY_NAME,
        "core");

	/**
	 * The broadcast id
	 */
	@XmlTransient
	private String broadcastId = "";
	
	/**
	 * Constructor
	 */
	public BroadcastLockKey() {
		super();
	}
	
	/**
	 * Constructor
	 * @param broadcastId	The broadcast id
	 */
	public BroadcastLockKey(String broadcastId) {
		super();
		// Assigns directly, bypassing the setter and markDirty.
		this.broadcastId = broadcastId;
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastKey#setBroadcastId(java.lang.String)
	 */
	@Override
	@Required
	@Key
	public void setBroadcastId(String broadcastId) 
		throws PropertyValidationException {
		// No length limits are declared here, unlike the 1 to 44 characters on BroadcastKey.
		this.broadcastId = broadcastId;
		markDirty();
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastKey#getBroadcastId()
	 */
	@Override
	public String getBroadcastId() {
		return broadcastId;
	}

	/**
	 * @see com.lorvemex.core.entities.BaseEntityCoreImpl#getComponents()
	 */
	@Override
	public String[][] getComponents() {
		// The id is passed as stored, so a null from the constructor stays null.
		String[][] components = {
			{"broadcastId", broadcastId}
		};
		return components;
	}

    public QName getKeyedEntityQName() {
        // Keys the broadcastLock pseudo-entity, not the broadcast entity, so the id is the same
        // but the keyed QName differs.
        return PSUEDO_ENTITY_QNAME;
    }

    /**
	 * @see com.lorvemex.core.entities.BaseEntity#getPrimaryId()
	 */
	protected String getPrimaryId() {
		return getBroadcastId();
	}

	/**
	 * @see com.lorvemex.core.entities.BaseEntity#setPrimaryId(java.lang.String)
	 */
	protected void setPrimaryId(String primaryId) 
		throws PropertyValidationException {
		// Routed through the setter so the key is marked dirty.
		setBroadcastId(primaryId);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
