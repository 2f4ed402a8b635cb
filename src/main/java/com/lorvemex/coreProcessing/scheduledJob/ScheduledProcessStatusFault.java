package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.XMLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;
import javax.xml.ws.WebFault;

/**
 * SCHEDULED PROCESS STATUS FAULT
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduledProcessStatusFault", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(name = "scheduledProcessStatusFault", namespace = "http://www.lorvemex.com/core")
@WebFault(name = "scheduledProcessStatusFault", targetNamespace = "http://www.lorvemex.com/core")
public class ScheduledProcessStatusFault extends XMLException implements IScheduledProcessStatusFault
{
	private static final Logger logger = Logger.getLogger(ScheduledProcessStatusFault.class);
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "scheduledProcessStatusFault";
	// The QName must agree with both @XmlRootElement and @WebFault, which use the same name and
	// namespace.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
			ScheduledProcessStatusFault.ENTITY_NAME, "core");

	/* This is the core specific application process data type name for this object */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.core.ScheduledProcessStatusFault";
	/* This is the core specific application process data Type object for this object which matches the 
	 * data type name above 
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ScheduledProcessStatusFault.ENTITY_DATA_TYPE_NAME, IScheduledProcessStatusFault.class.getName());

	// A no-argument constructor is needed so that JAXB can create the fault when unmarshalling.
	public ScheduledProcessStatusFault()
	{
		super();
	}

	// The code and message are passed unchanged to XMLException, which holds them. This class adds
	// no fields of its own, hence the empty propOrder.
	public ScheduledProcessStatusFault(String errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}

	// Message only, with no error code. Whatever default that leaves is set by XMLException.
	public ScheduledProcessStatusFault(String errorMessage)
	{
		super(errorMessage);
	}

	/**
	 * Gets the entity data type object from this entity class
	 * @return ENTITY_DATA_TYPE
	 */
	public IApplicationProcessDataType getEntityDataType()
	{
		// Typed against IScheduledProcessStatusFault, the interface, not this class.
		return ScheduledProcessStatusFault.ENTITY_DATA_TYPE;
	}

	/**
	 * Gets the entity QName from this entity class
	 * @return ENTITY_QNAME
	 */
	public QName getEntityQName()
	{
		return ScheduledProcessStatusFault.ENTITY_QNAME;
	}

}
