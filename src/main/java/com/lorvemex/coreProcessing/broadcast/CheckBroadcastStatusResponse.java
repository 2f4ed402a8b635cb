/*
 * Carries the BroadcastJobStatus that answers a status check, bound to XML as one
 * broadcastJobStatus element. The status stays null until setBroadcastJobStatus is called, so a
 * reader must allow for a response that carries no status.
 */
package com.lorvemex.coreProcessing.broadcast;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The response to a broadcast status check, holding the broadcast job status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckBroadcastStatusResponse", namespace = "http://www.lorvemex.com/core", propOrder =
{
 "broadcastJobStatus"
	})
@XmlRootElement(name = CheckBroadcastStatusResponse.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class CheckBroadcastStatusResponse
implements ICheckBroadcastStatusResponse
{
	private static final long	serialVersionUID			= 1L;

	public static final String	ENTITY_NAME					= "checkBroadcastStatusResponse";
	public static final QName	ENTITY_QNAME				= new QName(
			"http://www.lorvemex.com/core",
			ENTITY_NAME,
			"core");

	// Named to match the single entry in propOrder; while null, JAXB leaves the element out of the
	// written response.
	@XmlElement(name = "broadcastJobStatus")
	private BroadcastJobStatus broadcastJobStatus = null;

	/**
	 * The default constructor
	 */
	public CheckBroadcastStatusResponse()
	{
		//
		// purposefully left empty
		//
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.ICheckBroadcastStatusResponse#getBroadcastJobStatus()
	 */
	public BroadcastJobStatus getBroadcastJobStatus()
	{
		return broadcastJobStatus;
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.ICheckBroadcastStatusResponse#setBroadcastJobStatus(com.lorvemex.coreProcessing.broadcast.BroadcastJobStatus)
	 */
	public void setBroadcastJobStatus(BroadcastJobStatus status)
	{
		// Replaces any earlier status; null is accepted and leaves the response without one.
		this.broadcastJobStatus = status;
	}

	/**
	 * @return the QName of this entity
	 */
	public QName getEntityQName()
	{
		// The same constant for every instance, and distinct from the request's QName.
		return ENTITY_QNAME;
	}
}
