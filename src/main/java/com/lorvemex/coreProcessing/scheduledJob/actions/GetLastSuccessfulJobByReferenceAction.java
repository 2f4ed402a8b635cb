/*
 * Returns the full scheduled job for a reference id, choosing the newest run whose status is
 * ACTIVE, QUEUED or SUCCESSFUL. A list query on the scheduled-job server finds the newest matching
 * row, and that row's key is then used to load the complete entity under a read lock. The entity
 * is placed in the output as ScheduledJob with a Success outcome. No match gives NoSuchRecord, and
 * a missing reference id throws MissingData.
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
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.IntegerValueFilter;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.PageInfo;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;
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

import java.util.List;

/**
 * Gets the job for a particular reference id (JOBSTATUS = ACTIVE,QUEUED,SUCCESSFUL)
 */
@Inputs(
{
   // Although not flagged required, execute throws MissingData when this value is absent or null.
   @Input(name = "lorvemex.coreProcessing.JobReferenceId", type = String.class)
})
@Outputs(
{
   @Output(name = "lorvemex.coreProcessing.ScheduledJob", type = IScheduledJob.class)
})
@Outcomes(
{
   "Success",
   "NoSuchRecord"
})
public class GetLastSuccessfulJobByReferenceAction implements IUIAction
{
   private static final long serialVersionUID = 1L;
   public static final String SCHEDULED_JOB_DATA_NAME = "lorvemex.coreProcessing.ScheduledJob";
   // Typed as IScheduledJob, so downstream steps receive the loaded entity rather than a list row.
   public static final IApplicationProcessDataType SCHEDULED_JOB_DATA =
      new ApplicationProcessDataType(SCHEDULED_JOB_DATA_NAME, IScheduledJob.class.getName());
   private static Logger logger = Logger.getLogger(GetLastSuccessfulJobByReferenceAction.class.getName());
   @Override
   public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws UIProcessException, ApplicationProcessException
   {
      if (inputData.containsNotNullData(CoreProcessingDataTypes.JOB_REFERENCE_ID_DATA))
      {
         String referenceId = (String) inputData.getData(CoreProcessingDataTypes.JOB_REFERENCE_ID_DATA);
         IDataAccessSession session = null;
         try
         {
            IScheduledJobServer server = (IScheduledJobServer) EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME);
            IListCriteria criteria = new ListCriteria();
            // Only the first row is used, so one row from the start suffices after the descending
            // sort.
            criteria.setPageInfo(new PageInfo(0, 1));
            criteria.getFilters().add(new TextValueFilter("ReferenceId", referenceId));
            // Restricting Status to these three ordinals means a newer job in any other status is
            // skipped; an older SUCCESSFUL job can then be returned instead.
            criteria.getFilters().add(
               new IntegerValueFilter("Status", new Integer[]
               {
                  ScheduledJobStatus.ACTIVE.ordinal(), ScheduledJobStatus.QUEUED.ordinal(),
                  ScheduledJobStatus.SUCCESSFUL.ordinal()
               }));
            // latest
            criteria.addOrderByProperty(new OrderByProperty("runAtDateTime", SortDirection.DESCENDING));
            List<IKeyedListElement> list = server.listAll(criteria);
            if (list.size() > 0)
            {
               // A list row carries only summary data, so the key is used to load the whole job
               // with READ_LOCK before it is published.
               IKeyedEntity<?> entity = server.load((IScheduledJobKey) list.get(0).getKey(), LockType.READ_LOCK);
               outputData.setData(SCHEDULED_JOB_DATA, entity);
               return CoreUIOutcomes.SUCCESS_OUTCOME;
            }
            else
            {
               // No job for this reference in the allowed statuses, so nothing is written to the
               // output.
               return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
            }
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
            // Close errors are discarded so they cannot mask the outcome or the wrapped exception.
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
      else
      {
         // Raised before any server access, so no query runs without a reference id.
         throw new UIProcessException("MissingData", "The variable '" +
            CoreProcessingDataTypes.JOB_REFERENCE_ID_DATA + "' is required as an input");
      }
   }
}
