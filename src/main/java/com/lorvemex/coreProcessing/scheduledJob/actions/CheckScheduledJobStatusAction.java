/*
 * Looks up a scheduled job's status by job id and publishes it both as output data and as the
 * outcome name. execute can treat one job, passed in as ExcludeScheduledJob, as SUCCESSFUL without
 * asking the server. For any other job, getJobStatus opens its own session and queries the
 * scheduled-job server with a key built from the id.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobStatus;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs(
    {
      // JobId is read directly from the input data; ExcludeScheduledJob is optional and may be
      // absent or null.
      @Input(name = "lorvemex.coreProcessing.JobId", type = Long.class),
      @Input(name = "lorvemex.coreProcessing.ExcludeScheduledJob", type = IScheduledJob.class)
    }
)
@Outputs
(
  @Output(name = "lorvemex.coreProcessing.JobStatus", type = ScheduledJobStatus.class)
)
@Outcomes({})
public class CheckScheduledJobStatusAction implements IUIAction
{
  // ******************************************************************************************
  // Private Constants
  // ******************************************************************************************  
  private static final long serialVersionUID = 1L;

  // ******************************************************************************************
  // Implementation of IUIAction
  // ******************************************************************************************

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
  { 
    // Read with plain getData rather than getRequiredDataItem, so no required-item check applies
    // to it.
    Long jobId = (Long)inputData.getData(CoreProcessingDataTypes.JOB_ID_DATA);

    // containsNotNullData makes an absent entry and a stored null both end up as null here.
    IScheduledJob excludeScheduledJob = (inputData.containsNotNullData(CoreProcessingDataTypes.EXCLUDE_SCHEDULED_JOB_DATA))? (IScheduledJob)inputData.getData(CoreProcessingDataTypes.EXCLUDE_SCHEDULED_JOB_DATA) : null;
            
    ScheduledJobStatus status = null;
    
    // Short-circuit: if the excluded job is the one being checked, SUCCESSFUL is reported and the
    // database is never queried. For example, checking job 42 with excluded job 42 gives
    // SUCCESSFUL, while checking job 43 queries the server.
    if ((excludeScheduledJob != null) && (excludeScheduledJob.getJobId() == jobId))
    {
      status = ScheduledJobStatus.SUCCESSFUL;   
    }
    else
    {
      status = getJobStatus(jobId);
    }
    
    // The same status is written to the output and used as the outcome name, so the caller can
    // branch on the outcome or read JOB_STATUS_DATA.
    outputData.setData(CoreProcessingDataTypes.JOB_STATUS_DATA, status);
    return new ApplicationProcessOutcome(status.name());
  }
  
  // ******************************************************************************************
  // Private Methods
  // ******************************************************************************************

  private ScheduledJobStatus getJobStatus(Long jobId) throws UIProcessException
  {
    try
    {
      // Unlike the other actions, this uses getSession inside try-with-resources, so the session
      // closes automatically when the lookup returns or throws.
      try (IDataAccessSession dataAccess = DataAccessContext.getSession())
      {
        IScheduledJobServer server = (IScheduledJobServer)EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME);
        // The server is queried by key, and the key only wraps the job id.
        IScheduledJobKey key = new ScheduledJobKey(jobId);      
        ScheduledJobStatus status = server.getJobStatus(key);
        return status;
      }
    }
    catch(UnknownServerException use)
    {
      // Failures of the server lookup and of the database are rethrown as UIProcessException,
      // which execute declares.
      throw new UIProcessException(use);
    }
    catch(DatabaseException de)
    {
      throw new UIProcessException(de);
    }
  }
  

}
