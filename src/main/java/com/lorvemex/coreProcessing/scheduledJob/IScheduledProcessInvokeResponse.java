package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.entities.IEntity;

/**
 * The response class for the scheduled process invoke service.
 * 
 * The response provides information concerning the request received
 * ready for further processing to take place.
 */
public interface IScheduledProcessInvokeResponse 
extends IEntity
{
	/**
	 * Set the Job Id that has been created on the server.
	 * 
	 * @param jobId
	 */
	public void 				setJobId				(String jobId);
	
	/**
	 * Get the Id of the Job that was created to run the scheduled
	 * job.
	 * 
	 * @return jobId that was created.
	 */
	public String				getJobId				();

    /**
     * Set the Job that was created when running the process.
     *  
     * @param job The newly activated job instance
     */
    public void 				setJob					(IScheduledJob job);
    
    /**
     * Get the Job that was created as a result of the request
     * activation.
     *  
     * @return The created job instance 
     */
    public IScheduledJob		getJob					();
}
