package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Used to provide a response on the creation of a new scheduled job, with its job Id and the job entity.
 * SCHEDULED PROCESS INVOKE RESPONSE
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduledProcessInvokeResponse", namespace = "http://www.lorvemex.com/core", propOrder = { "jobId", "job" })
@XmlRootElement(name = "scheduledProcessInvokeResponse", namespace = "http://www.lorvemex.com/core")
public class ScheduledProcessInvokeResponse implements IScheduledProcessInvokeResponse
{

	private static final Logger logger = Logger.getLogger(ScheduledProcessInvokeResponse.class);
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "scheduledProcessInvokeResponse";
	// This must stay in step with @XmlRootElement's name and namespace and with the "core" prefix.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
			ScheduledProcessInvokeResponse.ENTITY_NAME, "core");

	/* This is the core specific application process data type name for this object */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.core.ScheduledProcessInvokeResponse";
	/* This is the core specific application process data Type object for this object which matches the 
	 * data type name above 
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ScheduledProcessInvokeResponse.ENTITY_DATA_TYPE_NAME, IScheduledProcessInvokeResponse.class.getName());

	/* ********** Class Properties ********** */
	private String jobId = null;
	// The field is typed by interface, so JAXB is told to build a ScheduledJob when unmarshalling.
	@XmlElement(type = ScheduledJob.class)
	private IScheduledJob job = null;

	/**
	 * Sets the scheduled job Id
	 * @param jobId The job Id for the requested scheduled job
	 */
	public void setJobId(String jobId)
	{
		// Null is kept as given and read back as "" through getJobId.
		this.jobId = jobId;
	}

	/**
	 * Gets the scheduled job Id
	 * @return The job Id for the requested scheduled job
	 */
	public String getJobId()
	{
		// The job Id is carried as a String here, while ScheduledProcessStatusRequest takes it as
		// a long. Callers convert between the two.
		return (this.jobId == null ? "" : this.jobId);
	}

	/**
	 * Sets the scheduled job entity on the response
	 * @param job The scheduled job entity
	 */
	public void setJob(IScheduledJob job)
	{
		this.job = job;
	}

	/**
	 * Gets the scheduled job entity on the response
	 * @return The scheduled job entity 
	 */
	public IScheduledJob getJob()
	{
		// Null until setJob is called. Unlike getJobId, there is no empty default.
		return this.job;
	}

	/**
	 * Gets the entity data type object from this entity class
	 * @return ENTITY_DATA_TYPE
	 */
	public IApplicationProcessDataType getEntityDataType()
	{
		// Typed against IScheduledProcessInvokeResponse, the interface, not this class.
		return ScheduledProcessInvokeResponse.ENTITY_DATA_TYPE;
	}

	/**
	 * Gets the entity QName from this entity class
	 * @return ENTITY_QNAME
	 */
	public QName getEntityQName()
	{
		return ScheduledProcessInvokeResponse.ENTITY_QNAME;
	}
}
