/*
 * Builds the process data that a scheduled job will hand to the business process it starts, by
 * overriding the input-data hook inherited from SaveScheduledJobAction. The business process data
 * and its id are required inputs and are copied across unchanged. A starting activity id is copied
 * only when it holds text. The user id is written under its own key on every call, even when it
 * was not supplied. The annotations declare the input names this action accepts, and the scheduled
 * job and job id it outputs under the single Success outcome.
 */
package com.lorvemex.coreProcessing.business.process.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.business.process.BusinessProcessData;
import com.lorvemex.core.business.process.IBusinessProcessData;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobAction;
import com.lorvemex.coreUI.actions.IUIAction;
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
 * Only the business process data, its id, the activity id, the user id and the delay are read in
 * this class; the scheduledJob and JobReferenceId entries are not read here.
 */
@Inputs({@Input(name = "lorvemex.core.business.process.BusinessProcessData", type = BusinessProcessData.class, required = true), 
	@Input(name = "lorvemex.coreUI.business.process.BusinessProcessID", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.business.process.BusinessProcessActivityId", type = String.class),
	@Input(name = "lorvemex.mfc.UserId", type = String.class),
	@Input(name = "lorvemex.coreUI.DelayTimeSecs", type = Integer.class),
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
	@Input(name = "lorvemex.coreProcessing.JobReferenceId", type = String.class)}
	)
@Outputs({@Output(name = "lorvemex.coreProcessing.ScheduledJob", type = IScheduledJob.class),
	@Output(name = "lorvemex.coreProcessing.JobId", type = Long.class)}
)
@Outcomes("Success")
public class CreateInitiateBusinessProcessJobAction extends SaveScheduledJobAction implements IUIAction {
	private static final long serialVersionUID = 1L;
	private static final int DEFAULT_DELAY_SECS = 1;

	// Returns a new XMLApplicationProcessData on each call, so no data object is shared between
	// jobs created from the same action instance.
	@Override
	protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData) throws ApplicationProcessException, UIProcessException {
		// The casts throw ClassCastException if an item under these names holds another type, for
		// example a Long stored as the process id.
		IBusinessProcessData bpData = (IBusinessProcessData)UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.core.business.process.BusinessProcessData");
		String bpId = (String)UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.coreUI.business.process.BusinessProcessID");
		
		String userId = (String)UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.mfc.UserId");
		String startingActivity = (String)UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreUI.business.process.BusinessProcessActivityId");
		Integer delaySecs = (Integer)UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreUI.DelayTimeSecs");
		if (delaySecs == null) {
			delaySecs = DEFAULT_DELAY_SECS;
		}
		
		IXMLApplicationProcessData processData = new XMLApplicationProcessData();
		processData.setData(BusinessProcessData.ENTITY_DATA_TYPE, bpData);
		processData.setData(CoreUIDataTypes.BUSINESS_PROCESS_ID_DATA, bpId);
		
		// A null or empty activity id leaves this key out entirely rather than storing a blank
		// value.
		if ( StringUtils.notEmpty(startingActivity) ) {
			processData.setData(CoreUIDataTypes.BUSINESS_PROCESS_ACTIVITY_ID_DATA, startingActivity);
		}
		
		// The user id goes under a type built here from the key name and String's class name, and
		// it is set whether or not the optional input was supplied.
		processData.setData(new ApplicationProcessDataType("lorvemex.mfc.UserId", String.class.getName()), userId);
		
		return processData;
	}

}
