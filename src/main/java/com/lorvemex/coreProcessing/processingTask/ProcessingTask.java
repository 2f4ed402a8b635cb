/*
 * Holds one processing task as a JAXB-serializable entity whose fields are written in the fixed
 * propOrder sequence. Every attribute starts null, and the getters turn an unset taskId or
 * expectedDuration into 0 and an unset string into an empty string, so callers cannot tell unset
 * from zero or empty. Status and the dates are returned as stored, possibly null. The key is built
 * from taskId on demand by getKey and copied back by setKeyProperties, so the entity and its
 * ProcessingTaskKey share only that one value.
 */
package com.lorvemex.coreProcessing.processingTask;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Field access means JAXB reads the private fields directly, so each propOrder entry must match a
 * non-transient field name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessingTask", namespace = "http://www.lorvemex.com/core",
		propOrder = {"taskId", "status", "lastUpdated", "createdAt", "expectedDuration", "estimatedCompletionTime", "workerId", "type", "correlationData", "referenceData", "dataSource", "jobId"})
@XmlRootElement(name = "processingTask", namespace = "http://www.lorvemex.com/core")
public class ProcessingTask implements IProcessingTask, ITimestampedEntity
{
	// Version
	private static final long serialVersionUID = 1;

	// Entity details
	public static final String ENTITY_NAME = "processingTask";
	// Identifies the entity itself; ProcessingTaskKey returns this same QName as its keyed entity,
	// and the DB server uses it to look up the persistence mapping.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "processingTask", "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.processingNode.ProcessingTask";
	// Registers the data type under ENTITY_DATA_TYPE_NAME with the interface class name, not this
	// class.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IProcessingTask.class.getName());

	// Attributes
	private Long taskId = null;
	private ProcessingTaskStatus status = null;
	private Date lastUpdated = null;
	private Date createdAt = null;
	private Long expectedDuration = null;
	private Date estimatedCompletionTime = null;
	private String workerId = null;
	private String type = null;
	private String correlationData = null;
	private String referenceData = null;
	private String dataSource = null;
	private String jobId = null;

	// Kept out of the XML form; it is a separate string id unrelated to taskId and to the key.
	@XmlTransient
	private String id = null;

	// Set
	@Required
	@Key
	@Override
	public void setTaskId(long id) throws PropertyValidationException
	{
		this.taskId = id;
	}

	// Get
	@Override
	public long getTaskId()
	{
		return taskId == null ? 0 : taskId.longValue();
	}

	// Set
	@Override
	public void setStatus(ProcessingTaskStatus status) throws PropertyValidationException
	{
		this.status = status;
	}

	// Get
	@Override
	public ProcessingTaskStatus getStatus()
	{
		// Unlike the string and numeric getters, no default is substituted here: an unset status
		// comes back as null.
		return status;
	}

	// Set
	public void setLastUpdated(Date lastUpdated) throws PropertyValidationException
	{
		this.lastUpdated = lastUpdated;
	}

	// Get
	public Date getLastUpdated()
	{
		return lastUpdated;
	}

	// Set
	@Override
	public void setCreatedAt(Date createdAt) throws PropertyValidationException
	{
		this.createdAt = createdAt;
	}

	// Get
	@Override
	public Date getCreatedAt()
	{
		return createdAt;
	}

	@Override
	public void setExpectedDuration(long expectedDuration) throws PropertyValidationException
	{
		this.expectedDuration = expectedDuration;
	}

	@Override
	public long getExpectedDuration()
	{
		return expectedDuration == null ? 0 : expectedDuration.longValue();
	}

	@Override
	public void setEstimatedCompletionTime(Date estimatedCompleitionTime) throws PropertyValidationException
	{
		this.estimatedCompletionTime = estimatedCompleitionTime;
	}

	@Override
	public Date getEstimatedCompletionTime()
	{
		return estimatedCompletionTime;
	}

	// Set
	@Override
	public void setWorkerId(String workerId) throws PropertyValidationException
	{
		this.workerId = workerId;
	}

	// Get
	@Override
	public String getWorkerId()
	{
		return workerId == null ? "" : workerId;
	}

	@Override
	public void setType(String type) throws PropertyValidationException
	{
		this.type = type;
	}

	@Override
	public String getType()
	{
		return type == null ? "" : type;
	}

	// Set
	@Override
	public void setCorrelationData(String correlationData) throws PropertyValidationException
	{
		this.correlationData = correlationData;
	}

	// Get
	@Override
	public String getCorrelationData()
	{
		return correlationData == null ? "" : correlationData;
	}

	// Set
	@Override
	public void setReferenceData(String referenceData) throws PropertyValidationException
	{
		this.referenceData = referenceData;
	}

	// Get
	@Override
	public String getReferenceData()
	{
		return referenceData == null ? "" : referenceData;
	}

	// Set
	@Override
	public void setDataSource(String dataSource) throws PropertyValidationException
	{
		this.dataSource = dataSource;
	}

	// Get
	@Override
	public String getDataSource()
	{
		return dataSource == null ? "" : dataSource;
	}

	// Set
	@Override
	public void setJobId(String jobId) throws PropertyValidationException
	{
		this.jobId = jobId;
	}

	// Get
	@Override
	public String getJobId()
	{
		return jobId == null ? "" : jobId;
	}

	// Key
	@Override
	public IProcessingTaskKey getKey()
	{
		// Builds a new key on each call from the boxed field; if taskId was never set the key
		// holds null, and its getTaskId then reports 0.
		return new ProcessingTaskKey(taskId);
	}

	// Set key properties
	@Override
	public void setKeyProperties(IProcessingTaskKey key)
	{
		// Copies through the key's primitive getter, so a key with no id sets taskId to 0 rather
		// than leaving it null.
		this.taskId = key.getTaskId();
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}



}
