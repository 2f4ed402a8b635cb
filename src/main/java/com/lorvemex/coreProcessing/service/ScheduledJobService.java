package com.lorvemex.coreProcessing.service;

import com.lorvemex.commonUI.entities.processes.LoadEntityAction;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.LockedByUserException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledProcessInvokeRequest;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledProcessInvokeResponse;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledProcessStatusRequest;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledProcessStatusResponse;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessInvokeFault;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessInvokeResponse;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessStatusFault;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessStatusResponse;
import com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobAction;
import com.lorvemex.coreProcessing.service.actions.SetUpScheduledJobFromProcessInvokeRequestAction;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Service used to schedule periodic invocations of processes from other systems.
 */
@WebService(targetNamespace = "http://www.lorvemex.com/core", serviceName = "ScheduledJobService")
public class ScheduledJobService {
	
	/**
	 * The name of the process used to invoke the jobs in the scheduler.
	 */
	public static final String SCHEDULED_PROCESS_JOB_WRAPPER_PROCESS = 
		"CoreProcessing/ScheduledProcessJobWrapper";
	
	private static final Logger logger = Logger.getLogger(ScheduledJobService.class);

	/**
	 * Service used to schedule a process invocation.
	 * Sets up a job that is used to invoke the requested process at periodic intervals.
	 * 
	 * @param scheduledRequest
	 * 		the requested process to be invoked and the schedule to use
	 * 
	 * @return the details of the setup job
	 * 
	 * @throws ScheduledProcessInvokeFault
	 * 		the fault when processing the request
	 */
	@WebMethod(operationName = "scheduleProcessInvocation")
	@RequestWrapper(className = "com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessInvokeRequest")
	@ResponseWrapper(className = "com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessInvokeResponse")
	public IScheduledProcessInvokeResponse scheduleProcessInvocation(
		IScheduledProcessInvokeRequest scheduledRequest)
		throws ScheduledProcessInvokeFault {
		// This check runs before anything is built or saved, so a request without a processId
		// leaves no job behind.
		if (StringUtils.isEmpty(scheduledRequest.getProcessId())) {
			// Process ID required
			throw new ScheduledProcessInvokeFault(
				"INVALID_REQUEST_DATA", "Required data 'processId' missing");
		}
		
		try {
			// Build the job to be invoked
			IScheduledJob job = new SetUpScheduledJobFromProcessInvokeRequestAction().
				createJobFromProcessInvokeRequest(scheduledRequest);
			
			// The job is saved before any notification is sent, because the notification asks the
			// rest of the cluster to load the new schedule.
			SaveScheduledJobAction saveAction = new SaveScheduledJobAction();
			
			// Save the job to the database
			saveAction.saveJob(job);
			
			// If using multicast queues then send a notification
			String notificationHostname = PropertyRegistry.getCoreConfigs().
				getProperty("QueueConnector.MulticastHostname");
			String notificationPort = PropertyRegistry.getCoreConfigs().
				getProperty("QueueConnector.MulticastPort");
			
			// The notification is sent only when both the multicast hostname and port are
			// configured. A port that is not a number makes Integer.parseInt throw
			// NumberFormatException, and this method does not map that to a fault.
			if (StringUtils.notEmpty(notificationHostname) &&
				StringUtils.notEmpty(notificationPort)) {
				// Sends the notification to the rest of the cluster to load the new schedule
				saveAction.sendNotification(job, notificationHostname, Integer.parseInt(notificationPort));
			}
			
			IScheduledProcessInvokeResponse response =
				new ScheduledProcessInvokeResponse();
			response.setJob(job);
			response.setJobId(Long.toString(job.getJobId()));
			
			return response;
		} catch (DatabaseException de) {
			// Database and server lookup failures share one fault code. The cause message is
			// appended for the caller.
			throw new ScheduledProcessInvokeFault("FAILED_TO_SET_UP_SCHEDULED_INVOKE",
				"Failed to save scheduled job. " + de.getMessage());
		} catch (UnknownServerException use) {
			throw new ScheduledProcessInvokeFault("FAILED_TO_SET_UP_SCHEDULED_INVOKE",
				"Failed to save scheduled job. " + use.getMessage());
		}
	}
	
	/**
	 * Service used to get the details of a job used to invoke a process at periodic intervals.
	 * 
	 * @param scheduledJobRequest
	 * 		the details of the scheduled job
	 * 
	 * @return always null
	 * 
	 * @throws ScheduledProcessInvokeFault
	 * 		the fault when processing the request
	 */
	@WebMethod(operationName = "getScheduledJobDetails")
	@RequestWrapper(className = "com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessInvokeRequest")
	@ResponseWrapper(className = "com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessInvokeResponse")
	public IScheduledProcessInvokeResponse getScheduledJobDetails(
		IScheduledProcessInvokeRequest scheduledJobRequest)
		throws ScheduledProcessInvokeFault {
		return null;
	}
	
	/**
	 * Service used to get the current status of a scheduled job.
	 * 
	 * @param statusReq
	 * 		the job to get the details for
	 * 
	 * @return the response containing status details
	 * 
	 * @throws ScheduledProcessStatusFault
	 * 		the fault when processing the request
	 */	
	@WebMethod(operationName = "scheduleProcessStatus")
	@RequestWrapper(className = "com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessStatusRequest")
	@ResponseWrapper(className = "com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessStatusResponse")
	public IScheduledProcessStatusResponse scheduleProcessStatus(
		IScheduledProcessStatusRequest statusReq) throws ScheduledProcessStatusFault {
		// An empty job ID is logged and rejected before any load is tried.
		if (statusReq.getJobId() <= 0) {
			logger.log(1000, "scheduleProcessStatus() - Job ID is empty");
			
			// Job ID required
			throw new ScheduledProcessStatusFault("INVALID_REQUEST_DATA", 
				"Required data 'jobId' missing");
		}
		IScheduledProcessStatusResponse response = new ScheduledProcessStatusResponse();
	
		try{
			// The key carries only the job ID from the request.
			IScheduledJobKey jobKey = new ScheduledJobKey();
			jobKey.setJobId(statusReq.getJobId());
			
			// Generic load
			ScheduledJob job = (ScheduledJob) 
					LoadEntityAction.load(jobKey, null);
			response.setJob(job);
			// Logs the loaded job's status at level 300. Every failure below logs at level 1000.
			logger.log(300, "Job ID " + statusReq.getJobId() +
					", status " + response.getJob().getStatus());
			
		} catch(PropertyValidationException ex) {
			// Each load failure is logged with the job ID and mapped to its own fault code.
			// Callers can then tell a missing record from a locked one, a database error or an
			// unknown entity or server.
			logger.log(1000, "PropertyValidationException - Job ID " +
					statusReq.getJobId() +
					" : " + ex.getMessage());
			throw new ScheduledProcessStatusFault("INVALID_REQUEST_DATA", 
					"Failed to find job - Property validation error." + ex.getMessage());		
			
		} catch(NoSuchRecordException ex) {
			logger.log(1000, "NoSuchRecordException - Job ID " +
					statusReq.getJobId() +
					" : " + ex.getMessage());
			throw new ScheduledProcessStatusFault("FAILED_TO_FIND_RECORD", 
					"Failed to find job." + ex.getMessage());	
			
		} catch(DatabaseException ex) {
			logger.log(1000,"DatabaseException - Job ID " + 
					statusReq.getJobId() +
					" : " + ex.getMessage());
			throw new ScheduledProcessStatusFault("FAILED_TO_FIND_RECORD_DB_ERROR", 
					"Failed to find job - DB Error." + ex.getMessage());
			
		} catch(LockedByUserException ex) {
			logger.log(1000,"LockedByUserException - Job ID " + 
					statusReq.getJobId() +
					" : " + ex.getMessage());
			throw new ScheduledProcessStatusFault("FAILED_TO_FIND_RECORD_USER_LOCKED", 
					"Failed to find job - Record locked." + ex.getMessage());
			
		} catch(UnknownEntityException ex) {
			logger.log(1000,"UnknownEntityException - Job ID " + 
					statusReq.getJobId() +
					" : " + ex.getMessage());
			throw new ScheduledProcessStatusFault("FAILED_TO_FIND_RECORD_UNKNOWN_ENTITY", 
					"Failed to find job - Unknown Entity." + ex.getMessage());
					
		} catch(UnknownServerException ex) {
			logger.log(1000,"UnknownServerException - Job ID " + 
					statusReq.getJobId() +
					" : " + ex.getMessage());
			throw new ScheduledProcessStatusFault("FAILED_TO_FIND_RECORD_SERVER_EXCEPTION", 
					"Failed to find job - Server Exception." + ex.getMessage());
		}
			
		// Reached only after a load that threw nothing, so the response holds the loaded job.
		return response;
	}
}
