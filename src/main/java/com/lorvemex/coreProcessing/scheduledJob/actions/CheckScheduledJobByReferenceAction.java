/*
 * Reports the status of the single scheduled job that carries a given reference id. execute
 * filters the scheduled-job server's list by reference id only. It returns NoSuchRecord for no
 * match and MultipleItems for more than one. For exactly one match it returns an outcome named
 * after that job's ScheduledJobStatus constant. The current session is closed in finally on every
 * path.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import java.util.List;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobStatus;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs({
  // Unlike the active-job checks, this input is not paired with a device id, so jobs on every
  // device are matched.
  @Input(name = "lorvemex.coreProcessing.JobReferenceId", type = String.class)
})
@Outputs({})
@Outcomes({"NoSuchRecord", "MultipleItems", "QUEUED", "ACTIVE", "SUCCESSFUL", "FAILED"})
public class CheckScheduledJobByReferenceAction implements IUIAction
{
  // ******************************************************************************************
  // Private Constants
  // ******************************************************************************************

  private static final long serialVersionUID = 1L;

  // ******************************************************************************************
  // Implementation of IUIAction
  // ******************************************************************************************

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
                                            IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
  {
    // Read as optional, and the value goes into the ReferenceId filter as is.
    String referenceId = (String)UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.JOB_REFERENCE_ID_DATA);

    IDataAccessSession session = null;
    try
    {
      IScheduledJobServer server = (IScheduledJobServer)EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME);
      session = DataAccessContext.getCurrentSession();

      IListCriteria criteria = new ListCriteria();
      // This is the only filter, with no status filter, so jobs in every status count, including
      // finished ones.
      criteria.getFilters().add(new TextValueFilter("ReferenceId", referenceId));

      // The suppression applies to the assignment from listAll into the typed list.
      @SuppressWarnings("unchecked")
      List<IKeyedListElement> list = server.listAll(criteria);

      // The size decides the outcome: 0 gives NoSuchRecord, 1 gives the job's status, and 2 or
      // more give MultipleItems without looking at any status.
      if (list.size() == 0)
      {
        return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
      }
      else if (list.size() == 1)
      {
        IKeyedListElement elem = list.get(0);
        // The element's data map holds the status as an ordinal under "statusOrdinal". The cast
        // unboxes it, so a missing entry would fail here, and an ordinal outside values() throws
        // ArrayIndexOutOfBoundsException.
        int statusOrd = (int) elem.getData().get("statusOrdinal");
        ScheduledJobStatus status = ScheduledJobStatus.values()[statusOrd];
        // The enum name is used as the outcome name, which is why the QUEUED, ACTIVE, SUCCESSFUL
        // and FAILED outcomes are declared. For example, the ordinal of ACTIVE yields the outcome
        // "ACTIVE".
        return new ApplicationProcessOutcome(status.name());
      }
      else
      {
        return CoreUIOutcomes.MULTIPLE_ITEMS_OUTCOME;
      }
    }
    catch(UnknownServerException use)
    {
      // Both checked failures are wrapped so that they surface as UIProcessException.
      throw new UIProcessException(use);
    }
    catch(DatabaseException de)
    {
      throw new UIProcessException(de);
    }
    finally
    {
      if (session != null)
      {
        try
        {
          // Close errors are ignored so they do not mask the result.
          session.close();
        }
        catch (DatabaseException ce) {/* no-op */}
      }
    }
  }
}
