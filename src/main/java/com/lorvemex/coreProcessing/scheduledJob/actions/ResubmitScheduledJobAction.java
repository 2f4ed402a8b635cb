/*
 * Requeues scheduled jobs, given either as a single key or as a keyed list, all inside one
 * transaction that is committed only when every job went through and rolled back otherwise. For
 * each job the child jobs are looked up first. A job with no children is set back to QUEUED with a
 * run time of now and its queued, executed and completed times cleared. A job with children has
 * every child that did not succeed, and the job itself, set to EXPIRED, while a copy of the job
 * without its id fields is saved as QUEUED. execute turns the three checked failures into one
 * generic UI error.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.el.CoreApplicationProcessFunctionMapper;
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
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An action that re-submits the specified ScheduledJob.
 */
@Inputs ( {
	// Both inputs are optional; execute requires at least one of them.
	@Input ( name = "lorvemex.coreUI.Key", type = IEntityKey.class ),
	@Input ( name = "lorvemex.coreUI.List", type = List.class )
} )
@Outputs ( {} )
@Outcomes ( {"Success"} )
public class ResubmitScheduledJobAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger ( ResubmitScheduledJobAction.class.getName () );

	@Override
	public IApplicationProcessOutcome execute ( final IApplicationProcessData inputData,
			final IApplicationProcessData outputData ) throws ApplicationProcessException, UIProcessException
	{
		try
		{
			// The key is used only when present and non-null; an entity key of another kind fails
			// the cast.
			IScheduledJobKey jobKey =
					(IScheduledJobKey) (inputData.containsNotNullData ( CoreUIDataTypes.ENTITY_KEY_DATA )
							? inputData.getData ( CoreUIDataTypes.ENTITY_KEY_DATA ) : null);

			@SuppressWarnings ( "unchecked" )
			List<IKeyedListElement<IScheduledJobKey>> list =
					(List<IKeyedListElement<IScheduledJobKey>>) (inputData.containsNotNullData ( CoreUIDataTypes.LIST_DATA )
							? inputData.getData ( CoreUIDataTypes.LIST_DATA ) : null);

			// An empty list is not null, so it passes this check and leads to a transaction with
			// no work in it.
			if ( jobKey == null && list == null )
			{
				throw new UIProcessException (
						"MissingData",
						"Either the variable '" + CoreUIDataTypes.ENTITY_KEY_DATA.getName () + "' or '"
								+ CoreUIDataTypes.LIST_DATA.getName () + "' is required as an input" );
			}

			resubmitScheduledJobs ( jobKey, list );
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

	protected void resubmitScheduledJobs ( IScheduledJobKey jobKey,
			List<IKeyedListElement<IScheduledJobKey>> list ) throws DatabaseException, PropertyValidationException,
			UnknownServerException
	{
		IDataAccessSession session = null;
		// True only when the session was opened here, which decides whether the finally block
		// closes it.
		boolean newSession = false;
		// Set only once every job has been resubmitted, so any exception leads to a rollback.
		boolean success = false;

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

		// The transaction is begun outside the try, so a failure here never reaches the
		// commit-or-rollback logic.
		IDataAccessTransaction transaction = session.beginTransaction ();

		try
		{
			IScheduledJobServer server =
					(IScheduledJobServer) EntityServerProxy.getServer ( ScheduledJob.ENTITY_QNAME );

			// A key takes precedence; when both inputs are present the list is ignored.
			if ( jobKey != null )
			{
				resubmitScheduledJob ( server, jobKey );
			}
			else if ( list != null )
			{
				for ( IKeyedListElement<IScheduledJobKey> elem : list )
				{
					// Jobs are resubmitted in list order. A failure on any one rolls back the whole
					// batch.
					resubmitScheduledJob ( server, elem.getKey () );
				}
			}
			success = true;
		}
		finally
		{
			// Set only when success is true, so an exception from the body is never replaced by
			// one thrown from this block.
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
			// The session is closed before any commit failure is rethrown, so a failed commit does
			// not leave an owned session open.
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
			// A DatabaseException keeps its type; any other commit failure is wrapped unchecked,
			// since the method declares no other exception type.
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

	protected void resubmitScheduledJob ( IScheduledJobServer server, IScheduledJobKey parentJobKey )
			throws DatabaseException, PropertyValidationException
	{
		/*
		 * Here, if we have a split-it yourself Job, we do 3 things:
		 * 
		 * 1) Locate all the child Jobs of the specified Job key, and mark the
		 * unsuccessful ones as 'EXPIRED';
		 * 
		 * 2) Create a clone of the specified Job, and mark it as 'QUEUED';
		 * 
		 * 3) Mark the specified Job as 'EXPIRED'.
		 */
		List<IKeyedListElement> childList = loadChildScheduledJobs ( server, parentJobKey );
		// The parent is loaded under an update lock after the child lookup and is saved in either
		// branch below.
		IScheduledJob parentJob = server.load ( parentJobKey, LockType.UPDATE_LOCK );

		// The child list is null when the lookup failed and was logged in loadChildScheduledJobs.
		if ( CoreApplicationProcessFunctionMapper.isEmpty ( childList ) )
		{
			// Don't have child job,which is a non split job
			updateScheduledJob ( server, parentJob, ScheduledJobStatus.QUEUED );
		}
		else
		{
			// update child set to EXPIRED
			for ( Iterator<IKeyedListElement> iterator = childList.iterator (); iterator.hasNext (); )
			{
				IKeyedListElement elem = iterator.next ();

				IScheduledJob childJob = server.load ( (IScheduledJobKey) elem.getKey (),
						LockType.UPDATE_LOCK );

				// Null children are skipped and SUCCESSFUL ones keep their status. For example,
				// children SUCCESSFUL, FAILED and QUEUED leave the first unchanged and the other
				// two EXPIRED.
				if ( childJob != null && ScheduledJobStatus.SUCCESSFUL != childJob.getStatus () )
				{
					updateScheduledJob ( server, childJob, ScheduledJobStatus.EXPIRED );
				}
			}

			// Clone parent job
			IScheduledJob cloneScheduledJob = (IScheduledJob) copyScheduledJob ( parentJob );
			// The copy is queued before the parent is expired. Both saves belong to the caller's
			// transaction, so a failure in either undoes the whole resubmit.
			updateScheduledJob ( server, cloneScheduledJob, ScheduledJobStatus.QUEUED );

			// update parent
			updateScheduledJob ( server, parentJob, ScheduledJobStatus.EXPIRED );
		}
	}

	// Only QUEUED resets the timing fields, making the job due now and clearing earlier run
	// stamps. For EXPIRED, only the status changes before the save.
	protected void updateScheduledJob ( IScheduledJobServer server, IScheduledJob scheduledJob,
			ScheduledJobStatus status ) throws DatabaseException, PropertyValidationException
	{
		scheduledJob.setStatus ( status );

		if ( ScheduledJobStatus.QUEUED == status )
		{
			scheduledJob.setRunAtDateTime ( DateUtils.getNow () );
			scheduledJob.setDateTimeQueued ( null );
			scheduledJob.setDateTimeExecuted ( null );
			scheduledJob.setDateTimeCompleted ( null );
		}

		server.save ( scheduledJob );
	}

	@SuppressWarnings ( "unchecked" )
	private Object copyScheduledJob ( IScheduledJob scheduledJob ) throws DatabaseException,
			PropertyValidationException
	{
		// The copy is made without the parent's jobId and id values; every other field is carried
		// over.
		List<String> ignoreFields = new ArrayList<String> ();
		ignoreFields.add ( "jobId" );
		ignoreFields.add ( "id" );

		return CoreApplicationProcessFunctionMapper.cloneObject ( scheduledJob, ignoreFields );
	}

	// A DatabaseException is logged and swallowed here and null is returned, so a failed lookup
	// takes the no-children branch only if isEmpty treats null as empty.
	private List<IKeyedListElement> loadChildScheduledJobs ( final IScheduledJobServer server,
			IScheduledJobKey parentJobKey )
	{
		List<IKeyedListElement> list = null;

		try
		{
			list = server.loadChildScheduledJobs ( parentJobKey );
		}
		catch ( DatabaseException e )
		{
			logger.log ( 1000, "Fail to load Child jobs of job " + parentJobKey, e );
		}

		return list;
	}
}
