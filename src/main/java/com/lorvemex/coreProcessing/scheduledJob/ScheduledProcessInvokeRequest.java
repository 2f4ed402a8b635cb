package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.InvokeProcessServiceMessage;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Used to request the creation of a new scheduled job, which will itself then pass an invoke process service request
 * extended with the run-at date and time.
 * The correlation data can contain the correlation data that the requester wishes to be passed to the scheduled process.
 * SCHEDULED PROCESS INVOKE REQUEST
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduledProcessInvokeRequest", namespace = "http://www.lorvemex.com/core",
		propOrder = { "wrapperProcessId", "runAtDateTime", "runtimeContext", "runAtDeviceId", "replyToConnectedProcessId",
				"replyToConnectionPointId", "requestingUser", "referenceId", "correlationData", "retryDelay",
				"retryLimit", "description", "preferredProcessingMethod", "type", "subType" })
@XmlRootElement(name = "scheduledProcessInvokeRequest", namespace = "http://www.lorvemex.com/core")
public class ScheduledProcessInvokeRequest extends InvokeProcessServiceMessage implements IScheduledProcessInvokeRequest
{

	private static final Logger logger = Logger.getLogger(ScheduledProcessInvokeRequest.class);
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "scheduledProcessInvokeRequest";
	// The QName must use the same namespace and local name as @XmlRootElement above, and the same
	// "core" prefix that package-info binds. If they drift apart, getEntityQName no longer names
	// the element this class marshals to.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
			ScheduledProcessInvokeRequest.ENTITY_NAME, "core");

	/* This is the core specific application process data type name for this object */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.core.ScheduledProcessInvokeRequest";
	/* This is the core specific application process data Type object for this object which matches the 
	 * data type name above 
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ScheduledProcessInvokeRequest.ENTITY_DATA_TYPE_NAME, IScheduledProcessInvokeRequest.class.getName());

	/* ********** Class Properties ********** */
	private String wrapperProcessId = null;
	// With field access, JAXB reads and writes these fields directly, so a null field is left out
	// of the XML. The getters' substitution of "" or 0 never reaches the wire. Every field must
	// appear in propOrder, and the element order follows propOrder, not declaration order.
	private Date runAtDateTime = null;
	private String runAtDeviceId = null;
	private String runtimeContext = null;
	private String requestingUser = null;
	private String referenceId = null;
	// An interface cannot be bound by JAXB, so this names the concrete class created when
	// unmarshalling correlationData.
	@XmlElement(type = XMLApplicationProcessData.class)
	private IXMLApplicationProcessData correlationData = new XMLApplicationProcessData();
	private String replyToConnectedProcessId = null;
	private String replyToConnectionPointId = null;
	// The retry values are boxed so that "not set" stays null and is left out of the XML. The
	// getters still report 0 for an unset value.
	private Long retryDelay = null;
	private Integer retryLimit = null;
	private String description = null;
	private String preferredProcessingMethod = null;
	private String type = null;
	private String subType = null;

	/**
	 * Sets the wrapper process Id to link to the actual process.
	 * @param wrapperProcessId
	 */
	public void setWrapperProcessId(String wrapperProcessId) throws PropertyValidationException
	{
		// Null is stored as given. getWrapperProcessId turns it into "", so callers cannot tell
		// null from empty.
		this.wrapperProcessId = wrapperProcessId;
	}

	/**
	 * Gets the wrapper process Id that links to the actual process Id to be executed
	 * @return wrapperProcessId
	 */
	public String getWrapperProcessId()
	{
		// Returns "" rather than null, so callers may compare without a null check.
		return (this.wrapperProcessId == null ? "" : this.wrapperProcessId);
	}

	/**
	 * Sets the the date and time when the process should be invoked
	 * @param runAtDateTime
	 */
	public void setRunAtDateTime(Date runAtDateTime) throws PropertyValidationException
	{
		this.runAtDateTime = runAtDateTime;
	}

	/**
	 * Gets the the date and time when the process should be invoked
	 * @return runAtDateTime
	 */
	public Date getRunAtDateTime()
	{
		// Returns null when unset. There is no default date, unlike the string getters.
		return this.runAtDateTime;
	}

	/**
	 * Sets the device Id on which to run the process
	 * @param runAtDeviceId
	 */
	public void setRunAtDeviceId(String runAtDeviceId) throws PropertyValidationException
	{
		this.runAtDeviceId = runAtDeviceId;
	}

	/**
	 * Gets the device Id on which to run the process
	 * @return runAtDeviceId
	 */
	public String getRunAtDeviceId()
	{
		return (this.runAtDeviceId == null ? "" : this.runAtDeviceId);
	}

	/**
	 * Sets the Run time context
	 * @param runtimeContext
	 */
	public void setRuntimeContext(String runtimeContext) throws PropertyValidationException
	{
		this.runtimeContext = runtimeContext;
	}

	/**
	 * Gets the Run time context
	 * @return runtimeContext
	 */
	public String getRuntimeContext()
	{
		return (this.runtimeContext == null ? "" : this.runtimeContext);
	}

	/**
	 * Sets the requesting user id
	 * @param requestingUser
	 */
	public void setRequestingUser(String requestingUser) throws PropertyValidationException
	{
		this.requestingUser = requestingUser;
	}

	/**
	 * Gets the requesting user id
	 * @return requestingUser
	 */
	public String getRequestingUser()
	{
		return (this.requestingUser == null ? "" : this.requestingUser);
	}

	/**
	 * Sets the reference Id to correlate calling a scheduled process using the same correlation data
	 * @param referenceId
	 */
	public void setReferenceId(String referenceId) throws PropertyValidationException
	{
		this.referenceId = referenceId;
	}

	/**
	 * Gets the reference Id to correlate calling a scheduled process using the same correlation data
	 * @return referenceId The reference Id to correlate calling a scheduled process using the same correlation data
	 */
	public String getReferenceId()
	{
		return (this.referenceId == null ? "" : this.referenceId);
	}

	/**
	 * Sets the correlation data
	 * @param correlationData
	 */
	public void setCorrelationData(IXMLApplicationProcessData correlationData) throws PropertyValidationException
	{
		// Null replaces the default empty data and is then returned as null by getCorrelationData.
		this.correlationData = correlationData;
	}

	/**
	 * Gets the current correlation data  
	 * @return current correlation data
	 */
	public IXMLApplicationProcessData getCorrelationData()
	{
		// Not null unless the setter was given null, since the field starts as an empty
		// XMLApplicationProcessData.
		return this.correlationData;
	}

	/**
	 * Sets the reply to connected process Id.
	 * @param replyToConnectedProcessId
	 */
	public void setReplyToConnectedProcessId(String replyToConnectedProcessId) throws PropertyValidationException
	{
		this.replyToConnectedProcessId = replyToConnectedProcessId;
	}

	/**
	 * Gets the reply to connected process Id.
	 * @return replyToConnectedProcessId The reply to connected process Id.
	 */
	public String getReplyToConnectedProcessId()
	{
		return (this.replyToConnectedProcessId == null ? "" : this.replyToConnectedProcessId);
	}

	/**
	 * Sets the reply to connection point Id.
	 * @param replyToConnectionPointId
	 */
	public void setReplyToConnectionPointId(String replyToConnectionPointId) throws PropertyValidationException
	{
		this.replyToConnectionPointId = replyToConnectionPointId;
	}

	/**
	 * Gets the reply to connection point Id.
	 * @return replyToConnectionPointId The reply to connection point Id
	 */
	public String getReplyToConnectionPointId()
	{
		return (this.replyToConnectionPointId == null ? "" : this.replyToConnectionPointId);
	}

	/**
	 * Sets the delay between re-tries of the invocation of the target process.
	 * @param retryDelay
	 */
	public void setRetryDelay(long retryDelay) throws PropertyValidationException
	{
		this.retryDelay = retryDelay;
	}

	/**
	 * Gets the delay between re-tries of the invocation of the target process, 0 if not set.
	 * @return retryDelay The delay between re-tries
	 */
	public long getRetryDelay()
	{
		// 0 stands for unset as well as for an explicit 0. The two cannot be told apart from here.
		return (this.retryDelay == null ? 0 : this.retryDelay);
	}

	/**
	 * Sets the number of times the re-try of the target process should be attempted after fails
	 * @param retryLimit
	 */
	public void setRetryLimit(int retryLimit) throws PropertyValidationException
	{
		this.retryLimit = retryLimit;
	}

	/**
	 * Gets the number of times the re-try of the target process should be attempted after fails, 0 if not set
	 * @return retryLimit The number of times the re-try of the target process should be attempted after fails
	 */
	public int getRetryLimit()
	{
		// As with getRetryDelay, 0 means either unset or an explicit limit of 0.
		return (this.retryLimit == null ? 0 : this.retryLimit);
	}

	/**
	 * Sets the description of the work to be performed
	 * @param description
	 */
	public void setDescription(String description) throws PropertyValidationException
	{
		this.description = description;
	}

	/**
	 * Gets the description of the work to be performed
	 * @return description The description
	 */
	public String getDescription()
	{
		// Unlike most string getters here, this returns null when unset, not "".
		return this.description;
	}

	/**
	 * Sets the type of the work
	 * @param type
	 */
	public void setType(String type) throws PropertyValidationException
	{
		this.type = type;
	}

	/**
	 * Gets the type of the work
	 * @return type The type of the work
	 */
	public String getType()
	{
		// Returns null when unset.
		return this.type;
	}

	/**
	 * Sets the sub type of the work
	 * @param subType
	 */
	public void setSubType(String subType) throws PropertyValidationException
	{
		this.subType = subType;
	}

	/**
	 * Gets the sub type of the work
	 * @return subType The sub type of the work
	 */
	public String getSubType()
	{
		// Returns null when unset.
		return this.subType;
	}

	/**
	 * Sets the preferred processing method
	 * @param preferredProcessingMethod The preferred processing method to be used
	 */
	public void setPreferredProcessingMethod(String preferredProcessingMethod)
	{
		// This is the only setter in the class that does not declare PropertyValidationException.
		this.preferredProcessingMethod = preferredProcessingMethod;
	}

	/**
	 * Gets the preferred processing method
	 * @return preferredProcessingMethod The preferred processing method to be used
	 */
	public String getPreferredProcessingMethod()
	{
		// Returns null when unset.
		return this.preferredProcessingMethod;
	}

	/**
	 * Gets the entity data type object from this entity class
	 * @return ENTITY_DATA_TYPE
	 */
	public IApplicationProcessDataType getEntityDataType()
	{
		// The data type pairs ENTITY_DATA_TYPE_NAME with the interface name, not this class.
		// Values are therefore typed as IScheduledProcessInvokeRequest.
		return ScheduledProcessInvokeRequest.ENTITY_DATA_TYPE;
	}

	/**
	 * Gets the entity QName from this entity class
	 * @return ENTITY_QNAME
	 */
	public QName getEntityQName()
	{
		return ScheduledProcessInvokeRequest.ENTITY_QNAME;
	}
}
