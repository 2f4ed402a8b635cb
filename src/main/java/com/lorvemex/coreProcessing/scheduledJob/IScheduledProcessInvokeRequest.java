package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.IInvokeProcessServiceMessage;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;

/**
 * IScheduledProcessInvokeRequest, interface declaring methods for a
 * service message that can be used to control the execution of a
 * process which doesn't involve any interaction with GUI client.
 */
public interface IScheduledProcessInvokeRequest 
extends IInvokeProcessServiceMessage
{
	/**
	 * Set the id of the wrapper process that will be used to execute the
	 * schedulable process.
	 * 
	 * @param wrapperProcessId The id of the implementing process
	 */
    public void 				setWrapperProcessId 		(String wrapperProcessId)
    										throws PropertyValidationException;
    /**
     * Get the id of the wrapper process used to execute the schedulable process.
     * 
     * @return The process id
     */
    public String				getWrapperProcessId			();
    
    /**
     * Set the date and time that the process is to be executed at.
     * 
     * @param runAtDateTime The date and time to execute this process.
     */
    public void 				setRunAtDateTime			(Date runAtDateTime)
    										throws PropertyValidationException;
    /**
     * Get the date and time that the process is to be executed at.
     * 
     * @return The date and time to run the process 
     */
    public Date 				getRunAtDateTime			();

    /**
     * Set the identifier of the device to run the process at.
     * 
     * @param runAtdeviceId The identifier of the device that the process is to be executed for
     */
    public void 				setRunAtDeviceId			(String runAtdeviceId)
    										throws PropertyValidationException;
    /**
     * Get the identifier of the device to run the process at.
     * 
     * @return The device identifier 
     */
    public String				getRunAtDeviceId			();

    /**
     * Set the runtime context for the process.
     * 
     * @param runtimeContext The context for the process execution
     */
    public void 				setRuntimeContext			(String runtimeContext)
    										throws PropertyValidationException;
    /**
     * Get the runtime context for the process to be executed under.
     * 
     * @return The runtime context name 
     */
    public String				getRuntimeContext			();

    /**
     * Set the id of the user that instigated the scheduled job request.
     * 
     * @param requestingUser The id of the user that is running the job.
     */
    public void 				setRequestingUser			(String requestingUser)
    										throws PropertyValidationException;
    /**
     * Get the id of the user for the process to be executed under.
     * 
     * @return The user id that instigated the request 
     */
    public String				getRequestingUser			();

    /**
     * Set the reference for the scheduled job instance.  This reference
     * can be any information used to identify the job activation request.
     * 
     * @see IScheduledJob#setReferenceId(String)
     * 
     * @param referenceId The reference identifier for the job
     */
    public void 				setReferenceId				(String referenceId)
    										throws PropertyValidationException;
    /**
     * Get the reference id of the job to be used for the execution of
     * this job.
     * 
     * @return The reference identifier for the job 
     */
    public String				getReferenceId				();

    /**
     * Set the correlation data for the schedule job request.
     * 
     * @param correlationData The correlation data for inbound and outbound messages.
     */
    public void 				setCorrelationData		(IXMLApplicationProcessData correlationData)
    										throws PropertyValidationException;
    /**
     * Get the correlation data of the job.
     * 
     * @return The correlation data for the job 
     */
    public IXMLApplicationProcessData
								getCorrelationData			();

    /**
     * Sets the connected process id to use when responding to the job through 
     * an async client.  
     * 
     * @param replyToConnectedProcessId The ID of the connected process to reply to.
     */
    public void 				setReplyToConnectedProcessId	(String replyToConnectedProcessId)
    										throws PropertyValidationException;
    /**
     * Get the connected process id to use when responding to the job through 
     * an async client.  See {@link #getReplyToConnectionPointId()}.
     * 
     * @return The ID of the connected process to reply to.
     */
    public String				getReplyToConnectedProcessId	();

    /**
     * Sets the connection point id to use when responding to the job through 
     * an async client. 
     * 
     * @param replyToConnectionPointId The ID of the connection point to reply to.
     */
    public void 				setReplyToConnectionPointId	(String replyToConnectionPointId)
    										throws PropertyValidationException;
    /**
     * Get the connection point id to use when responding to the job through 
     * an async client.  See {@link #getReplyToConnectedProcessId()}.
     * 
     * @return The ID of the connection point to reply to.
     */
    public String				getReplyToConnectionPointId	();
    
    /**
     * Set the delay period in minutes between retries for this job.
     * 
     * @see IScheduledJob#setRetryDelay(long retryDelay)
     *                                                                
     * @param retryDelay
     */
    public void setRetryDelay (long retryDelay) 
	throws PropertyValidationException;

    /**
	 * Get the delay period in minutes between retries for this job.
	 * 
	 * @see IScheduledJob#getRetryDelay()
	 *
	 */
	public long getRetryDelay();

    /**
     * Set the number of retries allowed for the request.
     * 
     * @see IScheduledJob#setRetryLimit(int retryLimit)
     *                                                                
     * @param retryLimit
     */
    public void setRetryLimit (int retryLimit) 
	throws PropertyValidationException;

    /**
	 * Get the number of retries allowed for the request.
	 * 
	 * @see IScheduledJob#getRetryLimit()
	 *
	 */
	public int getRetryLimit();
	

	/**
	 * These four property pairs match the same-named accessors on IScheduledJob in name, type and
	 * declared exceptions. Only setDescription declares PropertyValidationException, exactly as on
	 * the job.
	 */
	public void setDescription (String value)
		throws PropertyValidationException;
	public String getDescription ();

	/**
	 * As on IScheduledJob, this setter declares no PropertyValidationException, unlike the other
	 * request setters.
	 */
	public void setPreferredProcessingMethod (String value);
	public String getPreferredProcessingMethod ();

	/**
	 * The expected values are IScheduledJob's TYPE_ constants: "PROCESSING", "INVENTORY", "ORDER"
	 * or "REPORT". Nothing in the signature limits the setter to them.
	 */
	public void setType (String value);
	public String getType ();

	/**
	 * The expected values are IScheduledJob's SUB_TYPE_ constants. Note that
	 * SUB_TYPE_BUSINESS_PROCESS is "PROCESS". The setter declares no checked exception, so its
	 * signature does not enforce these values.
	 */
	public void setSubType (String value);
	public String getSubType ();

}
