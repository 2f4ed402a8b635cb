/*
 * Builds the process data for a scheduled job that runs a call-process activity on the server, by
 * overriding the input-data hook inherited from SaveScheduledJobAction. It reads four required
 * items from the incoming data: the business process data, the activity instance reference, and
 * the call-process activity with its type. Each is copied unchanged into a new XML process data
 * object. Unlike the initiate-process action in the same package, it has no optional inputs of its
 * own and declares only the scheduled job as output.
 */
package com.lorvemex.coreProcessing.business.process.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.business.process.BusinessProcessData;
import com.lorvemex.core.business.process.CallProcessActivity;
import com.lorvemex.core.business.process.CallProcessActivityType;
import com.lorvemex.core.business.process.IBusinessProcessData;
import com.lorvemex.core.business.process.ICallProcessActivity;
import com.lorvemex.core.business.process.ICallProcessActivityType;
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
 * Of these inputs only the first four are read in this class; the scheduledJob and JobReferenceId
 * names are not read here.
 */
@Inputs({@Input(name = "lorvemex.core.business.process.BusinessProcessData", type = BusinessProcessData.class, required = true), 
	@Input(name = "lorvemex.coreUI.business.process.BusinessProcessActivityInstanceRef", type = String.class, required = true),
	@Input(name = "lorvemex.core.business.process.CallProcessActivity", type = ICallProcessActivity.class, required = true),
	@Input(name = "lorvemex.core.business.process.CallProcessActivityType", type = ICallProcessActivityType.class, required = true),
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
@Outputs(@Output(name = "lorvemex.coreProcessing.ScheduledJob", type = IScheduledJob.class)
)
@Outcomes("Success")
public class CreateServerProcessJobAction extends SaveScheduledJobAction implements IUIAction {
	private static final long serialVersionUID = 1L;

	// Every item is fetched as required, so there is no defaulting branch, and a new process data
	// object is built on each call.
	@Override
	protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData) throws ApplicationProcessException, UIProcessException {
		IBusinessProcessData bpData = (IBusinessProcessData)UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.core.business.process.BusinessProcessData");
		// The key this is read from and the key it is written to are given in different forms: a
		// literal name here, and a CoreUIDataTypes constant below.
		String bpActivityInstanceRef = (String)UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.coreUI.business.process.BusinessProcessActivityInstanceRef");
		
		// The activity and its type are read and written with the same ENTITY_DATA_TYPE constants,
		// so each lands in the job data under the key it arrived with.
		ICallProcessActivity callProcActivity = (ICallProcessActivity)UIActionFunctions.getRequiredDataItem(inputData, CallProcessActivity.ENTITY_DATA_TYPE);
		// The casts throw ClassCastException if an item under these keys holds an object that does
		// not implement the expected interface.
		ICallProcessActivityType callProcActivityType = (ICallProcessActivityType)UIActionFunctions.getRequiredDataItem(inputData, CallProcessActivityType.ENTITY_DATA_TYPE);
		
		IXMLApplicationProcessData processData = new XMLApplicationProcessData();
		processData.setData(BusinessProcessData.ENTITY_DATA_TYPE, bpData);
		processData.setData(CallProcessActivity.ENTITY_DATA_TYPE, callProcActivity);
		processData.setData(CallProcessActivityType.ENTITY_DATA_TYPE, callProcActivityType);
		processData.setData(CoreUIDataTypes.BUSINESS_PROCESS_ACTIVITY_INSTANCE_REF_DATA, bpActivityInstanceRef);
		
		return processData;
	}
}
