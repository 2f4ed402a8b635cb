/*
 * Builds the process input data for a data broadcast sub job by extending the parent job's data
 * with lock, download, export and directory details. Each extra input is defined as a pair of
 * static constants. One is a String name, usable in the @Input annotations because it is a
 * compile-time constant; the other is an ApplicationProcessDataType, built from that name and the
 * expected class name, used to read and write the value. getJobProcessInputData first runs the
 * parent's version, so the broadcast, broadcast details and process connections checks happen
 * before any of the seven added required checks. The retry setting comes from the inherited
 * saveJob.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.coreProcessing.broadcast.IBroadcast;
import com.lorvemex.coreProcessing.broadcast.IBroadcastDetails;
import com.lorvemex.coreProcessing.broadcast.IBroadcastLockKey;
import com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcastKey;
import com.lorvemex.coreProcessing.changeSet.IChangeSetKey;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.IEntityExportDetails;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;
import java.util.List;

/**
 * The first eight entries use this class's own name constants, so renaming a constant changes the
 * declared input name too; ZipFileName is given as a literal, while the method reads it through
 * CommonUIDataTypes.ZIP_FILE_NAME_DATA.
 */
@Inputs(
	{
		@Input(name = SaveDataBroadcastSubJobAction.BROADCAST_LOCK_KEY_DATA_NAME, type=IBroadcastLockKey.class, required = true),
		@Input(name = SaveDataBroadcastSubJobAction.BROADCAST_LOCK_USER_ID_DATA_NAME, type=String.class, required = true),
		@Input(name = SaveDataBroadcastSubJobAction.DOWNLOAD_URL_DATA_NAME, type=String.class, required = true),
		@Input(name = SaveDataBroadcastSubJobAction.EXPORT_DETAILS_DATA_NAME, type=IEntityExportDetails.class, required = true),
		@Input(name = SaveDataBroadcastSubJobAction.TEMP_DIRECTORY_DATA_NAME, type=String.class, required = true),
		@Input(name = SaveDataBroadcastSubJobAction.UPDATE_ID_DATA_NAME, type=String.class, required = true),
		@Input(name = SaveDataBroadcastSubJobAction.TARGET_DIRECTORY_DATA_NAME, type=String.class, required = true),
		@Input(name = SaveDataBroadcastSubJobAction.CHANGE_SET_KEY_LIST_DATA_NAME, type=List.class),
		@Input(name = "lorvemex.commonUI.ZipFileName", type=String.class),
		@Input(name = "lorvemex.coreProcessing.BroadcastDetails", type=IBroadcastDetails.class, required=true),
		@Input(name = "lorvemex.coreProcessing.PredefinedBroadcastKey", type=IPredefinedBroadcastKey.class),
		@Input(name = "lorvemex.coreProcessing.ChangeSetKey", type=IChangeSetKey.class),
		@Input(name = "lorvemex.coreUI.ProcessConnectionsDefinitionId", type=String.class, required = true),
		@Input(name = "lorvemex.coreProcessing.Broadcast", type=IBroadcast.class, required=true),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", type=String.class, required = true),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.QueuedByUserId", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RuntimeContext", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.Type", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.SubType", type=String.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDateTime", type=Date.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtTime", type=com.lorvemex.core.dates.LocalTime.class),
		@Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunDateTime", type=Date.class),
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

public class SaveDataBroadcastSubJobAction extends SaveDataBroadcastJobAction {
	
	private static final long serialVersionUID = 1L;
	
	public static final String BROADCAST_LOCK_KEY_DATA_NAME = "lorvemex.coreProcessing.BroadcastLockKey";
	// The type name comes from IBroadcastLockKey.class.getName(), so it follows the interface if
	// the interface is moved or renamed.
	public static final IApplicationProcessDataType BROADCAST_LOCK_KEY_DATA = new ApplicationProcessDataType(BROADCAST_LOCK_KEY_DATA_NAME, IBroadcastLockKey.class.getName());
	
	// This name uses the "lorvemex.mfc" prefix rather than "lorvemex.coreProcessing". Callers must
	// supply it exactly as written.
	public static final String BROADCAST_LOCK_USER_ID_DATA_NAME = "lorvemex.mfc.BroadcastLockUserId";
	public static final IApplicationProcessDataType BROADCAST_LOCK_USER_ID_DATA = new ApplicationProcessDataType(BROADCAST_LOCK_USER_ID_DATA_NAME, String.class.getName());
	
	public static final String DOWNLOAD_URL_DATA_NAME = "lorvemex.coreProcessing.DownloadUrl";
	public static final IApplicationProcessDataType DOWNLOAD_URL_DATA = new ApplicationProcessDataType(DOWNLOAD_URL_DATA_NAME, String.class.getName());
	
	public static final String EXPORT_DETAILS_DATA_NAME = "lorvemex.coreProcessing.ExportDetails";
	// Records IEntityExportDetails as the type; the value read through this constant is cast to
	// that interface below.
	public static final IApplicationProcessDataType EXPORT_DETAILS_DATA = new ApplicationProcessDataType(EXPORT_DETAILS_DATA_NAME, IEntityExportDetails.class.getName());
	
	// Like the target directory name, this uses the lorvemex.commonUI prefix rather than
	// lorvemex.coreProcessing.
	public static final String TEMP_DIRECTORY_DATA_NAME = "lorvemex.commonUI.TempDirectory";
	public static final IApplicationProcessDataType TEMP_DIRECTORY_DATA = new ApplicationProcessDataType(TEMP_DIRECTORY_DATA_NAME, String.class.getName());
	
	public static final String UPDATE_ID_DATA_NAME = "lorvemex.coreProcessing.UpdateId";
	public static final IApplicationProcessDataType UPDATE_ID_DATA = new ApplicationProcessDataType(UPDATE_ID_DATA_NAME, String.class.getName());
	
	public static final String TARGET_DIRECTORY_DATA_NAME = "lorvemex.commonUI.TargetDirectory";
	public static final IApplicationProcessDataType TARGET_DIRECTORY_DATA = new ApplicationProcessDataType(TARGET_DIRECTORY_DATA_NAME, String.class.getName());
	
	public static final String CHANGE_SET_KEY_LIST_DATA_NAME = "lorvemex.coreProcessing.ChangeSetKeyList";
	// Declared with the raw List class name, so the data type carries no element type.
	public static final IApplicationProcessDataType CHANGE_SET_KEY_LIST_DATA = new ApplicationProcessDataType(CHANGE_SET_KEY_LIST_DATA_NAME, List.class.getName());
	
	// Starts from the parent's container rather than a new one, so the returned data holds the
	// parent's items plus those added here. Any MissingData thrown by the parent surfaces
	// unchanged before the checks below run.
	protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData) throws ApplicationProcessException, UIProcessException {	
		
		IXMLApplicationProcessData processInputData = super.getJobProcessInputData(inputData);
		
		// Seven required items follow, each checked with containsNotNullData, so a present key
		// with a null value counts as missing. The first failing check throws and later ones are
		// not evaluated; for example, with both DownloadUrl and UpdateId absent, the message names
		// only DownloadUrl.
		if (inputData.containsNotNullData(BROADCAST_LOCK_KEY_DATA)) {
			processInputData.setData(BROADCAST_LOCK_KEY_DATA, (IBroadcastLockKey)inputData.getData(BROADCAST_LOCK_KEY_DATA));
		} else {
			throw new UIProcessException("MissingData", "The variable '" + BROADCAST_LOCK_KEY_DATA.getName() + "' is required as an input");
		}
		if (inputData.containsNotNullData(BROADCAST_LOCK_USER_ID_DATA)) {
			processInputData.setData(BROADCAST_LOCK_USER_ID_DATA, (String)inputData.getData(BROADCAST_LOCK_USER_ID_DATA));
		} else {
			throw new UIProcessException("MissingData", "The variable '" + BROADCAST_LOCK_USER_ID_DATA.getName() + "' is required as an input");
		}
		if (inputData.containsNotNullData(DOWNLOAD_URL_DATA)) {
			processInputData.setData(DOWNLOAD_URL_DATA, (String)inputData.getData(DOWNLOAD_URL_DATA));
		} else {
			throw new UIProcessException("MissingData", "The variable '" + DOWNLOAD_URL_DATA.getName() + "' is required as an input");
		}
		if (inputData.containsNotNullData(EXPORT_DETAILS_DATA)) {
			// A stored value that is not an IEntityExportDetails makes this cast throw
			// ClassCastException rather than a UIProcessException.
			processInputData.setData(EXPORT_DETAILS_DATA, (IEntityExportDetails)inputData.getData(EXPORT_DETAILS_DATA));
		} else {
			throw new UIProcessException("MissingData", "The variable '" + EXPORT_DETAILS_DATA.getName() + "' is required as an input");
		}
		if (inputData.containsNotNullData(TEMP_DIRECTORY_DATA)) {
			processInputData.setData(TEMP_DIRECTORY_DATA, (String)inputData.getData(TEMP_DIRECTORY_DATA));
		} else {
			throw new UIProcessException("MissingData", "The variable '" + TEMP_DIRECTORY_DATA.getName() + "' is required as an input");
		}
		if (inputData.containsNotNullData(UPDATE_ID_DATA)) {
			processInputData.setData(UPDATE_ID_DATA, (String)inputData.getData(UPDATE_ID_DATA));
		} else {
			throw new UIProcessException("MissingData", "The variable '" + UPDATE_ID_DATA.getName() + "' is required as an input");
		}
		if (inputData.containsNotNullData(TARGET_DIRECTORY_DATA)) {
			processInputData.setData(TARGET_DIRECTORY_DATA, (String)inputData.getData(TARGET_DIRECTORY_DATA));
		} else {
			throw new UIProcessException("MissingData", "The variable '" + TARGET_DIRECTORY_DATA.getName() + "' is required as an input");
		}
		
		// The change set key list and the zip file name are optional, and each is copied only when
		// non-null, so an absent one leaves no entry. The parent's predefined broadcast key, by
		// contrast, is always written.
		if (inputData.containsNotNullData(CHANGE_SET_KEY_LIST_DATA)) {
			// Raw cast: the list's elements are passed on without any check of their type.
			processInputData.setData(CHANGE_SET_KEY_LIST_DATA, (List)inputData.getData(CHANGE_SET_KEY_LIST_DATA));
		}
		
		if (inputData.containsNotNullData(CommonUIDataTypes.ZIP_FILE_NAME_DATA)) {
			processInputData.setData(CommonUIDataTypes.ZIP_FILE_NAME_DATA, (String)inputData.getData(CommonUIDataTypes.ZIP_FILE_NAME_DATA));
		}
		
		// The result carries parent and sub-job items under separate names, so it can hold both
		// the single ChangeSetKey from the parent and this ChangeSetKeyList.
		return processInputData;
		
	}
}
