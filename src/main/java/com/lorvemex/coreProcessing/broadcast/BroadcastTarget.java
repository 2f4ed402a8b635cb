/*
 * Holds one broadcast target as a JAXB-bound entity keyed by its connection point id, with a
 * localised name, a targeting type, a sequence number and a last-updated time. getKey builds a
 * BroadcastTargetKey from the stored id on demand, and setKeyProperties writes a key's id back, so
 * an entity and its key share one value. Only the getters for the id and the sequence turn null
 * into "" and 0; the others return the fields as stored.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.localisation.ILocaleStrings;
import com.lorvemex.core.localisation.LocaleStrings;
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
 * A target of a broadcast, identified by its connection point id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BroadcastTarget", namespace = "http://www.lorvemex.com/core", propOrder =
{
    "connectionPointId",
    "name",
    "targetType",
    "sequence",
    "lastUpdated",
})
@XmlRootElement(name = BroadcastTarget.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class BroadcastTarget
		implements IBroadcastTarget, ITimestampedEntity
{
	private static final Logger logger = Logger.getLogger(BroadcastTarget.class);

	private static final long	serialVersionUID					= 1L;
	
	public static final String	ENTITY_NAME							= "broadcastTarget";
	// Shared by getEntityQName and by BroadcastTargetKey.getKeyedEntityQName, so a target and its
	// key resolve to the same qualified name.
	public static final QName	ENTITY_QNAME						= new QName(
																			"http://www.lorvemex.com/core",
																			ENTITY_NAME,
																			"core");
	public static final String	ENTITY_DATA_TYPE_NAME				= "lorvemex.coreProcessing.broadcast.BroadcastTarget";
	
	// Pairs the data type name with the IBroadcastTarget interface name, not this class, and
	// getEntityDataType returns it unchanged for every instance.
	public static final IApplicationProcessDataType	ENTITY_DATA_TYPE	= new ApplicationProcessDataType(
																				ENTITY_DATA_TYPE_NAME,
																				IBroadcastTarget.class.getName());
	
	// BroadcastTargetKey uses this same constant as its own connection point id limit, so changing
	// it changes both.
	public static final int MAX_CONNECTION_POINT_ID_LENGTH	= 20;
	public static final int MAX_NAME_LENGTH					= 50;
	
	private String connectionPointId = null;
	
	@XmlElement(type = LocaleStrings.class)
	private ILocaleStrings name = new LocaleStrings(MAX_NAME_LENGTH);
	
	// Defaults to ALL for a target built with the no-argument constructor.
	private TargetingType targetType = TargetingType.ALL;
	
	private Date lastUpdated = null;
	
	private Integer sequence = null;
	
	@XmlTransient
	private String id = null;
	
	public BroadcastTarget()
	{
		//
		// purposefully left empty
		//
	}

	/**
	 * @param connectionPointId
	 */
	@Key
	@ValidateString(maxLength = MAX_CONNECTION_POINT_ID_LENGTH)
	public void setConnectionPointId(String connectionPointId)
		throws PropertyValidationException
	{
		this.connectionPointId = connectionPointId;
	}
	
	/**
	 * @return the connectionPointId, or an empty string if none is set
	 */
	public String getConnectionPointId()
	{
		// A target whose id was never set reports "" here, while getKey still passes the raw null
		// into its key.
		return (connectionPointId == null) ? "" : connectionPointId;
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastTarget#setName(com.lorvemex.core.localisation.ILocaleStrings)
	 */
	public void setName(ILocaleStrings name)
		throws PropertyValidationException
	{
		this.name = name;
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastTarget#getName()
	 */
	public ILocaleStrings getName()
	{
		return this.name;
	}
	
	/**
	 * @param targetType
	 */
	@Required
	public void setTargetType(TargetingType targetType)
		throws PropertyValidationException
	{
		this.targetType = targetType;
	}
	
	/**
	 * @return the targetType
	 */
	public TargetingType getTargetType()
	{
		return this.targetType;
	}

	/**
	 * @param sequence
	 */
	public void setSequence(Integer sequence)
	{
		this.sequence = sequence;
	}

	/**
	 * @return the sequence, or 0 if none is set
	 */
	public Integer getSequence()
	{
		// Auto-unboxes on the way out: an unset sequence gives 0, and after setSequence(7) the
		// result is 7.
		return (this.sequence == null) ? 0 : this.sequence;
	}
	
	/**
	 * @param lastUpdated
	 */
	public void setLastUpdated(Date lastUpdated)
		throws PropertyValidationException
	{
		this.lastUpdated = lastUpdated;
	}
	
	/**
	 * @return lastUpdated
	 */
	public Date getLastUpdated()
	{
		return this.lastUpdated;
	}
	
	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastTarget#getKey()
	 */
	public IBroadcastTargetKey getKey()
	{
		// Reads the field directly rather than through getConnectionPointId, so an unset id yields
		// a key holding null, not "". A new key is made on each call, so later changes to the
		// target do not reach a key taken earlier.
		return new BroadcastTargetKey(connectionPointId);
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastTarget#setKeyProperties(com.lorvemex.coreProcessing.broadcast.IBroadcastTargetKey)
	 */
	public void setKeyProperties(IBroadcastTargetKey key)
	{
		// Assigns the field directly instead of going through the annotated setter; a null key
		// throws NullPointerException.
		this.connectionPointId = key.getConnectionPointId();
	}

	/**
	 * @return the id
	 */
	public String getId()
	{
		return this.id;
	}

	/**
	 * @param id
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * This method will return the application data type which
	 * represents this entity.
	 * 
	 * @return The entity data type for this entity (not null).
	 */
	public IApplicationProcessDataType getEntityDataType()
	{
		return ENTITY_DATA_TYPE;
	}

	/**
	 * @return the QName of this entity
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
