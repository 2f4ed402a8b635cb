package com.lorvemex.coreProcessing.updateNotification;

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
 * An update notification key
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateNotificationKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UpdateNotificationKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UpdateNotificationKey extends BaseEntityKey implements IUpdateNotificationKey {
	
	/** The serial version ID */
	private static final long serialVersionUID = 1L;

	/** Entity name and QName */
	public static final String ENTITY_NAME = "updateNotificationKey";
	/**
	 * This QName names the key element. getKeyedEntityQName names the entity the key identifies.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/** The update ID */
	@XmlTransient
	private String updateId = "";

	/**
	 * Default constructor
	 */
	public UpdateNotificationKey() {
	}
	
	/**
	 * Constructor
	 * @param updateId the update ID
	 */
	public UpdateNotificationKey(String updateId) {
		// Stores the argument as given. getKey in UpdateNotification may pass null here.
		this.updateId = updateId;
	}
	
	/**
	 * Returns the keyed entity's QName
	 */
	public QName getKeyedEntityQName() {
		// Returns the notification's QName, not this key's.
		return UpdateNotification.ENTITY_QNAME;
	}
	
	/** 
	 * {@inheritDoc} 
	 */
	@Override
	@Required
	@Key
	@ValidateString(maxLength = UpdateNotification.MAX_UPDATE_ID_LENGTH, minLength = 1)
	public void setUpdateId(String updateId) throws PropertyValidationException {
		// Same rules as the entity's update ID: required, from 1 to 44 characters.
		this.updateId = updateId;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public String getUpdateId() {
		// Returns the raw field. It starts as the empty string but can hold null after
		// construction.
		return updateId;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public String[][] getComponents() {
		// A single name/value pair. The name matches PROPERTY_UPDATE_ID and is the only channel
		// for this XmlTransient field.
		String[][] components = {{ "updateId", this.updateId }};
		return components;
	}

	/**
	 * Returns the primary ID of the entity
	 * @return the primary ID of the entity
	 */
	protected String getPrimaryId() {
		return getUpdateId();
	}

	/**
	 * Sets the primary ID of the entity
	 * @throws PropertyValidationException
	 */
	protected void setPrimaryId(String primaryId) throws PropertyValidationException {
		// Goes through setUpdateId, so the primary ID and the update ID are one field.
		setUpdateId(primaryId);
	}

	/** 
	 * {@inheritDoc} 
	 */
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
