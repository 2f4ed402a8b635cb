/*
 * Rewrites selected broadcast entries in the stored process input data of an existing scheduled
 * job and returns the saved job as the Entity output. execute reads a scheduled job key and four
 * optional values and passes them to updateEntity. It maps missing-record, database, server lookup
 * and lock failures onto localized UI errors. updateEntity joins the current data access session
 * or opens its own, then loads the job under an update lock inside a transaction. It sets only the
 * entries whose values were supplied, saves and commits. The two public data types give the
 * previous queued job count and the last check time fixed keys, used both by the input annotations
 * and when reading and writing those entries.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.LockedByUserException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.broadcast.IBroadcast;
import com.lorvemex.coreProcessing.broadcast.IBroadcastDetails;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.LocalizedUIProcessException;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.resources.ErrorMessages;

import java.util.Date;

/**
 * Process action for updating the broadcast data held in the process input
 * data of a scheduled job. On success, the entity is returned as an output
 * 
 */
@Inputs(
{
    // The Key input has no required flag, but execute reads it with getRequiredDataItem, so a
    // missing key is still reported as an error.
    @Input(
            name = "lorvemex.coreUI.Key",
            type = IEntityKey.class
    ),
    @Input(
            name = "lorvemex.coreProcessing.Broadcast",
            type = IBroadcast.class
    ),
    @Input(
            name = "lorvemex.coreProcessing.BroadcastDetails",
            type = IBroadcastDetails.class
    ),
    @Input(
            name = UpdateDataBroadcastScheduledJobAction.PREVIOUS_QUEUED_JOB_COUNT_DATA_NAME,
            type = Integer.class
    ),
    @Input(
            name = UpdateDataBroadcastScheduledJobAction.LAST_CHECK_DATE_TIME_DATA_NAME,
            type = Date.class
    )
})
@Outputs(
{
    // The Entity output is the scheduled job returned by updateEntity after its commit.
    @Output(
            name = "lorvemex.coreUI.Entity",
            type = IEntity.class
    )
})
@Outcomes(
{
    "Success"
})
public class UpdateDataBroadcastScheduledJobAction
        implements IUIAction
{
    /** Required for Java serialization. */
    private static final long serialVersionUID = 1L;
    
    /** The logger. */
    private static Logger logger = Logger.getLogger(UpdateDataBroadcastScheduledJobAction.class
            .getName());
    
    /** Previous Queued Job Count Name */
    public static final String PREVIOUS_QUEUED_JOB_COUNT_DATA_NAME =
            "lorvemex.coreProcessing.PreviousQueuedJobCount";
    
    /** Previous Queued Job Count Data Type */
    public static final IApplicationProcessDataType PREVIOUS_QUEUED_JOB_COUNT_DATA =
            new ApplicationProcessDataType(
                    PREVIOUS_QUEUED_JOB_COUNT_DATA_NAME,
                    Integer.class.getName());
    
    /** Last Check DateTime Name */
    public static final String LAST_CHECK_DATE_TIME_DATA_NAME =
            "lorvemex.coreProcessing.LastCheckDateTime";
    
    /** Last Check DateTime Data Type */
    public static final IApplicationProcessDataType LAST_CHECK_DATE_TIME_DATA =
            new ApplicationProcessDataType(LAST_CHECK_DATE_TIME_DATA_NAME,
                    Date.class.getName());
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lorvemex.core.application.process.IApplicationProcess#execute(com.
     * lorvemex.core.application.process.IApplicationProcessData,
     * com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(
            IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws
            ApplicationProcessException,
            UIProcessException
    {
        // Database, server lookup, missing-record and lock failures raised in this block become a
        // LocalizedUIProcessException with a message key from ErrorMessages. An
        // ApplicationProcessException passes out as declared.
        try
        {
            IEntityKey key = (IEntityKey) UIActionFunctions
                    .getRequiredDataItem(inputData,
                            CoreUIDataTypes.ENTITY_KEY_DATA);
            
            // Only scheduled job keys are accepted; any other entity key is rejected with
            // INVALID_DATA before a session is touched.
            if (!(key instanceof IScheduledJobKey))
            {
                throw new LocalizedUIProcessException(ErrorMessages.BASE_NAME,
                        "INVALID_DATA"); //$NON-NLS-1$
            }
            
            // All four broadcast values are optional and come back null when absent. updateEntity
            // treats null as leaving the stored entry unchanged.
            IBroadcast broadcast = (IBroadcast) UIActionFunctions
                    .getOptionalDataItem(inputData,
                            CoreProcessingDataTypes.BROADCAST_DATA);
            
            IBroadcastDetails broadcastDetails = (IBroadcastDetails) UIActionFunctions
                    .getOptionalDataItem(inputData,
                            CoreProcessingDataTypes.BROADCAST_DETAILS_DATA);
            
            // The count is held as an Integer object rather than an int, so an absent count stays
            // null instead of becoming zero and overwriting the stored count.
            Integer previousQueuedJobCount = (Integer) UIActionFunctions
                    .getOptionalDataItem(inputData,
                            PREVIOUS_QUEUED_JOB_COUNT_DATA);
            
            Date lastCheckDateTime = (Date) UIActionFunctions
                    .getOptionalDataItem(inputData, LAST_CHECK_DATE_TIME_DATA);
            
            // The cast cannot fail because the instanceof check above has already rejected other
            // key types.
            IEntity entity = updateEntity((IScheduledJobKey) key, broadcast,
                    broadcastDetails, previousQueuedJobCount, lastCheckDateTime);
            
            // The output is set only after the update and commit succeed; on any exception nothing
            // is written to outputData.
            outputData.setData(CoreUIDataTypes.ENTITY_DATA, entity);
        }
        catch (NoSuchRecordException e)
        {
            // The NoSuchRecordException is not attached as the cause, so only the NO_SUCH_RECORD
            // message key reaches the caller.
            throw new LocalizedUIProcessException(ErrorMessages.BASE_NAME,
                    "NO_SUCH_RECORD"); //$NON-NLS-1$
        }
        catch (DatabaseException e)
        {
            // A database failure is logged with its message and surfaced as FAILED_TO_LOAD, with
            // the original exception kept as the cause.
            logger.log(1000, "Failed to update scheduled job: " + //$NON-NLS-1$
                    e.getMessage());
            
            throw (LocalizedUIProcessException) new LocalizedUIProcessException(
                    ErrorMessages.BASE_NAME, //$NON-NLS-1$
                    "FAILED_TO_LOAD").initCause(e); //$NON-NLS-1$
        }
        catch (UnknownServerException e)
        {
            // Failure to obtain the scheduled job server maps to the same FAILED_TO_LOAD key as a
            // database failure; the log text and the cause tell the two apart.
            logger.log(1000,
                    "Failed to create scheduled job server: " + //$NON-NLS-1$
                            e.getMessage());
            
            throw (LocalizedUIProcessException) new LocalizedUIProcessException(
                    ErrorMessages.BASE_NAME, //$NON-NLS-1$
                    "FAILED_TO_LOAD").initCause(e); //$NON-NLS-1$
        }
        catch (LockedByUserException e)
        {
            // A lock held by another user becomes RECORD_LOCKED, so the caller can tell contention
            // apart from a load failure.
            throw (LocalizedUIProcessException) new LocalizedUIProcessException(
                    ErrorMessages.BASE_NAME, //$NON-NLS-1$
                    "RECORD_LOCKED").initCause(e); //$NON-NLS-1$
        }
        
        // Reaching this line means the job was saved and its transaction committed.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
    
    /**
     * Updates the broadcast data in the process input data of the scheduled
     * job.
     * 
     * @param key
     *        The scheduled job key.
     * @param broadcast
     *        The broadcast the job is processing.
     * @param broadcastDetails
     *        The broadcast details.
     * @param previousQueuedJobCount
     *        The previously counted number of jobs queued.
     * @param lastCheckDateTime
     *        The date and time of the last check.
     * 
     * @return The updated entity.
     * 
     * @exception DatabaseException
     *            If an error occurs during the database update.
     * @exception NoSuchRecordException
     *            If the job does not exist for the given key.
     * @exception LockedByUserException
     *            If the job is already being saved by another user.
     * @exception UnknownServerException
     *            If the scheduled job server specified in the entity's
     *            interface class annotation cannot be found.
     * @exception ApplicationProcessException
     *            If the process input data cannot be updated.
     */
    private IEntity updateEntity(IScheduledJobKey key, IBroadcast broadcast,
            IBroadcastDetails broadcastDetails, Integer previousQueuedJobCount,
            Date lastCheckDateTime) throws
            DatabaseException,
            NoSuchRecordException,
            LockedByUserException,
            UnknownServerException,
            ApplicationProcessException
    {
        // The session is either borrowed from DataAccessContext or opened here. newSession records
        // which, so the finally block closes only a session this method opened and leaves a
        // caller's session open.
        IDataAccessSession session = null;
        IDataAccessTransaction transaction = null;
        boolean newSession = false;
        
        try
        {
            if (DataAccessContext.isSessionOpen())
            {
                session = DataAccessContext.getCurrentSession();
            }
            else
            {
                session = DataAccessContext.openSession();
                newSession = true;
            }
            
            // A transaction is begun even on a borrowed session, so the load, the edits and the
            // save are committed or rolled back together.
            transaction = session.beginTransaction();
            
            IScheduledJobServer server = (IScheduledJobServer) EntityServerProxy
                    .getServer(ScheduledJob.ENTITY_QNAME);
            // The job is loaded with UPDATE_LOCK for the update. A job already being saved
            // elsewhere surfaces as LockedByUserException, and an unknown key as
            // NoSuchRecordException.
            IScheduledJob scheduledJob = server.load(key,
                    LockType.UPDATE_LOCK);
            
            IXMLApplicationProcessData processInputData = scheduledJob
                    .getProcessInputData();
            
            // Each entry is written only when its value is non-null, so a caller can change one
            // entry at a time. For example, passing only a last check time rewrites that single
            // entry and leaves the broadcast, details and count as they were. A stored entry
            // cannot be cleared through this action.
            if (broadcast != null)
            {
                processInputData.setData(CoreProcessingDataTypes.BROADCAST_DATA, broadcast);
            }
            
            if (broadcastDetails != null)
            {
                processInputData.setData(
                        CoreProcessingDataTypes.BROADCAST_DETAILS_DATA,
                        broadcastDetails);
            }
            
            if (previousQueuedJobCount != null)
            {
                processInputData.setData(
                        PREVIOUS_QUEUED_JOB_COUNT_DATA,
                        previousQueuedJobCount);
            }
            
            if (lastCheckDateTime != null)
            {
                processInputData.setData(
                        LAST_CHECK_DATE_TIME_DATA,
                        lastCheckDateTime);
            }
            
            // The save happens before the commit, so the entry changes are part of this
            // transaction.
            server.save(scheduledJob);
            
            transaction.commit();
            // Clearing the reference after commit stops the finally block from rolling back a
            // transaction that has already been committed.
            transaction = null;
            
            // The loaded job is cast to IEntity for the Entity output.
            return (IEntity) scheduledJob;
        }
        catch (ApplicationProcessException e)
        {
            // A failure while setting entries is logged before being rethrown.
            logger.log(1000,
                    "Failed to set new scheduled job status: " + e.getMessage()); //$NON-NLS-1$
            
            // The new exception wraps the original one and carries an empty message.
            throw new ApplicationProcessException(e, ""); //$NON-NLS-1$
        }
        finally
        {
            // transaction is null if it was committed, or if opening the session or beginning the
            // transaction threw.
            if (transaction != null)
            {
                try
                {
                    // Rollback errors are swallowed so they do not replace the exception that
                    // caused the rollback.
                    transaction.rollback();
                }
                catch (Exception e)
                {
                    // Ignore.
                }
            }
            
            if (newSession)
            {
                try
                {
                    // Close errors are swallowed for the same reason, so they cannot mask the
                    // method's result or its original failure.
                    session.close();
                }
                catch (Exception e)
                {
                    // Ignore.
                }
            }
        }
    }
}
