/*
 * Deletes records older than a given number of days from the entity named by the EntityName and
 * EntityNamespace inputs, and returns the number removed as ItemsAffected. The day count comes
 * from the PurgeDays input, else from the PurgeDays parameter of the scheduled job's process input
 * data, and falls back to DefaultPurgeDays while the value is still 0. A value of 0 means nothing
 * is purged. When purging, the action opens its own session, looks up the entity's server by
 * qualified name and calls purge with the cutoff date only if that server is an IPurgeableServer.
 */
package com.lorvemex.coreProcessing.purge.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

import javax.xml.namespace.QName;

@Inputs({ @Input(name = "lorvemex.coreProcessing.ScheduledJob", type = IScheduledJob.class),
          @Input(name = "lorvemex.coreProcessing.PurgeDays", type = Integer.class),
          @Input(name = "lorvemex.coreProcessing.DefaultPurgeDays", type = Integer.class),
          @Input(name = "lorvemex.coreUI.EntityName", type = String.class,
                          required = true),
          @Input(name = "lorvemex.coreUI.EntityNamespace",
                          type = String.class, required = true) })
@Outputs(@Output(name = "lorvemex.coreProcessing.ItemsAffected", type = Integer.class))
@Outcomes("Success")
public class PurgeAction implements IUIAction
{
    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(PurgeAction.class.getName());

    // Zero doubles as "no purge period found", so an explicit purge period of 0 cannot be told
    // apart from a missing one.
    private static final int NOT_SET = 0;


    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
                    IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
        // Find the purge days, use purge days data if supplied, else look for scheduled job & an associated
        // ProcessInputData parameter, else default to the DefaultPurgeDays (if supplied), or not purging at all
        Integer purgeDays = NOT_SET;
        // The job's parameter is consulted only when PurgeDays is absent or null, and that lookup
        // also yields 0 when the job has no such parameter.
        if (inputData.containsNotNullData(CoreProcessingDataTypes.PURGE_DAYS_DATA))
        {
            purgeDays = (Integer) inputData.getData(CoreProcessingDataTypes.PURGE_DAYS_DATA);
        }
        else if (inputData.containsNotNullData(CoreProcessingDataTypes.SCHEDULED_JOB_DATA))
        {
            IScheduledJob job = (IScheduledJob) inputData.getData(CoreProcessingDataTypes.SCHEDULED_JOB_DATA);
            purgeDays = job.getProcessInputData().getIntegerData(CoreProcessingDataTypes.PURGE_DAYS_DATA.getName(),
                            NOT_SET);
        }
        // This check also runs when an explicit PurgeDays of 0 was supplied, so with PurgeDays 0
        // and DefaultPurgeDays 7 the purge uses 7.
        if (purgeDays == NOT_SET && inputData.containsNotNullData(CoreProcessingDataTypes.DEFAULT_PURGE_DAYS_DATA))
        {
            purgeDays = (Integer) inputData.getData(CoreProcessingDataTypes.DEFAULT_PURGE_DAYS_DATA);
        }

        int count = 0;
        // With no period, the action still succeeds and reports 0 affected items; the entity name
        // inputs are neither read nor checked in that case.
        if (purgeDays != NOT_SET)
        {
            String entityName = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_NAME_DATA);
            String entityNamespace = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_NAMESPACE_DATA);
           
            IDataAccessSession session = null;
            try
            {
                session = DataAccessContext.openSession();

                // The cutoff is the current time minus the period, so a period of 30 purges
                // records dated more than 30 days before now, as judged by the entity's own purge
                // method.
                Date purgeDate = DateUtils.addDays(DateUtils.getNow(), -purgeDays);
                IServer<IEntityKey,?> server = EntityServerProxy.getServer(new QName(entityNamespace, entityName));
                // A server that exists but cannot purge is logged and skipped, leaving count at 0
                // and the outcome still Success.
                if (!(server instanceof IPurgeableServer))
                {
                    logger.log(1000, "Failed to purge " + entityName
                                    + " data because server is not a purgeable server");
                }
                else
                {
                    count = ((IPurgeableServer) server).purge(purgeDate);
                }
            }
            catch (UnknownServerException e)
            {
                logger.log(600, "Failed to purge " + entityName + " data - unknown server");
            }
            catch (DatabaseException de)
            {
                logger.log(1000, "Failed to purge " + entityName + " data", de);
                throw new ApplicationProcessException("Failed to purge " + entityName + " data");
            }
            finally
            {
                try
                {
                    // Any exception from closing is swallowed, including the one raised when
                    // openSession itself failed and session is still null.
                    session.close();
                }
                catch (Exception e)
                { /* Do Nothing */
                }
            }
        }

        outputData.setData(CoreProcessingDataTypes.ITEMS_AFFECTED_DATA, count);
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

}
