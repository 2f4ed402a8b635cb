/*
 * Identifies a broadcast by its id alone and maps to the XML element broadcastKey, with the id
 * field marked XmlTransient. The setter and setPrimaryId mark the key dirty, while the constructor
 * stores the id directly.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Concrete Broadcast key
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="BroadcastKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="broadcastKey", namespace = "http://www.lorvemex.com/core")
public class BroadcastKey extends BaseEntityKey implements IBroadcastKey {
	
	/**
	 # Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The entity name
	 */
	public static final String ENTITY_NAME = "broadcastKey";
	
	/**
	 * The fully qualified entity name
	 */
	public static final QName ENTITY_QNAME = new QName(
		"http://www.lorvemex.com/core",
		ENTITY_NAME,
		"core");
	
	/*
	 * The id of the broadcast.
	 */
	@XmlTransient
	private String broadcastId = "";
	
	/**
	 * Constructor
	 */
	public BroadcastKey() {
		super();
	}
	
	/**
	 * Constructor
	 * 
	 * @param	broadcastId	The identifier of the broadcast.
	 */
	public BroadcastKey(String broadcastId) {
		super();
		this.broadcastId = broadcastId;
	}

	public QName getKeyedEntityQName() {
		// Points at the Broadcast entity, whereas getEntityQName below names this key type.
		return Broadcast.ENTITY_QNAME;
	}
	
	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastKey#setBroadcastId(java.lang.String)
	 */
	@Override
	@Required
	@Key
	@ValidateString(maxLength = 44, minLength = 1)
	public void setBroadcastId(String broadcastId) 
		throws PropertyValidationException {
		this.broadcastId = broadcastId;
		// Declared limits are 1 to 44 characters, the same as for the broadcast id in the device
		// status key.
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
		String[][] components = {
			{"broadcastId", String.valueOf(broadcastId)}
		};
		return components;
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
		// Routed through the setter, so changing the primary id also marks the key dirty.
		setBroadcastId(primaryId);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
