/*
 * Identifies a predefined broadcast by a single identifier string. getComponents exposes it as one
 * name/value pair, and getPrimaryId and setPrimaryId route through the public accessors. Only the
 * setter marks the key dirty through BaseEntityKey; the constructors do not.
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
 * The implementation class for {@link IPredefinedBroadcastKey}
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PredefinedBroadcastKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "predefinedBroadcastKey", namespace = "http://www.lorvemex.com/core")
public class PredefinedBroadcastKey extends BaseEntityKey implements IPredefinedBroadcastKey
{
	/**
	 * The serial version identifier.
	 */
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "predefinedBroadcastKey";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");

	/**
	 * Defaults to "" so a key built with no arguments reports an empty string rather than null;
	 * XmlTransient keeps the field out of field-bound XML.
	 */
	@XmlTransient
	private String predefinedBroadcastId = "";

	/**
	 * Constructor
	 */
	public PredefinedBroadcastKey()
	{
	}
	
	/**
	 * Constructor
	 * 
	 * @param predefinedBroadcastId The corresponding IPredefinedBroadcast
	 *            predefined broadcast identifier.
	 */
	public PredefinedBroadcastKey(String predefinedBroadcastId)
	{
		// Stored as given, null included, with no validation and no markDirty call.
		this.predefinedBroadcastId = predefinedBroadcastId;
	}

	/*
	 * @see com.lorvemex.core.entities.IEntityKey#getKeyedEntityQName()
	 */
	public QName getKeyedEntityQName()
	{
		// Returns the QName of the entity this key identifies, not the key's own QName, which
		// getEntityQName returns.
		return PredefinedBroadcast.ENTITY_QNAME;
	}

	/*
	 * @see com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcastKey#setPredefinedBroadcastId(java.lang.String)
	 */
	@Override
	@Required
	@Key
	@ValidateString (maxLength = PredefinedBroadcast.MAX_PREDEFINED_BROADCAST_ID_LENGTH, minLength = 1)
	public void setPredefinedBroadcastId(String predefinedBroadcastId) throws PropertyValidationException
	{
		this.predefinedBroadcastId = predefinedBroadcastId;
		// Flags the change after assigning; the constraints match the entity's identifier setter.
		markDirty();
	}
	
	/*
	 * @see com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcastKey#getPredefinedBroadcastId()
	 */
	@Override
	public String getPredefinedBroadcastId()
	{
		return predefinedBroadcastId;
	}

	/*
	 * @see com.lorvemex.core.entities.BaseEntityKey#getComponents()
	 */
	@Override
	public String[][] getComponents()
	{
		// One row per key property, holding the name and then the value: identifier "WEEKLY" gives
		// {{"predefinedBroadcastId", "WEEKLY"}}.
		String[][] components =
			{ { PROPERTY_PREDEFINED_BROADCAST_ID,
				predefinedBroadcastId } };

		return components;
	}

	/*
	 * Returns the primary id, which is the predefined broadcast id.
	 */
	protected String getPrimaryId()
	{
		return getPredefinedBroadcastId();
	}

	/*
	 * Sets the primary id, which is the predefined broadcast id.
	 */
	protected void setPrimaryId(String primaryId) throws PropertyValidationException
	{
		// Goes through the public setter, so this path also marks the key dirty.
		setPredefinedBroadcastId(primaryId);
	}

	/**
	 * @return The entity QName.
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
