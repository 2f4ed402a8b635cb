/*
 * Carries the key of the one broadcast whose status is asked for, bound to XML as a single
 * broadcastKey element. The field stays null until setBroadcastKey is called, and the getter
 * returns it as stored.
 */
package com.lorvemex.coreProcessing.broadcast;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A request to check the status of the broadcast with the given key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckBroadcastStatusRequest", namespace = "http://www.lorvemex.com/core", propOrder =
{
 "broadcastKey"
	})
@XmlRootElement(name = CheckBroadcastStatusRequest.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class CheckBroadcastStatusRequest
implements ICheckBroadcastStatusRequest
{
	private static final long	serialVersionUID			= 1L;

	public static final String	ENTITY_NAME					= "checkBroadcastStatusRequest";
	public static final QName	ENTITY_QNAME				= new QName(
			"http://www.lorvemex.com/core",
			ENTITY_NAME,
			"core");

	// The field is typed by the interface, so the element names BroadcastKey as the concrete class
	// JAXB creates when reading the element back.
	@XmlElement(name = "broadcastKey", type = BroadcastKey.class)
	private IBroadcastKey broadcastKey = null;

	/**
	 * The default constructor
	 */
	public CheckBroadcastStatusRequest()
	{
		//
		// purposefully left empty
		//
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.ICheckBroadcastStatusRequest#getBroadcastKey()
	 */
	public IBroadcastKey getBroadcastKey()
	{
		return broadcastKey;
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.ICheckBroadcastStatusRequest#setBroadcastKey(com.lorvemex.coreProcessing.broadcast.IBroadcastKey)
	 */
	public void setBroadcastKey(IBroadcastKey key)
	{
		// Stores the given reference itself; passing null clears the key.
		this.broadcastKey = key;
	}

	/**
	 * @return the QName of this entity
	 */
	public QName getEntityQName()
	{
		// The same constant for every instance, built from ENTITY_NAME in the core namespace.
		return ENTITY_QNAME;
	}
}
