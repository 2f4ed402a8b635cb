/*
 * Decides whether a scheduled job carrying a given reference id is still pending on a given
 * device. execute reads both required string inputs, filters the scheduled-job server's list by
 * reference id, device id and a QUEUED or ACTIVE status, and returns Fail if anything matches and
 * Success if nothing does. The logic mirrors CheckActiveJobByProcessIdAction, with the reference
 * id in place of the process id.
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
 * Checks for active job by runAtDeviceId and referenceId
 */
@Inputs(
        {
                @Input(name = CheckActiveJobByReferenceIdAction.REFERENCE_ID_DATA_NAME, type = String.class),
                @Input(name = CheckActiveJobByReferenceIdAction.RUN_AT_DEVICE_ID_DATA_NAME, type = String.class)
        }
)
@Outputs({})
@Outcomes({"Success", "Fail"})
@SessionManagement(DataSessionManagementType.MAKE_NEW_SESSION)
public class CheckActiveJobByReferenceIdAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    // This constant names the reference-id input in the @Input annotation, and REFERENCE_ID_DATA
    // uses the same name, so the two stay in step.
    public static final String REFERENCE_ID_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.ReferenceId";
    public static final IApplicationProcessDataType REFERENCE_ID_DATA =
            new ApplicationProcessDataType(REFERENCE_ID_DATA_NAME, String.class.getName());
    // Same key string as in CheckActiveJobByProcessIdAction, so a process can feed one device id
    // to both checks.
    public static final String RUN_AT_DEVICE_ID_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId";
    public static final IApplicationProcessDataType RUN_AT_DEVICE_ID_DATA =
            new ApplicationProcessDataType(RUN_AT_DEVICE_ID_DATA_NAME, String.class.getName());

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
                                              IApplicationProcessData outputData) throws ApplicationProcessException
    {
        // Both values are read before any server or session work, and each is cast to String as
        // its descriptor declares.
        String referenceId = (String) UIActionFunctions.getRequiredDataItem(inputData, REFERENCE_ID_DATA);
        String deviceId = (String) UIActionFunctions.getRequiredDataItem(inputData, RUN_AT_DEVICE_ID_DATA);

        IDataAccessSession session = null;
        try {
            IScheduledJobServer server = (IScheduledJobServer) EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME);
            // Assigned after the server lookup, so a failed lookup leaves session null and the
            // finally block does nothing.
            session = DataAccessContext.getCurrentSession();

            IListCriteria criteria = new ListCriteria();
            criteria.getFilters().add(new TextValueFilter("ReferenceId", referenceId));
            criteria.getFilters().add(new TextValueFilter("RunAtDeviceId", deviceId));
            // Ordinals of QUEUED and ACTIVE are matched, so jobs in other statuses are ignored.
            // Reordering the enum would shift these ordinal values.
            criteria.getFilters().add(new IntegerValueFilter("Status", new Integer[]{
                    ScheduledJobStatus.QUEUED.ordinal(),
                    ScheduledJobStatus.ACTIVE.ordinal()
                    }));
            List<IKeyedListElement> list = server.listAll(criteria);

            // For example, an ACTIVE job with reference R on device D makes a repeat check for R
            // and D return Fail; Success means no such job was found.
            if (list.size() > 0)
            {
                return CoreUIOutcomes.FAIL_OUTCOME;
            }
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        } catch (UnknownServerException use)
        {
            // Lookup failures and database failures are both rethrown as UIProcessException, with
            // the cause kept.
            throw new UIProcessException(use);
        } catch (DatabaseException de)
        {
            throw new UIProcessException(de);
        }
        finally
        {
            if (session != null)
            {
                try
                {
                    // A close error is dropped on purpose, so the outcome, or the exception
                    // already thrown, is the one the caller sees.
                    session.close();
                } catch (DatabaseException ce)
                {/* no-op */}
            }
        }
    }

}
