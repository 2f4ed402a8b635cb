package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.InvokeProcessServiceResponse;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Result of a scheduled process invocation, carrying the reference Id and the correlation data of the request.
 * SCHEDULED PROCESS INVOKE RESULT MESSAGE
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduledProcessInvokeResultMessage", namespace = "http://www.lorvemex.com/core",
		propOrder = { "referenceId", "correlationData" })
@XmlRootElement(name = "scheduledProcessInvokeResultMessage", namespace = "http://www.lorvemex.com/core")
public class ScheduledProcessInvokeResultMessage extends InvokeProcessServiceResponse implements
		IScheduledProcessInvokeResultMessage
{

	private static final Logger logger = Logger.getLogger(ScheduledProcessInvokeResultMessage.class);
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "scheduledProcessInvokeResultMessage";
	// This must match @XmlRootElement's name and namespace and use the "core" prefix that
	// package-info declares.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
			ScheduledProcessInvokeResultMessage.ENTITY_NAME, "core");

	/* This is the core specific application process data type name for this object */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.core.ScheduledProcessInvokeResultMessage";
	/* This is the core specific application process data Type object for this object which matches the 
	 * data type name above 
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ScheduledProcessInvokeResultMessage.ENTITY_DATA_TYPE_NAME,
			IScheduledProcessInvokeResultMessage.class.getName());

	/* ********** Class Properties ********** */
	@XmlElement(type = XMLApplicationProcessData.class)
	private IXMLApplicationProcessData correlationData = new XMLApplicationProcessData();
	// propOrder writes referenceId before correlationData, even though the fields are declared the
	// other way round. The XML follows propOrder.
	private String referenceId = null;

	/**
	 * Sets the correlation data
	 * @param correlationData
	 */
	public void setCorrelationData(IXMLApplicationProcessData correlationData) throws PropertyValidationException
	{
		// Null replaces the default empty data. With field access, the element is then left out of
		// the XML.
		this.correlationData = correlationData;
	}

	/**
	 * Gets the current correlation data  
	 * @return current correlation data
	 */
	public IXMLApplicationProcessData getCorrelationData()
	{
		// Not null unless the setter was given null, because the field starts as an empty
		// XMLApplicationProcessData.
		return this.correlationData;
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
		// Returns "" for an unset id, matching ScheduledProcessInvokeRequest.getReferenceId. This
		// lets the two be compared directly to pair a result with its request.
		return (this.referenceId == null ? "" : this.referenceId);
	}

	/**
	 * Gets the entity data type object from this entity class
	 * @return ENTITY_DATA_TYPE
	 */
	public IApplicationProcessDataType getEntityDataType()
	{
		// Typed against IScheduledProcessInvokeResultMessage, the interface, not this class.
		return ScheduledProcessInvokeResultMessage.ENTITY_DATA_TYPE;
	}

	/**
	 * Gets the entity QName from this entity class
	 * @return ENTITY_QNAME
	 */
	public QName getEntityQName()
	{
		return ScheduledProcessInvokeResultMessage.ENTITY_QNAME;
	}
}
