/*
 * Holds a stored broadcast setup (an identifier, a description, an authorisation code and
 * broadcast details) and binds it to XML through its fields, in the element order given by
 * propOrder. Its key comes from the identifier field alone: getKey wraps that field in a new
 * PredefinedBroadcastKey, and setKeyProperties copies it back from a key, so the two stay linked
 * only through this field. The setter bodies only assign values. Required, key and length limits
 * are declared through annotations that use the constants below.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Implementation class for the predefined broadcast.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PredefinedBroadcast", namespace = "http://www.lorvemex.com/core", propOrder = { "broadcastDetails",
		"description", "lastUpdated", "predefinedBroadcastId", "authorisationCode" })
@XmlRootElement(name = "predefinedBroadcast", namespace = "http://www.lorvemex.com/core")
public class PredefinedBroadcast implements IPredefinedBroadcast, ITimestampedEntity
{
	private static final Logger logger = Logger.getLogger(PredefinedBroadcast.class);

	/**
	 * The serial version identifier.
	 */
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "predefinedBroadcast";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.PredefinedBroadcast";
	// Pairs the data type name with the interface's class name, so the type is tied to
	// IPredefinedBroadcast rather than to this implementation class.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ENTITY_DATA_TYPE_NAME, IPredefinedBroadcast.class.getName());
	// Upper length bounds used by the setter annotations; the privilege bound is the one applied
	// to authorisationCode.
	public static final int MAX_PREDEFINED_BROADCAST_ID_LENGTH = 20;
	public static final int MAX_DESCRIPTION_LENGTH = 50;
	public static final int MAX_PRIVILEGE_ID_LENGTH = 80;	

	private Date lastUpdated = null;
	private String predefinedBroadcastId = null;	
	private String description = null;
	// The field is declared as the interface, so the XmlElement type tells JAXB which concrete
	// class to read and write; it starts as an empty DataBroadcastDetails, so getBroadcastDetails
	// returns non-null until a caller sets null.
	@XmlElement(type = DataBroadcastDetails.class)
	private IBroadcastDetails broadcastDetails = new DataBroadcastDetails();
	private String authorisationCode = null;
	// XmlTransient and absence from propOrder keep this identifier out of the XML form.
	@XmlTransient
	private String id = null;

	/*
	 * @see com.lorvemex.core.entities.ITimestampedEntity#setLastUpdated(java.util.Date)
	 */
	public void setLastUpdated(Date lastUpdated) throws PropertyValidationException
	{
		this.lastUpdated = lastUpdated;
	}

	/*
	 * @see com.lorvemex.core.entities.ITimestampedEntity#getLastUpdated()
	 */
	public Date getLastUpdated()
	{
		return lastUpdated;
	}
	
	/*
	 * @see com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcast#setPredefinedBroadcastId(java.lang.String)
	 */
	@Override
	@Required
	@Key
	@ValidateString(maxLength = MAX_PREDEFINED_BROADCAST_ID_LENGTH, minLength = 1)
	public void setPredefinedBroadcastId(String predefinedBroadcastId) throws PropertyValidationException
	{
		// Nothing is checked here; the annotations declare a length of 1 to 20 characters and mark
		// this as the key property.
		this.predefinedBroadcastId = predefinedBroadcastId;
	}

	/*
	 * @see com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcast#getPredefinedBroadcastId()
	 */
	@Override
	public String getPredefinedBroadcastId()
	{
		// Unset reads as "" rather than null, while getKey reads the raw field.
		return predefinedBroadcastId == null ? "" : predefinedBroadcastId;
	}
	
	/*
	 * @see com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcast#setDescription(java.lang.String)
	 */
	@Override
	@Required
	@ValidateString(maxLength = MAX_DESCRIPTION_LENGTH, minLength = 1)
	public void setDescription(String description) throws PropertyValidationException
	{
		this.description = description;
	}

	/*
	 * @see com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcast#getDescription()
	 */
	@Override
	public String getDescription()
	{
		return description == null ? "" : description;
	}

	/*
	 * @see com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcast#setBroadcastDetails(com.lorvemex.coreProcessing.broadcast.IBroadcastDetails)
	 */
	@Override
	@Required
	public void setBroadcastDetails(IBroadcastDetails broadcastDetails) throws PropertyValidationException
	{
		this.broadcastDetails = broadcastDetails;
	}

	/*
	 * @see com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcast#getBroadcastDetails()
	 */
	@Override
	public IBroadcastDetails getBroadcastDetails()
	{
		return broadcastDetails;
	}

	/*
	 * @see com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcast#setAuthorisationCode(java.lang.String)
	 */
	@Override
	@ValidateString(maxLength = MAX_PRIVILEGE_ID_LENGTH)
	public void setAuthorisationCode(String authorisationCode) throws PropertyValidationException
	{
		// Optional, with a limit of 80 characters and no minimum length.
		this.authorisationCode = authorisationCode;
	}

	/*
	 * @see com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcast#getAuthorisationCode()
	 */
	@Override
	public String getAuthorisationCode()
	{
		// Unlike the identifier and description getters, null is returned as it is.
		return authorisationCode;
	}
	
	/*
	 * @see com.lorvemex.core.entities.IEntity#getKey()
	 */
	@Override
	public IPredefinedBroadcastKey getKey()
	{
		// Builds a new key on every call from the raw field, so an unset identifier gives a key
		// holding null, not "". Changing the returned key later does not change this entity.
		return new PredefinedBroadcastKey(predefinedBroadcastId);
	}

	/*
	 * @see com.lorvemex.core.entities.IKeyedEntity#setKeyProperties(com.lorvemex.core.entities.IEntityKey)
	 */
	@Override
	public void setKeyProperties(IPredefinedBroadcastKey key)
	{
		// Copies only the identifier; the key is dereferenced, so it must not be null.
		predefinedBroadcastId = key.getPredefinedBroadcastId();
	}

	/*
	 * Returns the identifier.
	 */
	public String getId()
	{
		return id;
	}

	/*
	 * Sets the identifier.
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	
	/**
	 * @return The entity data type.
	 */
	public IApplicationProcessDataType getEntityDataType()
	{
		return ENTITY_DATA_TYPE;
	}

	/**
	 * @return The entity QName.
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
