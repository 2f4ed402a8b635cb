/*
 * Identifies one broadcast device status record by the pair of broadcast id and device id, and
 * maps to the XML element broadcastDeviceStatusKey with field access, both id fields being
 * XmlTransient. The setters record each change through markDirty, while the two-argument
 * constructor stores its values directly. getComponents exposes both parts as name/value pairs,
 * but the primary id is the broadcast id alone.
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
 * Concrete Broadcast device status key
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="BroadcastDeviceStatusKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="broadcastDeviceStatusKey", namespace = "http://www.lorvemex.com/core")
public class BroadcastDeviceStatusKey extends BaseEntityKey implements IBroadcastDeviceStatusKey {
	
	/**
	 # Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The entity name
	 */
	public static final String ENTITY_NAME = "broadcastDeviceStatusKey";
	
	/**
	 * The fully qualified entity name
	 */
	public static final QName ENTITY_QNAME = new QName(
		"http://www.lorvemex.com/core",
		ENTITY_NAME,
		"core");
	
	/**
	 * The broadcast id
	 */
	@XmlTransient
	private String broadcastId = "";
	
	/**
	 * The device id
	 */
	@XmlTransient
	private String deviceId = "";
	
	/**
	 * Constructor
	 */
	public BroadcastDeviceStatusKey() {
		super();
	}
	
	/**
	 * Constructor
	 * @param broadcastId	The broadcast id
	 * @param deviceId		The device id
	 */
	public BroadcastDeviceStatusKey(String broadcastId, String deviceId) {
		super();
		// Assigned directly rather than through the setters, so markDirty is not called for
		// constructor values.
		this.broadcastId = broadcastId;
		this.deviceId = deviceId;
	}

	/**
	 * @see com.lorvemex.core.entities.BaseEntityKey#getKeyedEntityQName()
	 */
	public QName getKeyedEntityQName() {
		// Names the status entity this key points at; getEntityQName below names the key type
		// itself.
		return BroadcastDeviceStatus.ENTITY_QNAME;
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
		// Marks the key changed after every assignment, including one made through setPrimaryId.
		// The annotations declare 1 to 44 characters, but the body itself does not check the
		// length.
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
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastDeviceStatusKey#setDeviceId(java.lang.String)
	 */
	@Override
	@Required
	@Key
	@ValidateString(maxLength = 40, minLength = 1)
	public void setDeviceId(String deviceId)
		throws PropertyValidationException {
		this.deviceId = deviceId;
		// The declared limits for the device id are 1 to 40 characters.
		markDirty();
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastDeviceStatusKey#getDeviceId()
	 */
	@Override
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * @see com.lorvemex.core.entities.BaseEntityCoreImpl#getComponents()
	 */
	@Override
	public String[][] getComponents() {
		// Pairs come in broadcastId, deviceId order and hold the raw fields, so a null id stays
		// null rather than becoming text.
		String[][] components = {
			{"broadcastId", broadcastId},
			{"deviceId", deviceId}
		};
		return components;
	}

	/**
	 * @see com.lorvemex.core.entities.BaseEntity#getPrimaryId()
	 */
	protected String getPrimaryId() {
		// Only the broadcast id serves as the primary id; the device id is not part of it.
		return getBroadcastId();
	}

	/**
	 * @see com.lorvemex.core.entities.BaseEntity#setPrimaryId(java.lang.String)
	 */
	protected void setPrimaryId(String primaryId) 
		throws PropertyValidationException {
		setBroadcastId(primaryId);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
