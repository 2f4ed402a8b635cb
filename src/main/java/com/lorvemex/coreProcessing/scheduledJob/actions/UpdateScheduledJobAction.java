/*
 * Sets the status and the queued, executed and completed times of an existing scheduled job and
 * returns the saved job as the Entity output. execute reads a scheduled job key and four optional
 * values, passes them to updateEntity, and maps missing-record, database, server lookup and lock
 * failures onto localized UI errors. updateEntity joins the current data access session or opens
 * its own and loads the job under an update lock in a transaction. It applies only the supplied
 * values, saves and commits, and rolls back on failure. Four public name and data type pairs give
 * each value one key, used both by the input annotations and by execute when reading.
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
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.LockedByUserException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;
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
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.LocalizedUIProcessException;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.resources.ErrorMessages;

import java.util.Date;

/**
 * Process action for setting the status of a scheduled job. On success, the
 * entity is returned as an output
 * 
 */
@Inputs(
{
    // The Key input carries no required flag, yet execute reads it with getRequiredDataItem, so it
    // must still be present.
    @Input(
            name = "lorvemex.coreUI.Key",
            type = IEntityKey.class
    ),
    @Input(
            name = UpdateScheduledJobAction.JOB_STATUS_DATA_NAME,
            type = ScheduledJobStatus.class
    ),
    @Input(
            name = UpdateScheduledJobAction.DATE_TIME_COMPLETED_DATA_NAME,
            type = Date.class
    ),
    @Input(
            name = UpdateScheduledJobAction.DATE_TIME_EXECUTED_DATA_NAME,
            type = Date.class
    ),
    @Input(
            name = UpdateScheduledJobAction.DATE_TIME_QUEUED_DATA_NAME,
            type = Date.class
    )
})
@Outputs(
{
    // The Entity output is the job as saved and committed by updateEntity.
    @Output(
            name = "lorvemex.coreUI.Entity",
            type = IEntity.class
    )
})
@Outcomes(
{
    "Success"
})
public class UpdateScheduledJobAction
        implements IUIAction
{
    /** Required for Java serialization. */
    private static final long serialVersionUID = 1L;
    
    /** The logger. */
    private static Logger logger = Logger.getLogger(UpdateScheduledJobAction.class
            .getName());
    
    // Each name is a compile-time constant so it can appear in an @Input annotation. The same
    // constant builds the matching data type below, so the declared input name and the lookup key
    // cannot drift apart.
    public static final String JOB_STATUS_DATA_NAME =
            "lorvemex.coreProcessing.JobStatus";
    
    // Pairs the status name with the ScheduledJobStatus class name; execute uses this type to find
    // the optional status input.
    public static final IApplicationProcessDataType JOB_STATUS_DATA =
            new ApplicationProcessDataType(UpdateScheduledJobAction.JOB_STATUS_DATA_NAME,
                    ScheduledJobStatus.class.getName());
    
    // Name of the optional completion time input.
    public static final String DATE_TIME_COMPLETED_DATA_NAME =
            "lorvemex.coreProcessing.DateTimeCompleted";
    
    // The three timestamp data types are declared the same way, each with the Date class name, and
    // each is read and applied independently of the others.
    public static final IApplicationProcessDataType DATE_TIME_COMPLETED_DATA =
            new ApplicationProcessDataType(UpdateScheduledJobAction.DATE_TIME_COMPLETED_DATA_NAME,
                    Date.class.getName());
    
    public static final String DATE_TIME_EXECUTED_DATA_NAME =
            "lorvemex.coreProcessing.DateTimeExecuted";
    
    public static final IApplicationProcessDataType DATE_TIME_EXECUTED_DATA =
            new ApplicationProcessDataType(UpdateScheduledJobAction.DATE_TIME_EXECUTED_DATA_NAME,
                    Date.class.getName());
    
    public static final String DATE_TIME_QUEUED_DATA_NAME =
            "lorvemex.coreProcessing.DateTimeQueued";
    
    public static final IApplicationProcessDataType DATE_TIME_QUEUED_DATA =
            new ApplicationProcessDataType(UpdateScheduledJobAction.DATE_TIME_QUEUED_DATA_NAME,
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
        // LocalizedUIProcessException with a message key from ErrorMessages.
        try
        {
            IEntityKey key = (IEntityKey) UIActionFunctions
                    .getRequiredDataItem(inputData,
                            CoreUIDataTypes.ENTITY_KEY_DATA);
            
            // Only scheduled job keys are accepted; any other key is rejected with INVALID_DATA
            // before any database work starts.
            if (!(key instanceof IScheduledJobKey))
            {
                throw new LocalizedUIProcessException(ErrorMessages.BASE_NAME,
                        "INVALID_DATA"); //$NON-NLS-1$
            }
            
            // All four values are optional and come back null when absent, which updateEntity
            // treats as leaving the stored value as it is.
            ScheduledJobStatus newStatus = (ScheduledJobStatus) UIActionFunctions
                    .getOptionalDataItem(inputData,
                            UpdateScheduledJobAction.JOB_STATUS_DATA);
            
            // For example, supplying only a new status and a queued time updates those two fields
            // and keeps the existing executed and completed times.
            Date dateTimeQueued = (Date) UIActionFunctions
                    .getOptionalDataItem(inputData,
                            UpdateScheduledJobAction.DATE_TIME_QUEUED_DATA);
            
            Date dateTimeExecuted = (Date) UIActionFunctions
                    .getOptionalDataItem(inputData,
                            UpdateScheduledJobAction.DATE_TIME_EXECUTED_DATA);
            
            Date dateTimeCompleted = (Date) UIActionFunctions
                    .getOptionalDataItem(inputData,
                            UpdateScheduledJobAction.DATE_TIME_COMPLETED_DATA);
            
            // The cast cannot fail because the instanceof check above has already rejected other
            // key types.
            IEntity entity = updateEntity((IScheduledJobKey) key, newStatus,
                    dateTimeQueued, dateTimeExecuted, dateTimeCompleted);
            
            // The output is set only after a successful commit.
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
            // This handler also receives the InvalidData DatabaseException that updateEntity
            // raises for a PropertyValidationException. It logs the failure and surfaces it as
            // FAILED_TO_LOAD with the cause attached.
            logger.log(1000, "Failed to update scheduled job: " + //$NON-NLS-1$
                    e.getMessage());
            
            throw (LocalizedUIProcessException) new LocalizedUIProcessException(
                    ErrorMessages.BASE_NAME, //$NON-NLS-1$
                    "FAILED_TO_LOAD").initCause(e); //$NON-NLS-1$
        }
        catch (UnknownServerException e)
        {
            // Failure to obtain the scheduled job server maps to the same FAILED_TO_LOAD key, told
            // apart only by the log text and the cause.
            logger.log(1000,
                    "Failed to create scheduled job server: " + //$NON-NLS-1$
                            e.getMessage());
            
            throw (LocalizedUIProcessException) new LocalizedUIProcessException(
                    ErrorMessages.BASE_NAME, //$NON-NLS-1$
                    "FAILED_TO_LOAD").initCause(e); //$NON-NLS-1$
        }
        catch (LockedByUserException e)
        {
            // A lock held by another user becomes RECORD_LOCKED, keeping contention distinct from
            // a load failure.
            throw (LocalizedUIProcessException) new LocalizedUIProcessException(
                    ErrorMessages.BASE_NAME, //$NON-NLS-1$
                    "RECORD_LOCKED").initCause(e); //$NON-NLS-1$
        }
        
        // Reaching this line means the job was saved and committed.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
    
    /**
     * Updates the job status and times on the entity.
     * 
     * @param key
     *        The scheduled job key.
     * @param newStatus
     *        The status to set the scheduled job into.
     * @param dateTimeQueued
     *        The date and time the job was queued.
     * @param dateTimeExecuted
     *        The date and time the job was executed.
     * @param dateTimeCompleted
     *        The date and time the job was completed.
     * 
     * @return The entity with updated status.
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
     */
    private IEntity updateEntity(IScheduledJobKey key,
            ScheduledJobStatus newStatus, Date dateTimeQueued,
            Date dateTimeExecuted, Date dateTimeCompleted) throws
            DatabaseException,
            NoSuchRecordException,
            LockedByUserException,
            UnknownServerException
    {
        // newSession records whether the session was opened here, so the finally block closes only
        // a session this method owns and leaves a caller's session open.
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
            
            // A transaction is begun even on a borrowed session, so the load, the setters and the
            // save commit or roll back as one unit.
            transaction = session.beginTransaction();
            
            IScheduledJobServer server = (IScheduledJobServer) EntityServerProxy
                    .getServer(ScheduledJob.ENTITY_QNAME);
            // Loading with UPDATE_LOCK guards the job during the update. A job already being saved
            // elsewhere is reported as LockedByUserException, and an unknown key as
            // NoSuchRecordException.
            IScheduledJob scheduledJob = server.load(key,
                    LockType.UPDATE_LOCK);
            
            // Each field is set only when its value is non-null, so no field can be cleared
            // through this action.
            if (newStatus != null)
            {
                scheduledJob.setStatus(newStatus);
            }
            
            if (dateTimeQueued != null)
            {
                scheduledJob.setDateTimeQueued(dateTimeQueued);
            }
            
            if (dateTimeExecuted != null)
            {
                scheduledJob.setDateTimeExecuted(dateTimeExecuted);
            }
            
            if (dateTimeCompleted != null)
            {
                scheduledJob.setDateTimeCompleted(dateTimeCompleted);
            }
            
            // The save precedes the commit so the changed fields are written within this
            // transaction.
            server.save(scheduledJob);
            
            transaction.commit();
            // Clearing the reference after commit keeps the finally block from rolling back
            // committed work.
            transaction = null;
            
            // The loaded job is cast to IEntity for the Entity output.
            return (IEntity) scheduledJob;
        }
        catch (PropertyValidationException e)
        {
            // A PropertyValidationException raised anywhere in the try is logged here. The
            // transaction is still open at this point, so the finally block rolls it back.
            logger.log(1000,
                    "Failed to set new scheduled job status: " + e.getMessage()); //$NON-NLS-1$
            
            // The failure is converted into a DatabaseException with code InvalidData, keeping the
            // validation failure as its cause, which execute then reports as FAILED_TO_LOAD.
            throw (DatabaseException) new DatabaseException("InvalidData", //$NON-NLS-1$
                    "Invalid data.").initCause(e); //$NON-NLS-1$
        }
        finally
        {
            // transaction is null if it was committed, or if opening the session or beginning the
            // transaction threw.
            if (transaction != null)
            {
                try
                {
                    // Rollback errors are swallowed so they do not hide the exception that
                    // triggered the rollback.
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
                    // Close errors are swallowed so they cannot mask the method's result or its
                    // original failure.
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
