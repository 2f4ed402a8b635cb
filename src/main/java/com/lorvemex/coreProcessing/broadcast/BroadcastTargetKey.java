/*
 * Identifies a broadcast target by its single connection point id and plugs that id into the
 * BaseEntityKey contract through getComponents, getPrimaryId and setPrimaryId. Setting the id
 * through the setter or through setPrimaryId also calls markDirty, while the one-argument
 * constructor assigns it without that call.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The key of a broadcast target, made up of its connection point id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BroadcastTargetKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = BroadcastTargetKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class BroadcastTargetKey
	extends BaseEntityKey
	implements IBroadcastTargetKey
{
	private static final long	serialVersionUID			= 1L;
	
	public static final String	ENTITY_NAME					= "broadcastTargetKey";
	/**
	 * Differs from the target's QName, which getKeyedEntityQName returns instead.
	 */
	public static final QName	ENTITY_QNAME				= new QName(
																	"http://www.lorvemex.com/core",
																	ENTITY_NAME,
																	"core");
	
	public static final String	ENTITY_DATA_TYPE_NAME		= "lorvemex.coreProcessing.broadcast.BroadcastTargetKey";
	
	public BroadcastTargetKey()
	{
		//
		// purposefully left empty
		//
	}

	/**
	 * @param connectionPointId
	 */
	public BroadcastTargetKey(String connectionPointId)
	{
		// Direct field assignment: markDirty is not called here, unlike in setConnectionPointId.
		this.connectionPointId	= connectionPointId;
	}
	
	/**
	 * @return the QName of the entity this key identifies
	 */
	public QName getKeyedEntityQName()
	{
		return BroadcastTarget.ENTITY_QNAME;
	}

	/**
	 * Excluded from XML binding, so this class writes no connection point id element of its own.
	 */
	@XmlTransient
	private String connectionPointId = null;

	/**
	 * @param connectionPointId
	 */
	@Key
	@ValidateString(maxLength = BroadcastTarget.MAX_CONNECTION_POINT_ID_LENGTH, minLength = 0)
	public void setConnectionPointId(String connectionPointId)
		throws PropertyValidationException
	{
		this.connectionPointId = connectionPointId;
		// Runs after the assignment, so the key already holds the new value when it is marked.
		markDirty();
	}
	
	/**
	 * @return the connectionPointId
	 */
	public String getConnectionPointId()
	{
		return this.connectionPointId;
	}

	/**
	 * @see com.lorvemex.core.entities.BaseEntityKey#getComponents()
	 */
	public String[][] getComponents()
	{
		// One name/value pair; the value is null when no id was given, as with the no-argument
		// constructor.
		String[][] components =
		{
			{
				"connectionPointId", connectionPointId
			}
		};

		return components;
	}

	/**
	 * @see com.lorvemex.core.entities.BaseEntityKey#getPrimaryId()
	 */
	protected String getPrimaryId()
	{
		return this.getConnectionPointId();
	}
	
	/**
	 * @see com.lorvemex.core.entities.BaseEntityKey#setPrimaryId(java.lang.String)
	 */
	protected void setPrimaryId(String primaryId)
		throws PropertyValidationException
	{
		// Goes through setConnectionPointId, so a primary id set this way also calls markDirty.
		this.setConnectionPointId(primaryId);
	}

	/**
	 * @return the QName of this key
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
