/*
 * Records a cancellation request on one or more scheduled jobs, found either by a job id or by a
 * reference id that is looked up through the scheduled job server's list query. execute checks
 * that at least one identifier was given, then reuses the thread's open data-access session or
 * opens its own, and begins a transaction. Each matching job is loaded under an update lock and
 * saved with its cancel flag, requester, reason and request time, but only when no cancel is
 * already pending and its status is not final. The finally block hands the transaction to the
 * commit helper and closes only a session opened here; checked failures are turned into UI process
 * exceptions.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.job.ICancellableJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobStatus;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.LocalizedUIProcessException;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.resources.ErrorMessages;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Request Cancellation of a Scheduled Job
 * 
 */
@Inputs ( {
    // Every input is optional on its own, but execute needs the job id or the reference id. The
    // job id name is a literal here and must match the literals read and reported in execute.
    @Input ( name = RequestCancellationOfScheduledJobAction.REFERENCE_ID_DATA_NAME, type = String.class ),
	@Input ( name = "lorvemex.coreProcessing.JobId", type = Long.class ),
	@Input ( name = RequestCancellationOfScheduledJobAction.CANCEL_REQUESTED_BY_DATA_NAME, type = String.class ),
	@Input ( name = RequestCancellationOfScheduledJobAction.CANCEL_REQUESTED_REASON_DATA_NAME, type = String.class )
})
@Outcomes ( {"Success", "Fail"} )
public class RequestCancellationOfScheduledJobAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger ( RequestCancellationOfScheduledJobAction.class.getName () );

	/**
	 * Application data item holding the external reference Id of the ScheduledJob to cancel
	 */
	public static final String REFERENCE_ID_DATA_NAME = "lorvemex.coreProcessing.ReferenceID";
	// Each descriptor pairs its data name with the String class name.
	public static final IApplicationProcessDataType REFERENCE_ID_DATA =
			new ApplicationProcessDataType ( REFERENCE_ID_DATA_NAME, String.class.getName () );

	/**
	 * Application data item holding who requested the cancel
	 */
	public static final String CANCEL_REQUESTED_BY_DATA_NAME = "lorvemex.coreProcessing.CancelRequesteBy";
	public static final IApplicationProcessDataType CANCEL_REQUESTED_BY_DATA =
			new ApplicationProcessDataType ( CANCEL_REQUESTED_BY_DATA_NAME, String.class.getName () );

	/**
	 * Application data item holding reason for the cancel request
	 */
	public static final String CANCEL_REQUESTED_REASON_DATA_NAME = "lorvemex.coreProcessing.CancelRequestedReason";
	public static final IApplicationProcessDataType CANCEL_REQUESTED_REASON_DATA =
			new ApplicationProcessDataType ( CANCEL_REQUESTED_REASON_DATA_NAME, String.class.getName () );

	/**
	 * @see com.lorvemex.coreUI.actions.IUIAction#execute(IApplicationProcessData, IApplicationProcessData)
	 */
	@SuppressWarnings ( "deprecation" )
	@Override
	public IApplicationProcessOutcome execute ( final IApplicationProcessData inputData,
			final IApplicationProcessData outputData ) throws ApplicationProcessException, UIProcessException
	{
		try
		{
            // The job can be cancelled by reference Id or by job Id
            String referenceId = (String) UIActionFunctions.getOptionalDataItem ( inputData, REFERENCE_ID_DATA_NAME );
            // The cast expects a Long; a value of another type raises ClassCastException, which
            // none of the catch blocks below handle.
            Long jobId = (Long) UIActionFunctions.getOptionalDataItem ( inputData, "lorvemex.coreProcessing.JobId" );
            
            // An empty reference id counts as missing. For example, referenceId "" with jobId null
            // fails, while referenceId "" with jobId 42 goes on to cancel job 42.
            if ( ( StringUtils.isEmpty(referenceId) ) && ( jobId == null) )
            {
                // The message joins both data names with a comma, so the caller sees that either
                // one would do.
                throw new NoApplicationDataElementException ( REFERENCE_ID_DATA_NAME + "," +
                                                              "lorvemex.coreProcessing.JobId" );
            }
            
		    // Both values may be null; a null leaves the job's existing requester or reason
		    // unchanged (see the checks before the setters).
		    String requestedBy = (String) UIActionFunctions.getOptionalDataItem ( inputData, CANCEL_REQUESTED_BY_DATA_NAME );
		    String requestedReason = (String) UIActionFunctions.getOptionalDataItem ( inputData, CANCEL_REQUESTED_REASON_DATA_NAME );

            IDataAccessSession session = null;
            IDataAccessTransaction transaction = null;
            // Records whether this method owns the session, because only a session opened here may
            // be closed in the finally block.
            boolean newSession = false;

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

                transaction = session.beginTransaction ();
                IScheduledJobServer server = (IScheduledJobServer) EntityServerProxy.getServer ( ScheduledJob.ENTITY_QNAME );
                List<IScheduledJobKey> matches = new ArrayList<IScheduledJobKey> ();
                // When both identifiers are given, the job id wins and no reference lookup is
                // done.
                if ( jobId != null)
                {
                    matches.add ( new ScheduledJobKey (jobId) );
		}
                else if ( StringUtils.notEmpty (referenceId))
                {
                    ListCriteria criteria = new ListCriteria ();
                    // Several jobs may share a reference id, so every returned element is looked
                    // at, not just the first.
                    criteria.getFilters ().add (new TextValueFilter ( "ReferenceId", referenceId));
                    List<?> result = server.listAll ( criteria );
                    if ( ( result != null ) && ( !result.isEmpty () ) )
                    {
                        for ( Object keyedEle : result )
                        {
                            IEntityKey key = (IEntityKey) ( (IKeyedListElement<?>) keyedEle ).getKey ();
                            // Elements whose key is not a scheduled job key are skipped without
                            // error.
                            if ( key instanceof IScheduledJobKey )
                            {
                                matches.add ( (IScheduledJobKey) key );
                            }
                        }
                    }
                }
                // With no matches the loop does nothing, nothing is saved, and the action still
                // returns Success.
                for (IScheduledJobKey jobKey: matches )
                {
                    // If the load raises NoSuchRecordException, for example for a job id with no
                    // record, the catch below turns it into the NO_SUCH_RECORD message.
                    IScheduledJob job = server.load ( jobKey, LockType.UPDATE_LOCK );
                    // The cast requires every loaded scheduled job to also implement
                    // ICancellableJob.
                    ICancellableJob<?> cancelJob = (ICancellableJob<?>)job;

                    // Repeating the request changes nothing: a job with a cancel already pending,
                    // or in CANCELLED, EXPIRED, FAILED or SUCCESSFUL status, is not saved again. A
                    // SUCCESSFUL job, for example, keeps its state.
                    if ( ( ! cancelJob.getCancelRequested () ) && // Not aready requested
                        ( ! ( job.getStatus () == ScheduledJobStatus.CANCELLED ) ) &&
                        ( ! ( job.getStatus () == ScheduledJobStatus.EXPIRED ) ) &&
                        ( ! ( job.getStatus () == ScheduledJobStatus.FAILED ) ) &&
                        ( ! ( job.getStatus () == ScheduledJobStatus.SUCCESSFUL ) ) )
                    {
                        cancelJob.setCancelRequested ( true );
                        if ( requestedBy != null)
                        {
                            cancelJob.setCancelRequestedByUserId ( requestedBy );
                        }
                        if ( requestedReason != null)
                        {
                            cancelJob.setCancelRequestedReason ( requestedReason );
                        }
                        // The request time is always set to the current time, even when requester
                        // and reason are left unchanged.
                        cancelJob.setCancelRequestedAt ( new Date ());
                        server.save ( job );
                    }
                }
            }
            finally
            {
                // This runs even when the body threw, so jobs already saved earlier in the loop
                // are committed, not rolled back.
                DatabaseUtils.safeCommit ( transaction );
                // A session taken from DataAccessContext belongs to the caller and stays open.
                if ( newSession )
                {
                    DatabaseUtils.safeClose ( session );
                }
            }
		}
		catch ( PropertyValidationException exception )
		{
			// The cause is kept on the UIProcessException, and the validation message goes to the
			// log.
			logger.log ( 1000, "Failed to request cancellation of scheduled job: " + exception.getMessage () );
			throw new UIProcessException ( exception, "InvalidData", "Invalid data." );
		}
        catch ( NoSuchRecordException exception )
        {
            // No cause or log entry is attached; the caller only gets the localized NO_SUCH_RECORD
            // key.
            throw new LocalizedUIProcessException ( ErrorMessages.BASE_NAME, "NO_SUCH_RECORD" );
        }
        catch ( DatabaseException exception )
        {
            logger.log ( 1000, "Failed to update scheduled job: " + exception.getMessage () );
            // initCause returns Throwable, so the result is cast back before it is thrown.
            throw (LocalizedUIProcessException) new LocalizedUIProcessException ( ErrorMessages.BASE_NAME,
                    "FAILED_TO_LOAD" ).initCause ( exception );
        }
        catch ( UnknownServerException e1 )
        {
            // The server lookup by entity name failed, so no job was touched, but the finally
            // block has still run.
            logger.log ( 1000, "Failed to create scheduled job server: " + e1.getMessage () );
            throw (LocalizedUIProcessException) new LocalizedUIProcessException ( ErrorMessages.BASE_NAME,
                    "FAILED_TO_LOAD" ).initCause ( e1 );
        }
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
