/*
 * Puts one scheduled job into QUEUED_FOR_RETRY, due at the current time plus its retry delay, with
 * its retry count raised by one and its queued, executed and completed times cleared. execute
 * prefers a job object passed in directly over a key. The object overload saves the job as given,
 * while the key overload first loads it under an update lock. Both overloads reuse the thread's
 * open session or open their own, commit on success, roll back after a DatabaseException or
 * PropertyValidationException, and close only a session they opened.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.DateUtils;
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
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * An action that queues a specific job for retry at a later point in time.
 * The time at which the job can next be processed is calculated using the current time plus the retry
 * delay attached to the IScheduledJob.
 */
@Inputs ( {
	// The key is read through the entity key data type and the job through this literal name, so
	// the literal must match the one used in execute.
	@Input ( name = "lorvemex.coreUI.Key", type = IEntityKey.class ),
    @Input ( name="lorvemex.coreProcessing.ScheduledJob", type=IScheduledJob.class )
} )
@Outputs ( {} )
@Outcomes ( {"Success"} )
public class RetryScheduledJobAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger ( RetryScheduledJobAction.class.getName () );

	@Override
	public IApplicationProcessOutcome execute ( final IApplicationProcessData inputData,
			final IApplicationProcessData outputData ) throws ApplicationProcessException, UIProcessException
	{
		try
		{
			IScheduledJobKey jobKey = (IScheduledJobKey) UIActionFunctions.getOptionalDataItem (inputData,  CoreUIDataTypes.ENTITY_KEY_DATA);
            IScheduledJob job = (IScheduledJob) UIActionFunctions.getOptionalDataItem (inputData,  "lorvemex.coreProcessing.ScheduledJob" );
            
            // When both inputs are present the job object is used and the key is ignored.
            if ( job != null)
            {
                retryScheduledJob ( job );
            }
            else
            {
                if ( jobKey == null)
                {
                    // This is reached only when neither a job nor a key was supplied.
                    throw new UIProcessException ( "MissingData", "You must supply a Job Key or Job itself" );
                }
                retryScheduledJob ( jobKey );
            }
        }
		catch ( UnknownServerException unknownServer )
		{
			// All three failures give the same message, and the original exception is not
			// attached.
			throw new UIProcessException ( "ErrorRunningAction", "Failed to resubmit scheduled job." );
		}
		catch ( DatabaseException databaseException )
		{
			throw new UIProcessException ( "ErrorRunningAction", "Failed to resubmit scheduled job." );
		}
		catch ( PropertyValidationException validationException )
		{
			throw new UIProcessException ( "ErrorRunningAction", "Failed to resubmit scheduled job." );
		}

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

    // Saves the caller's job object directly, so its in-memory state changes even if the
    // transaction is later rolled back.
    protected void retryScheduledJob ( final IScheduledJob scheduledJob) throws DatabaseException, PropertyValidationException,
            UnknownServerException
    {
        IDataAccessSession session = null;
        boolean newSession = false;
        // Only the two catch blocks below set this to false. An UnknownServerException from the
        // server lookup, or any unchecked exception, leaves it true, so the finally block commits.
        boolean success = true;

        try
        {
            if ( DataAccessContext.isSessionOpen () )
            {
                session = DataAccessContext.getCurrentSession ();
            }
            else
            {
                session = DataAccessContext.openSession ();
                newSession = true;
            }
        }
        catch ( DatabaseException databaseException )
        {
            throw databaseException;
        }

        IDataAccessTransaction transaction = session.beginTransaction ();

        try
        {
            // The job is changed before the server is looked up, so a lookup failure still leaves
            // the object modified.
            prepareScheduledJobForRetry ( scheduledJob);
            IScheduledJobServer server =
                    (IScheduledJobServer) EntityServerProxy.getServer ( ScheduledJob.ENTITY_QNAME );
            server.save ( scheduledJob);
        }
        catch ( DatabaseException exception )
        {
            // Marks the transaction for rollback; the exception is rethrown unchanged once the
            // finally block has run.
            success = false;
            throw exception;
        }
        catch ( PropertyValidationException validationException )
        {
            success = false;
            throw validationException;
        }
        finally
        {
            Exception commitFailure = null;
            try
            {
                if ( success )
                {
                    transaction.commit ();
                }
                else
                {
                    transaction.rollback ();
                }
            }
            catch ( Exception exception )
            {
                // A failed rollback is logged and swallowed; a failed commit is raised once the
                // session has been handled.
                logger.log ( 1000, "Failed to commit/rollback transaction.", exception );
                if ( success )
                {
                    commitFailure = exception;
                }
            }
            // Only a session opened by this method is closed; a borrowed session stays with its
            // owner.
            if ( newSession )
            {
                try
                {
                    session.close ();
                }
                catch ( Exception exception )
                {
                    logger.log ( 1000, "Failed to close session.", exception );
                }
            }
            // A DatabaseException keeps its type; any other commit failure is wrapped unchecked. A
            // rollback failure never reaches here.
            if ( commitFailure instanceof DatabaseException )
            {
                throw (DatabaseException) commitFailure;
            }
            if ( commitFailure != null )
            {
                throw new IllegalStateException ( "Failed to commit transaction.", commitFailure );
            }
        }
    }

	// Same transaction handling as the object overload, but the job is loaded by key under an
	// update lock, so the saved state is what was read inside this transaction.
	protected void retryScheduledJob ( IScheduledJobKey jobKey ) throws DatabaseException, PropertyValidationException,
			UnknownServerException
	{
		IDataAccessSession session = null;
		boolean newSession = false;
		boolean success = true;

		try
		{
			if ( DataAccessContext.isSessionOpen () )
			{
				session = DataAccessContext.getCurrentSession ();
			}
			else
			{
				session = DataAccessContext.openSession ();
				newSession = true;
			}
		}
		catch ( DatabaseException databaseException )
		{
			throw databaseException;
		}

		IDataAccessTransaction transaction = session.beginTransaction ();

		try
		{
			IScheduledJobServer server =
					(IScheduledJobServer) EntityServerProxy.getServer ( ScheduledJob.ENTITY_QNAME );
            // The job is loaded and saved within the transaction begun above.
            IScheduledJob scheduledJob = server.load ( jobKey, LockType.UPDATE_LOCK );
            prepareScheduledJobForRetry ( scheduledJob);
            server.save ( scheduledJob);
		}
		catch ( DatabaseException exception )
		{
			success = false;
			throw exception;
		}
		catch ( PropertyValidationException validationException )
		{
			success = false;
			throw validationException;
		}
		finally
		{
			Exception commitFailure = null;
			try
			{
				if ( success )
				{
					transaction.commit ();
				}
				else
				{
					transaction.rollback ();
				}
			}
			catch ( Exception exception )
			{
				// A rollback failure is only logged; a commit failure is kept and thrown after the
				// session is handled.
				logger.log ( 1000, "Failed to commit/rollback transaction.", exception );
				if ( success )
				{
					commitFailure = exception;
				}
			}
			if ( newSession )
			{
				try
				{
					session.close ();
				}
				catch ( Exception exception )
				{
					logger.log ( 1000, "Failed to close session.", exception );
				}
			}
			if ( commitFailure instanceof DatabaseException )
			{
				throw (DatabaseException) commitFailure;
			}
			if ( commitFailure != null )
			{
				throw new IllegalStateException ( "Failed to commit transaction.", commitFailure );
			}
		}
	}

    // The retry delay is added to the current time in milliseconds. For example, a delay of 30000
    // and a retry count of 2 give a run time 30 seconds from now and a count of 3.
    private void prepareScheduledJobForRetry ( final IScheduledJob scheduledJob) throws PropertyValidationException
    {
        scheduledJob.setStatus ( ScheduledJobStatus.QUEUED_FOR_RETRY );
        scheduledJob.setRunAtDateTime ( DateUtils.getDateFromMillis ( DateUtils.getCurrentMillis ()
                + scheduledJob.getRetryDelay () ) );
        scheduledJob.setRetryCount ( scheduledJob.getRetryCount () + 1 );

        // Clearing these times removes the stamps of the earlier run before the job is saved as
        // QUEUED_FOR_RETRY.
        scheduledJob.setDateTimeQueued ( null );
        scheduledJob.setDateTimeExecuted ( null );
        scheduledJob.setDateTimeCompleted ( null );
        
    }
}
