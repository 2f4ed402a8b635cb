package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.entities.IEntity;

/**
 * IScheduledProcessStatusResponse, interface declaring methods for the
 * response to a scheduled process status request, carrying the job
 * that was loaded for the requested job id.
 */
public interface IScheduledProcessStatusResponse 
extends IEntity
{
    /**
     * Set the Job that was requested when the status request
     * was sent.
     *  
     * @param job The job instance loaded for the job id
     */
    public void 		setJob		(ScheduledJob job);
    
    /**
     * Get the Job that was loaded for the job id.
     *  
     * @return The loaded job instance 
     */
    public ScheduledJob	getJob		();
}
