/*
 * Decides whether a scheduled job for one process and one device is still pending. execute reads
 * the two required string inputs and asks the scheduled-job entity server for the jobs that match
 * the process id, the device id and a QUEUED or ACTIVE status. An empty result maps to the Success
 * outcome and any match maps to Fail. The current data session is closed in finally on every path,
 * and errors from closing it are ignored.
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
import java.util.List;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.IntegerValueFilter;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobStatus;
import com.lorvemex.coreUI.actions.DataSessionManagementType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.annotations.SessionManagement;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Checks for active job by runAtDeviceId and executeProcessId
 */
@Inputs(
        {
                @Input(name = CheckActiveJobByProcessIdAction.EXECUTE_PROCESS_ID_DATA_NAME, type = String.class),
                @Input(name = CheckActiveJobByProcessIdAction.RUN_AT_DEVICE_ID_DATA_NAME, type = String.class)
        }
)
@Outputs({})
@Outcomes({"Success", "Fail"})
@SessionManagement(DataSessionManagementType.MAKE_NEW_SESSION)
public class CheckActiveJobByProcessIdAction implements  IUIAction
{
    private static final long serialVersionUID = 1L;

    // Key under which the caller supplies the process id; the @Input annotation and
    // EXECUTE_PROCESS_ID_DATA both refer to this one constant, so the declared input and the key
    // read in execute always agree.
    public static final String EXECUTE_PROCESS_ID_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId";
    public static final IApplicationProcessDataType EXECUTE_PROCESS_ID_DATA =
            new ApplicationProcessDataType(EXECUTE_PROCESS_ID_DATA_NAME, String.class.getName());

    // The same key string appears in CheckActiveJobByReferenceIdAction, so both checks read the
    // device id from the same data item.
    public static final String RUN_AT_DEVICE_ID_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId";
    public static final IApplicationProcessDataType RUN_AT_DEVICE_ID_DATA =
            new ApplicationProcessDataType(RUN_AT_DEVICE_ID_DATA_NAME, String.class.getName());


    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {

        // The cast assumes the stored value is a String, which is the type both descriptors
        // declare.
        String processId = (String) UIActionFunctions.getRequiredDataItem(inputData, EXECUTE_PROCESS_ID_DATA);
        String deviceId = (String) UIActionFunctions.getRequiredDataItem(inputData, RUN_AT_DEVICE_ID_DATA);

        IDataAccessSession session = null;
        try
        {
            IScheduledJobServer server = (IScheduledJobServer) EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME);
            // The session is taken only after the server lookup has succeeded, so if getServer
            // throws, session is still null and finally skips the close.
            session = DataAccessContext.getCurrentSession();

            IListCriteria criteria = new ListCriteria();
            criteria.getFilters().add(new TextValueFilter("ExecuteProcessId", processId));
            criteria.getFilters().add(new TextValueFilter("RunAtDeviceId", deviceId));
            // The status filter takes an array of ordinals, so a job matches when its status is
            // QUEUED or ACTIVE. Because ordinals are enum positions, reordering ScheduledJobStatus
            // changes which statuses this matches.
            criteria.getFilters().add(new IntegerValueFilter("Status", new Integer[] {ScheduledJobStatus.QUEUED.ordinal(), ScheduledJobStatus.ACTIVE.ordinal()}));
            List<IKeyedListElement> list = server.listAll(criteria);

            // A single match is enough to give Fail. For example, one QUEUED job for process P on
            // device D makes this check return Fail for P and D, while jobs in any other status
            // leave the result at Success.
            if (list.size() > 0)
            {
                return CoreUIOutcomes.FAIL_OUTCOME;
            }
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        catch(UnknownServerException use)
        {
            // Both checked failures are wrapped in UIProcessException so that they fit the
            // exceptions execute declares.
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
                    // A failure to close is swallowed, so it cannot replace the outcome already
                    // returned or an exception already propagating.
                    session.close();
                }
                catch (DatabaseException ce) {/* no-op */}
            }
        }
    }
}
