package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.InvokeProcessServiceMessage;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.ValidateLong;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Used to request the current status of a scheduled process.
 * SCHEDULED PROCESS STATUS REQUEST
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduledProcessStatusRequest", namespace = "http://www.lorvemex.com/core", propOrder = { "jobId" })
@XmlRootElement(name = "scheduledProcessStatusRequest", namespace = "http://www.lorvemex.com/core")
public class ScheduledProcessStatusRequest extends InvokeProcessServiceMessage implements IScheduledProcessStatusRequest
{

	private static final Logger logger = Logger.getLogger(ScheduledProcessStatusRequest.class);
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "scheduledProcessStatusRequest";
	// This must match @XmlRootElement's name and namespace and use the "core" prefix.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
			ScheduledProcessStatusRequest.ENTITY_NAME, "core");

	/* This is the core specific application process data type name for this object */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.core.ScheduledProcessStatusRequest";
	/* This is the core specific application process data Type object for this object which matches the 
	 * data type name above 
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ScheduledProcessStatusRequest.ENTITY_DATA_TYPE_NAME, IScheduledProcessStatusRequest.class.getName());

	/* ********** Class Properties ********** */
	private long jobId = 0;

	/**
	 * Sets the Id of the job whose status is requested
	 * @param jobId The job Id to be checked
	 */
	@ValidateLong(minValue = 0)
	public void setJobId(long jobId) throws PropertyValidationException
	{
		// @ValidateLong declares 0 as the lowest accepted id. The unset default of 0 also meets
		// that bound, so 0 cannot be told apart from "not set".
		this.jobId = jobId;
	}

	/**
	 * Gets the Id of the job whose status is requested
	 * @return jobId The job Id to be checked
	 */
	public long getJobId()
	{
		// Never null, since the field is a primitive long. 0 is returned when no id was set.
		return this.jobId;
	}

	/**
	 * Gets the entity data type object from this entity class
	 * @return ENTITY_DATA_TYPE
	 */
	public IApplicationProcessDataType getEntityDataType()
	{
		// Typed against IScheduledProcessStatusRequest, the interface, not this class.
		return ScheduledProcessStatusRequest.ENTITY_DATA_TYPE;
	}

	/**
	 * Gets the entity QName from this entity class
	 * @return ENTITY_QNAME
	 */
	public QName getEntityQName()
	{
		return ScheduledProcessStatusRequest.ENTITY_QNAME;
	}
}
