/*
 * Lists the scheduled jobs that match a set of optional filters plus a required runtime context,
 * as keyed list rows. execute collects the inputs and passes them to loadScheduledJobsList. That
 * method adds one list filter per supplied value, orders the results by run time and then job id,
 * and queries the scheduled-job server inside an open data-access session. The full, unpaged
 * result is written to ScheduledJobsList and the outcome is always Success, even when the list is
 * empty.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.listFilters.DateValueFilter;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.listFilters.IntegerValueFilter;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobStatus;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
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
 * Lists the scheduled jobs matching various filters.
 */
@Inputs(
{
   // RuntimeContext is the only required input; each other one narrows the list only when
   // supplied.
   @Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId", type = String.class),
   @Input(name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", type = String.class),
   @Input(name = "lorvemex.coreProcessing.scheduledJob.RuntimeContext", type = String.class, required = true),
   @Input(name = "lorvemex.coreProcessing.JobStatus", type = ScheduledJobStatus.class),
   @Input(name = "lorvemex.coreProcessing.EarlistRunAtDateTime", type = Date.class),
   @Input(name = "lorvemex.coreProcessing.LatestRunAtDateTime", type = Date.class)
})
@Outputs(
{
   @Output(name = "lorvemex.coreProcessing.ScheduledJobsList", type = List.class)
})
@Outcomes(
{
   "Success",
})
public class ListScheduledJobsAction implements IUIAction
{

   private static final long serialVersionUID = 1L;
   // The data name is spelled "Earlist", and callers must use that exact spelling for the earliest
   // bound to be found.
   public static final String EARLIEST_RUN_AT_DATE_TIME_DATA_NAME =
      "lorvemex.coreProcessing.EarlistRunAtDateTime";
   public static final IApplicationProcessDataType EARLIEST_RUN_AT_DATE_TIME_DATA = new ApplicationProcessDataType(
      EARLIEST_RUN_AT_DATE_TIME_DATA_NAME, Date.class.getName());
   // Same data name as the output of GetJobLastRunDateAction, so in a shared process the value
   // that action writes is read here as the upper bound.
   public static final String LATEST_RUN_AT_DATE_TIME_DATA_NAME =
      "lorvemex.coreProcessing.LatestRunAtDateTime";
   public static final IApplicationProcessDataType LATEST_RUN_AT_DATE_TIME_DATA = new ApplicationProcessDataType(
      LATEST_RUN_AT_DATE_TIME_DATA_NAME, Date.class.getName());
   public static final String SCHEDULED_JOBS_LIST_DATA_NAME = "lorvemex.coreProcessing.ScheduledJobsList";
   public static final IApplicationProcessDataType SCHEDULED_JOBS_LIST_DATA = new ApplicationProcessDataType(
      SCHEDULED_JOBS_LIST_DATA_NAME, List.class.getName());

   @Override
   public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws UIProcessException, ApplicationProcessException
   {

      // The data-type constants come from SaveScheduledJobAction, so these inputs share names with
      // the data that action uses.
      String runAtDeviceId =
         (String) UIActionFunctions.getOptionalDataItem(inputData, SaveScheduledJobAction.RUN_AT_DEVICE_ID_DATA);

      String executeProcessId =
         (String) UIActionFunctions.getOptionalDataItem(inputData, SaveScheduledJobAction.EXECUTE_PROCESS_ID_DATA);

      // Fetched with the required variant, unlike the optional lookups around it.
      String runtimeContext =
         (String) UIActionFunctions.getRequiredDataItem(inputData, SaveScheduledJobAction.RUNTIME_CONTEXT_DATA);

      ScheduledJobStatus status =
         (ScheduledJobStatus) UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.JOB_STATUS_DATA);

      Date earlistDate =
         (Date) UIActionFunctions.getOptionalDataItem(inputData, EARLIEST_RUN_AT_DATE_TIME_DATA);

      Date latestDate =
         (Date) UIActionFunctions.getOptionalDataItem(inputData, LATEST_RUN_AT_DATE_TIME_DATA);

      List<IKeyedListElement> list =
         loadScheduledJobsList(runAtDeviceId, runtimeContext, executeProcessId, status, earlistDate, latestDate);
      // The output holds IKeyedListElement rows, not loaded entities; callers that need full jobs
      // must load them by key.
      outputData.setData(SCHEDULED_JOBS_LIST_DATA, list);

      // An empty match still returns Success, since this action declares no other outcome.
      return CoreUIOutcomes.SUCCESS_OUTCOME;

   }

   /**
    * Loads the scheduled jobs list for the search criteria
    * 
    * @param executeProcessId the process id to filter on
    * @return the list of scheduled jobs
    */
   private List<IKeyedListElement> loadScheduledJobsList(
                                                         String runAtDeviceId,
                                                         String runtimeContext,
                                                         String executeProcessId,
                                                         ScheduledJobStatus status,
                                                         Date earlistDate,
                                                         Date latestDate)
      throws UIProcessException
   {
      // The session is opened just before the query and closed in the finally block, whether the
      // query succeeds or fails.
      IDataAccessSession session = null;
      try
      {
         IScheduledJobServer server = (IScheduledJobServer) EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME);
         IListCriteria criteria = new ListCriteria();
         // Empty strings are treated like null and add no filter.
         if (StringUtils.notEmpty(runAtDeviceId))
         {
            criteria.getFilters().add(new TextValueFilter("RunAtDeviceId", runAtDeviceId));
         }
         if (StringUtils.notEmpty(executeProcessId))
         {
            criteria.getFilters().add(new TextValueFilter("ExecuteProcessId", executeProcessId));
         }
         if (status != null)
         {
            criteria.getFilters().add(new IntegerValueFilter("Status", status.ordinal()));
         }
         if (runtimeContext != null)
         {
            criteria.getFilters().add(new TextValueFilter("RuntimeContext", runtimeContext));
         }
         // Both date bounds apply to StartDateTime, while sorting uses runAtDateTime.
         if (earlistDate != null)
         {
            IListFilter earlistDateFilter = new DateValueFilter("StartDateTime", earlistDate);
            // The bounds are inclusive: with an earliest of 08:00 and a latest of 17:00, jobs
            // starting at exactly 08:00 or 17:00 are included.
            earlistDateFilter.setComparisonOperator(ComparisonOperators.GREATER_THAN_OR_EQUALS);
            criteria.getFilters().add(earlistDateFilter);
         }
         if (latestDate != null)
         {
            IListFilter latestDateFilter = new DateValueFilter("StartDateTime", latestDate);
            latestDateFilter.setComparisonOperator(ComparisonOperators.LESS_THAN_OR_EQUALS);
            criteria.getFilters().add(latestDateFilter);
         }
         // No page is set here, so every match is returned; jobId breaks ties between jobs with
         // the same run time, which keeps the order stable.
         criteria.addOrderByProperty(new OrderByProperty("runAtDateTime", SortDirection.ASCENDING));
         criteria.addOrderByProperty(new OrderByProperty("jobId", SortDirection.ASCENDING));
         session = DataAccessContext.openSession();
         return server.listAll(criteria);

      }
      catch (UnknownServerException use)
      {
         throw new UIProcessException(use);
      }
      catch (DatabaseException de)
      {
         throw new UIProcessException(de);
      }
      finally
      {
         // Failures from close are ignored so they cannot replace the returned list or the wrapped
         // exception.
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
