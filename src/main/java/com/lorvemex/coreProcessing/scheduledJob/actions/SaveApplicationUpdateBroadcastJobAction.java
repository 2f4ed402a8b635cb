/*
 * Builds the process input data for a scheduled job that broadcasts an application update, copying
 * broadcast-specific items from the caller's inputs into a fresh XML data container. Broadcast
 * details and the process connections definition id must be present and non-null, or a
 * UIProcessException with code MissingData is thrown. The application update id, applicable time
 * windows and legacy flag are then copied without any check. The scheduledJob.* inputs declared on
 * the class are not read by this method. Everything else comes from SaveScheduledJobAction, which
 * this class extends.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.broadcast.IBroadcastDetails;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;
import java.util.List;

/**
 * Declares the inputs the action accepts, with their expected types; only BroadcastDetails,
 * ProcessConnectionsDefinitionId and ExecuteProcessId are flagged required, and the one declared
 * outcome is Success.
 */
@Inputs(
	{
		@Input(name = "lorvemex.coreProcessing.BroadcastDetails", type = IBroadcastDetails.class, required = true),
		@Input(name = "lorvemex.coreUI.ProcessConnectionsDefinitionId", type = String.class, required = true),
		@Input(name = "lorvemex.coreProcessing.ApplicationUpdateId", type = String.class),
		@Input(name = "lorvemex.coreProcessing.ApplicableTimeWindows", type = List.class),
		@Input(name = "lorvemex.coreProcessing.LegacyApplicationUpdate", type = Boolean.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", type = String.class, required = true),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.QueuedByUserId", type = String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RuntimeContext", type = String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId", type = String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.Type", type = String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.SubType", type = String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDateTime", type = Date.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtTime", type = com.lorvemex.core.dates.LocalTime.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunDateTime", type = Date.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunTime", type = com.lorvemex.core.dates.LocalTime.class),
		@Input(name = "lorvemex.coreProcessing.JobReferenceId", type = String.class),
	}
)
@Outputs(
	{
		@Output(name = "lorvemex.coreProcessing.JobId", type = Long.class),
	}
)
@Outcomes
(
	{
		"Success"
	}
)

public class SaveApplicationUpdateBroadcastJobAction extends SaveScheduledJobAction {

	private static final long serialVersionUID = 1L;
	
	// Returns a new container holding only the items copied below, never the caller's inputData
	// itself; values are stored as they are read from inputData.
	protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData) throws ApplicationProcessException, UIProcessException {
		
		IXMLApplicationProcessData processInputData = new XMLApplicationProcessData();
	
		//Add in the required data

		if (inputData.containsNotNullData(CoreProcessingDataTypes.BROADCAST_DETAILS_DATA)) {
			// containsNotNullData treats an absent key and a null value alike, and the cast throws
			// ClassCastException if the stored value is not an IBroadcastDetails.
			processInputData.setData(CoreProcessingDataTypes.BROADCAST_DETAILS_DATA, (IBroadcastDetails)inputData.getData(CoreProcessingDataTypes.BROADCAST_DETAILS_DATA));
		} else {
			throw new UIProcessException("MissingData", "The variable '" + CoreProcessingDataTypes.BROADCAST_DETAILS_DATA.getName() + "' is required as an input");
		}	
			
		if (inputData.containsNotNullData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA)) {
			processInputData.setData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA, (String)inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA));
		} else {
			// The checks run in order, so when both required items are missing the message names
			// only BroadcastDetails.
			throw new UIProcessException("MissingData", "The variable '" + CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA.getName() + "' is required as an input");
		}
		
		//All the rest are optional
		processInputData.setData(CoreProcessingDataTypes.APPLICATION_UPDATE_ID_DATA, (String)UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.APPLICATION_UPDATE_ID_DATA));
		// These three are written whether or not the caller supplied them, passing on whatever
		// getOptionalDataItem returns; the List cast is raw, so the element types are not checked.
		processInputData.setData(CoreProcessingDataTypes.APPLICABLE_TIME_WINDOWS_DATA, (List)UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.APPLICABLE_TIME_WINDOWS_DATA));
		// Unlike its neighbours, this value is stored without a cast, so a non-Boolean value
		// passes through here unchecked.
		processInputData.setData(CoreProcessingDataTypes.LEGACY_APPLICATION_UPDATE_DATA, UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.LEGACY_APPLICATION_UPDATE_DATA));
		
		return processInputData;
		
	}
	
}
