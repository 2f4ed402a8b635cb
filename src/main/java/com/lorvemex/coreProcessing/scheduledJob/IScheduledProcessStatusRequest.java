package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.IInvokeProcessServiceMessage;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * IScheduledProcessStatusRequest, interface declaring methods for a
 * service message that requests the status of a scheduled job.
 */
public interface IScheduledProcessStatusRequest 
extends IInvokeProcessServiceMessage
{
    /**
     * Sets the id of the job.
     * 
     * @param jobId
     * @throws PropertyValidationException
     */
    public void                 setJobId                    (long jobId)
                                                            	throws PropertyValidationException;
    /**
     * Returns the job id.
     * 
     * @return jobId
     */
    public long                 getJobId                    ();
}
