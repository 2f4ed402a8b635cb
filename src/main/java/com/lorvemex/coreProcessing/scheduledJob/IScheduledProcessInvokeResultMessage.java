package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.IInvokeProcessServiceResponse;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * IScheduledProcessInvokeResultMessage, interface declaring methods for a
 * service message that is used to notify the run status of a process
 * which has likely been run asynchronously.
 */
public interface IScheduledProcessInvokeResultMessage 
extends IInvokeProcessServiceResponse
{
    /**
     * Set the correlation data for the schedule job result message.
     * 
     * @param correlationData The correlation data for inbound and outbound messages.
     */
	public void 				setCorrelationData(
									IXMLApplicationProcessData correlationData)
			throws PropertyValidationException;

	/**
	 * Get the correlation data from the message
	 * @return correlationData
	 */
	public IXMLApplicationProcessData getCorrelationData();

	/**
	 * Set Reference Id
	 * @param string
	 */
	public void setReferenceId(String string)
			throws PropertyValidationException;

	/**
	 * Get Reference Id.
	 * @return the reference id
	 */
	public String getReferenceId();
}
