package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Used to return a current status job enquiry request regarding a scheduled process
 * SCHEDULED PROCESS STATUS RESPONSE
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduledProcessStatusResponse", namespace = "http://www.lorvemex.com/core", propOrder = { "job" })
@XmlRootElement(name = "scheduledProcessStatusResponse", namespace = "http://www.lorvemex.com/core")
public class ScheduledProcessStatusResponse implements IScheduledProcessStatusResponse
{

	private static final Logger logger = Logger.getLogger(ScheduledProcessStatusResponse.class);
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "scheduledProcessStatusResponse";
	// This must match @XmlRootElement's name and namespace and use the "core" prefix.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
			ScheduledProcessStatusResponse.ENTITY_NAME, "core");

	/* This is the core specific application process data type name for this object */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.core.ScheduledProcessStatusResponse";
	/* This is the core specific application process data Type object for this object which matches the 
	 * data type name above 
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ScheduledProcessStatusResponse.ENTITY_DATA_TYPE_NAME, IScheduledProcessStatusResponse.class.getName());

	/* ********** Class Properties ********** */
	private ScheduledJob job = null;

	/**
	 * Sets the scheduled job entity on the response
	 * @param job The scheduled job entity
	 */
	public void setJob(ScheduledJob job)
	{
		// The field has the concrete ScheduledJob type, so JAXB needs no @XmlElement type hint.
		// Narrowing it to IScheduledJob would require one.
		this.job = job;
	}

	/**
	 * Gets the scheduled job entity on the response
	 * @return The scheduled job entity 
	 */
	public ScheduledJob getJob()
	{
		// Null until setJob is called.
		return this.job;
	}

	/**
	 * Gets the entity data type object from this entity class
	 * @return ENTITY_DATA_TYPE
	 */
	public IApplicationProcessDataType getEntityDataType()
	{
		// Typed against IScheduledProcessStatusResponse, the interface, not this class.
		return ScheduledProcessStatusResponse.ENTITY_DATA_TYPE;
	}

	/**
	 * Gets the entity QName from this entity class
	 * @return ENTITY_QNAME
	 */
	public QName getEntityQName()
	{
		return ScheduledProcessStatusResponse.ENTITY_QNAME;
	}
}
