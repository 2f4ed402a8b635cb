/*
 * Cancels a broadcast and the scheduled jobs recorded in its details. The broadcast is loaded
 * under an update lock and checked against the active statuses. An inactive one ends with the
 * BroadcastNotActive outcome and nothing is written. An active one is marked cancelled and updated
 * first. Then each scheduled job in its key map is loaded under an update lock and cancelled only
 * if its status is null or active. setCancellableJobSettings stamps the same cancel fields on the
 * broadcast and on each job.
 */
package com.lorvemex.coreProcessing.broadcast.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.broadcast.Broadcast;
import com.lorvemex.coreProcessing.broadcast.BroadcastJobStatus;
import com.lorvemex.coreProcessing.broadcast.IBroadcastKey;
import com.lorvemex.coreProcessing.broadcast.IBroadcastServer;
import com.lorvemex.coreProcessing.job.ICancellableJob;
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
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Calendar;
import java.util.Map;

@Inputs({
	@Input(name = "broadcastKey", type = IBroadcastKey.class, required = true),
	@Input(name = "lorvemex.coreUI.UserId", type = String.class),
	@Input(name = CancelBroadcastAction.CANCEL_REQUESTED_REASON_DATA_NAME, type = String.class)
})
@Outputs({})
@Outcomes({
	"Success",
	"Fail",
	CancelBroadcastAction.NOT_ACTIVE_OUTCOME_NAME
})
public class CancelBroadcastAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	public static final String CANCEL_REQUESTED_REASON_DATA_NAME = "lorvemex.broadcast.CancelRequestedReason";
	// Data type used in execute to read the optional free-text reason. Its name matches the third
	// declared input, so a caller supplies the reason under that key.
	public static final IApplicationProcessDataType CANCEL_REQUESTED_REASON_DATA = new ApplicationProcessDataType(CANCEL_REQUESTED_REASON_DATA_NAME, (String.class).getName());

	public static final String NOT_ACTIVE_OUTCOME_NAME = "BroadcastNotActive";
	// Returned when the loaded broadcast's status is outside BroadcastJobStatus.ACTIVE_STATUSES,
	// so a caller can tell this case apart from the Fail outcome.
	public static final IApplicationProcessOutcome NOT_ACTIVE_OUTCOME = new ApplicationProcessOutcome(NOT_ACTIVE_OUTCOME_NAME);

	private static final Logger logger = Logger.getLogger(CancelBroadcastAction.class.getName());

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		// Only the key is required. A missing user id or reason just leaves the matching cancel
		// field as it was.
		IBroadcastKey broadcastKey = (IBroadcastKey)UIActionFunctions.getRequiredDataItem(inputData, "broadcastKey");
		String userId = (String)UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.USER_ID_DATA);
		String cancelRequestedReason = (String)UIActionFunctions.getOptionalDataItem(inputData, CANCEL_REQUESTED_REASON_DATA);
		try
		{
			IBroadcastServer broadcastServer = (IBroadcastServer)EntityServerProxy.getServer(Broadcast.ENTITY_QNAME);
			IScheduledJobServer scheduledJobServer = (IScheduledJobServer)EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME);
			Broadcast broadcast = (Broadcast)broadcastServer.load(broadcastKey, LockType.UPDATE_LOCK);

			if (!BroadcastJobStatus.ACTIVE_STATUSES.contains(broadcast.getStatus()))
			{
				logger.log(300, "Broadcast '" + broadcastKey.getBroadcastId() + "' is in a non-active status: " + broadcast.getStatus());
				// Returns before any setter runs, so an inactive broadcast and its jobs are left
				// exactly as loaded.
				return NOT_ACTIVE_OUTCOME;
			}
			else
			{
				broadcast.setStatus(BroadcastJobStatus.CANCELLED);
				setCancellableJobSettings(broadcast, userId, cancelRequestedReason);
				logger.log(300, "Marking broadcast '" + broadcastKey.getBroadcastId() + "' as cancel requested");
				// The broadcast update is issued before any job is loaded. If a later job load or
				// update throws, this call has already been made and the action still returns
				// Fail.
				broadcastServer.update(broadcast);

				// A broadcast with no details, or with a null or empty job map, skips the job loop
				// and still reaches the Success outcome.
				if (broadcast.getBroadcastDetails() != null)
				{
					Map<String, IScheduledJobKey> scheduledJobMap = broadcast.getBroadcastDetails().getScheduledJobKeyMap();

					if ((scheduledJobMap != null) && !scheduledJobMap.isEmpty())
					{
						for (Map.Entry<String, IScheduledJobKey> entry : scheduledJobMap.entrySet()) 
						{
							long jobId = entry.getValue().getJobId();
							// Only the job id from each map value is used, turned into a new
							// ScheduledJobKey for the load. The map's string keys are never read.
							IScheduledJobKey jobKey = new ScheduledJobKey(jobId);
							ScheduledJob job = (ScheduledJob)scheduledJobServer.load(jobKey, LockType.UPDATE_LOCK);

							// A job with no status is treated like an active one and cancelled.
							// Any other non-active job is logged and left unchanged, and the loop
							// moves on to the next entry.
							if ((job.getStatus() == null) || ScheduledJobStatus.ACTIVE_STATUSES.contains(job.getStatus()))
							{
								job.setStatus(ScheduledJobStatus.CANCELLED);
								setCancellableJobSettings(job, userId, cancelRequestedReason);
								logger.log(300, "Marking scheduled job '" + jobId + "' as cancel requested");
								scheduledJobServer.update(job);
							}
							else
							{
								logger.log(300, "Scheduled job '" + jobId + "' status '" + job.getStatus() + "' is not in an active state");
								continue;
							}
						}
					}
					else
					{
						logger.log(300, "Broadcast '" + broadcastKey.getBroadcastId() + "' has no associated scheduled jobs");
					}
				}

				logger.log(300, "Successfully cancelled broadcast '" + broadcastKey.getBroadcastId() + "'");

			}
		}
		catch (PropertyValidationException | DatabaseException | UnknownServerException e)
		{
			// Each caught exception leads here, whether it came from finding a server, loading,
			// setting a property or updating. It is logged with this load message and turned into
			// Fail rather than rethrown.
			logger.log(1000, "Could not load broadcast with ID '" + broadcastKey.getBroadcastId() + "'", e);
			return CoreUIOutcomes.FAIL_OUTCOME;
		}

		return CoreUIOutcomes.SUCCESS_OUTCOME;		
	}

	// Shared by the broadcast and each job through ICancellableJob. It always sets the cancel flag
	// and a request time taken from Calendar.getInstance() at the moment of the call, so every
	// object gets its own timestamp. User id and reason are written only when StringUtils.notEmpty
	// accepts them; otherwise the previous value stays.
	private void setCancellableJobSettings(ICancellableJob<?> job, String userId, String cancelRequestedReason) throws PropertyValidationException
	{
		job.setCancelRequested(true);
		job.setCancelRequestedAt(Calendar.getInstance().getTime());
		if (StringUtils.notEmpty(userId))
			job.setCancelRequestedByUserId(userId);
		if (StringUtils.notEmpty(cancelRequestedReason))
			job.setCancelRequestedReason(cancelRequestedReason);
	}

}
