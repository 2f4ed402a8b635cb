/*
 * Saves a scheduled job whose process input carries the directories, file name and update id
 * needed for a source collation run. The class inherits the job-saving flow from
 * SaveScheduledJobAction and only overrides getJobProcessInputData. That method copies five
 * required values from the action's input into a fresh XML process data object under the same data
 * types. The constants below pair each key string with a String-typed data type, and the
 * annotation inputs reuse those key strings, so renaming a constant changes both the declared
 * input and the key copied into the job.
 */
package com.lorvemex.coreProcessing.fileExporter.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

/**
 * Save a Source Collation file job listing
 */
@Inputs ({
	  // Only the source directory, download directory, update id, file name and target directory
	  // are read by this class; the scheduling inputs such as run times and the executing process
	  // id are not read here. The first three names refer to the constants so the declared key
	  // cannot drift from the key used below.
	  @Input (name = SaveSourceCollationFileJobAction.SOURCE_DIRECTORY_DATA_NAME, type = String.class, required = true)
	, @Input (name = SaveSourceCollationFileJobAction.DOWNLOAD_DIRECTORY_DATA_NAME, type = String.class, required = true)
	, @Input (name = SaveSourceCollationFileJobAction.UPDATE_ID_DATA_NAME, type = String.class, required = true)
	, @Input (name = "lorvemex.commonUI.FileName", type = String.class, required = true)
	, @Input (name = "lorvemex.commonUI.TargetDirectory", type = String.class, required = true)
	, @Input (name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", type = String.class, required = true)
	, @Input (name = "lorvemex.coreProcessing.scheduledJob.QueuedByUserId", type = String.class)
	, @Input (name = "lorvemex.coreProcessing.scheduledJob.RuntimeContext", type = String.class)
	, @Input (name = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId", type = String.class)
	, @Input (name = "lorvemex.coreProcessing.scheduledJob.RunAtDateTime", type = Date.class)
	, @Input (name = "lorvemex.coreProcessing.scheduledJob.RunAtTime", type = com.lorvemex.core.dates.LocalTime.class)
	, @Input (name = "lorvemex.coreProcessing.scheduledJob.LatestRunDateTime", type = Date.class)
	, @Input (name = "lorvemex.coreProcessing.scheduledJob.LatestRunTime", type = com.lorvemex.core.dates.LocalTime.class)
	, @Input (name = "lorvemex.coreProcessing.JobReferenceId", type = String.class)
})
@Outputs ({
	// Nothing in this class writes the job id.
	@Output (name = "lorvemex.coreProcessing.JobId", type = Long.class)
})
@Outcomes ({"Success"})
public class SaveSourceCollationFileJobAction extends SaveScheduledJobAction
{
	private static final long serialVersionUID = 1L;

    public static final String UPDATE_ID_DATA_NAME = "lorvemex.coreProcessing.UpdateId";
    // Typed as String, which is what the cast of the retrieved update id in getJobProcessInputData
    // assumes.
    public static final IApplicationProcessDataType UPDATE_ID_DATA =
         new ApplicationProcessDataType(UPDATE_ID_DATA_NAME, String.class);

    public static final String DOWNLOAD_DIRECTORY_DATA_NAME = "lorvemex.coreProcessing.DownloadDirectory";
    public static final IApplicationProcessDataType DOWNLOAD_DIRECTORY_DATA =
         new ApplicationProcessDataType(DOWNLOAD_DIRECTORY_DATA_NAME, String.class);

    public static final String SOURCE_DIRECTORY_DATA_NAME = "lorvemex.coreProcessing.SourceDirectory";
    public static final IApplicationProcessDataType SOURCE_DIRECTORY_DATA =
         new ApplicationProcessDataType(SOURCE_DIRECTORY_DATA_NAME, String.class);

    // Builds a new data object on every call and copies each value under the same data type it was
    // read with, so the job receives the values under the names the action was given. Each item is
    // fetched through getRequiredDataItem rather than getData, and each cast to String matches the
    // String type of its data type.
    @Override
	protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData)
			throws ApplicationProcessException, UIProcessException
	{
	    // Add source directory to the input data passed on to the job
		IXMLApplicationProcessData processInputData = new XMLApplicationProcessData();
	    String sourceDirectory =
                (String) UIActionFunctions.getRequiredDataItem(inputData,
                                                              SOURCE_DIRECTORY_DATA);
	    processInputData.setData(SOURCE_DIRECTORY_DATA,
                                  sourceDirectory );

	    // Add download directory to the input data passed on to the job
	    String downloadDirectory =
                (String) UIActionFunctions.getRequiredDataItem(inputData,
                                                              DOWNLOAD_DIRECTORY_DATA);
	    processInputData.setData(DOWNLOAD_DIRECTORY_DATA,
	                               downloadDirectory );

	    // Target directory and file name use the shared CommonUIDataTypes definitions rather than
	    // constants of this class, so the job reads them under those common keys.
	    String targetDirectory =
                   (String) UIActionFunctions.getRequiredDataItem(inputData,
                                                                  CommonUIDataTypes.TARGET_DIRECTORY_DATA);
	    processInputData.setData(CommonUIDataTypes.TARGET_DIRECTORY_DATA,
	                             targetDirectory );

	    String filename =
                 (String) UIActionFunctions.getRequiredDataItem(inputData,
                                                                CommonUIDataTypes.FILE_NAME_DATA);
	    processInputData.setData(CommonUIDataTypes.FILE_NAME_DATA,
                                 filename );

	    String updateId =
              (String) UIActionFunctions.getRequiredDataItem(inputData,
                                                             UPDATE_ID_DATA);
	    processInputData.setData(UPDATE_ID_DATA,
                                 updateId );

	    // The returned object holds exactly the five copied items; no scheduling value is added
	    // here.
	    return processInputData;
	}
}
