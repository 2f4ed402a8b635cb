/*
 * Builds the process input data for a scheduled data broadcast job and forces a fixed retry
 * setting on every job it saves. getJobProcessInputData copies the broadcast, the broadcast
 * details and the process connections definition id as required items, throwing a MissingData
 * UIProcessException on the first one that is absent or null. It then adds the predefined
 * broadcast key and, if present, the change set key. saveJob overwrites the job's retry limit and
 * delay before handing the job to the SaveScheduledJobAction implementation.
 * SaveDataBroadcastSubJobAction extends this class, calls its getJobProcessInputData and inherits
 * its saveJob.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.broadcast.IBroadcast;
import com.lorvemex.coreProcessing.broadcast.IBroadcastDetails;
import com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcastKey;
import com.lorvemex.coreProcessing.changeSet.IChangeSetKey;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

/**
 * Broadcast, BroadcastDetails, ProcessConnectionsDefinitionId and ExecuteProcessId are flagged
 * required; RetryLimit and RetryDelayMS are declared as inputs, though saveJob below sets both
 * retry fields on the job to fixed values.
 */
@Inputs(
	{
		@Input(name = "lorvemex.coreProcessing.BroadcastDetails", type=IBroadcastDetails.class, required=true),
		@Input(name = "lorvemex.coreProcessing.PredefinedBroadcastKey", type=IPredefinedBroadcastKey.class),
		@Input(name = "lorvemex.coreProcessing.ChangeSetKey", type=IChangeSetKey.class),
		@Input(name = "lorvemex.coreUI.ProcessConnectionsDefinitionId", type=String.class, required = true),
		@Input(name = "lorvemex.coreProcessing.Broadcast", type=IBroadcast.class, required=true),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", type=String.class, required = true),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.QueuedByUserId", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RuntimeContext", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDateTime", type=Date.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtTime", type=com.lorvemex.core.dates.LocalTime.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunDateTime", type=Date.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.Type", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.SubType", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunTime", type=com.lorvemex.core.dates.LocalTime.class),
		@Input(name = "lorvemex.coreProcessing.JobReferenceId", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.ParentJobId", type=Long.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.Description", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.SendNotification", type=Boolean.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.NotoficationHostName", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.NotoficationPort", type=Integer.class),

		@Input(name = "lorvemex.coreProcessing.scheduledJob.RetryLimit", type=Integer.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RetryDelayMS", type=Long.class),
	}
)
@Outputs(
	{
		@Output(name = "lorvemex.coreProcessing.JobId", type=Long.class),
	}
)
@Outcomes
(
	{
		"Success"
	}
)
public class SaveDataBroadcastJobAction extends SaveScheduledJobAction {
	
	private static final long serialVersionUID = 1L;
	
	// Builds a new container on each call. The order of the three required checks decides which
	// item a MissingData message names when several are absent; for example, with both Broadcast
	// and BroadcastDetails missing, only Broadcast is reported.
	protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData) throws ApplicationProcessException, UIProcessException {	
		
		IXMLApplicationProcessData processInputData = new XMLApplicationProcessData();
		
		if (inputData.containsNotNullData(CoreProcessingDataTypes.BROADCAST_DATA)) {
			processInputData.setData(CoreProcessingDataTypes.BROADCAST_DATA, (IBroadcast)inputData.getData(CoreProcessingDataTypes.BROADCAST_DATA));
		} else {
			throw new UIProcessException("MissingData", "The variable '" + CoreProcessingDataTypes.BROADCAST_DATA.getName() + "' is required as an input");
		}
		
		if (inputData.containsNotNullData(CoreProcessingDataTypes.BROADCAST_DETAILS_DATA)) {
			processInputData.setData(CoreProcessingDataTypes.BROADCAST_DETAILS_DATA, (IBroadcastDetails)inputData.getData(CoreProcessingDataTypes.BROADCAST_DETAILS_DATA));
		} else {
			throw new UIProcessException("MissingData", "The variable '" + CoreProcessingDataTypes.BROADCAST_DETAILS_DATA.getName() + "' is required as an input");
		}
		
		if (inputData.containsNotNullData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA)) {
			processInputData.setData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA, (String)inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA));
		} else {
			throw new UIProcessException("MissingData", "The variable '" + CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA.getName() + "' is required as an input");
		}
		
		// The predefined broadcast key is written unconditionally with whatever
		// getOptionalDataItem returns. The change set key below is written only when non-null, so
		// an absent change set key leaves no entry at all in the result.
		processInputData.setData(CoreProcessingDataTypes.PREDEFINED_BROADCAST_KEY_DATA, (IPredefinedBroadcastKey)UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.PREDEFINED_BROADCAST_KEY_DATA));
		
		if (inputData.containsNotNullData(CoreProcessingDataTypes.CHANGE_SET_KEY_DATA)) {
			processInputData.setData(CoreProcessingDataTypes.CHANGE_SET_KEY_DATA, (IChangeSetKey)inputData.getData(CoreProcessingDataTypes.CHANGE_SET_KEY_DATA));
		}
		
		return processInputData;
		
	}

	// Sets the retry fields on the passed job before delegating, so any retry limit or delay
	// already on the job is replaced; the job is changed in place, and the caller sees the new
	// values afterwards.
	public void saveJob(IScheduledJob job) throws DatabaseException, UnknownServerException {
		
		//Always use the recurring failure retry mechanism
		job.setRetryLimit(-1);
		// Limit -1 and delay 15000 are applied to every job saved through this method, including
		// those of SaveDataBroadcastSubJobAction, which does not override saveJob.
		job.setRetryDelay(15000L);
		
		//Do all the usual stuff
		super.saveJob(job);
		
	}

}
