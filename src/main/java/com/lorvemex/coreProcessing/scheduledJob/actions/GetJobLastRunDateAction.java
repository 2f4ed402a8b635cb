/*
 * Finds the most recent scheduled-job run time for one execute-process id, optionally narrowed to
 * a run-at device and a job status. The action reads its inputs from the process data and fails
 * with MissingData when the process id is absent. It then asks the scheduled-job server for
 * matching rows, newest runAtDateTime first, and uses only the first row. The first row's run time
 * goes into the output under LatestRunAtDateTime with a Success outcome; with no match it returns
 * NoSuchRecord and writes nothing.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.IntegerValueFilter;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.PageInfo;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobStatus;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;
import java.util.List;

/**
 * Gets a job's last successful or all run.
 */
@Inputs(
{
   // JobStatus and RunAtDeviceId are optional and each adds a filter only when present;
   // ExecuteProcessId must be supplied or execute throws before any server call.
   @Input(name = "lorvemex.coreProcessing.JobStatus", type = ScheduledJobStatus.class),
   @Input(name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", type = String.class, required = true),
   @Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId", type = String.class)
})
@Outputs(
{
   @Output(name = "lorvemex.coreProcessing.LatestRunAtDateTime", type = Date.class)
})
@Outcomes(
{
   "Success",
   "NoSuchRecord"
})
public class GetJobLastRunDateAction implements IUIAction
{
   private static final long serialVersionUID = 1L;
   // Matches the @Output name above, and other actions can use LATEST_RUN_AT_DATE_TIME_DATA to
   // read the value written here.
   public static final String LATEST_RUN_AT_DATE_TIME_DATA_NAME = "lorvemex.coreProcessing.LatestRunAtDateTime";
   public static final IApplicationProcessDataType LATEST_RUN_AT_DATE_TIME_DATA =
      new ApplicationProcessDataType(LATEST_RUN_AT_DATE_TIME_DATA_NAME, Date.class.getName());
   private static Logger logger = Logger.getLogger(GetJobLastRunDateAction.class.getName());
   @Override
   public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws UIProcessException, ApplicationProcessException
   {
      // Null status means no status filter, so runs in every status compete for the latest slot.
      ScheduledJobStatus jobStatus = null;
      if (inputData.containsNotNullData("lorvemex.coreProcessing.JobStatus"))
      {
         jobStatus = (ScheduledJobStatus) inputData.getData("lorvemex.coreProcessing.JobStatus");
      }
      String executeProcessId = null;
      if (inputData.containsNotNullData("lorvemex.coreProcessing.scheduledJob.ExecuteProcessId"))
      {
         executeProcessId = (String) inputData.getData("lorvemex.coreProcessing.scheduledJob.ExecuteProcessId");
      }
      else
      {
         throw new UIProcessException("MissingData",
            "The variable 'lorvemex.coreProcessing.scheduledJob.ExecuteProcessId' is required as an input");
      }
      String runAtDeviceId = null;
      if (inputData.containsNotNullData("lorvemex.coreProcessing.scheduledJob.RunAtDeviceId"))
      {
         runAtDeviceId = (String) inputData.getData("lorvemex.coreProcessing.scheduledJob.RunAtDeviceId");
      }
      IDataAccessSession session = null;
      try
      {
         IScheduledJobServer server = (IScheduledJobServer) EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME);
         IListCriteria criteria = new ListCriteria();
         // Only element 0 of the result is read, so a single-row page from the start is enough
         // once the rows are sorted newest first.
         criteria.setPageInfo(new PageInfo(0, 1));
         if (StringUtils.notEmpty(runAtDeviceId))
         {
            criteria.getFilters().add(new TextValueFilter("RunAtDeviceId", runAtDeviceId));
         }
         // A value that is present but empty adds no filter, and the query then spans every
         // process.
         if (StringUtils.notEmpty(executeProcessId))
         {
            criteria.getFilters().add(new TextValueFilter("ExecuteProcessId", executeProcessId));
         }
         if (jobStatus != null)
         {
            // Status is matched by enum ordinal, so the stored value depends on the declaration
            // order of ScheduledJobStatus; reordering its constants changes which rows match.
            criteria.getFilters().add(new IntegerValueFilter("Status", jobStatus.ordinal()));
         }
         // latest
         criteria.addOrderByProperty(new OrderByProperty("runAtDateTime", SortDirection.DESCENDING));
         List<IKeyedListElement> list = server.listAll(criteria);
         if (list.size() > 0)
         {
            // The time comes straight from the list row's data under "runAtDateTime", with no
            // entity load; for example, matching runs at 10:00 and 09:00 yield 10:00.
            outputData.setData(LATEST_RUN_AT_DATE_TIME_DATA, list.get(0).getData().get("runAtDateTime"));
            return CoreUIOutcomes.SUCCESS_OUTCOME;
         }
         else
         {
            // An empty result is an outcome, not an error, and the output data is left unchanged.
            return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
         }
      }
      catch (UnknownServerException use)
      {
         // Server lookup and database failures both surface to the UI layer as UIProcessException.
         throw new UIProcessException(use);
      }
      catch (DatabaseException de)
      {
         throw new UIProcessException(de);
      }
      finally
      {
         // Any exception from close is swallowed so it cannot replace the outcome or the exception
         // already raised.
         try
         {
            if (session != null)
            {
               session.close();
            }
         }
         catch (Exception e)
         {}
      }
   }
}
