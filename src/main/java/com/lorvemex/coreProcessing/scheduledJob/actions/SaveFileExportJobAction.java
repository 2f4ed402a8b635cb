/*
 * Validates and gathers the settings of a file export so that they can be saved as a scheduled
 * job. getJobProcessInputData builds a fresh process data container and insists on export details
 * and a target directory. It then copies whichever optional settings are present. The target
 * directory and transform source strings pass through StringUtils.resolvePlaceholders, so the job
 * stores the resolved text rather than the raw input. The scheduling entries declared in the
 * annotations are not copied by this method.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.fileExporter.actions.ExportFileAction;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.ExportDetails;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.IExportDetails;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

@Inputs({
	// Only ExportDetails, TargetDirectory and ExecuteProcessId are marked required here. The
	// method below checks the first two itself.
	@Input(name = "lorvemex.coreProcessing.ExportDetails", type = IExportDetails.class, required = true),
	@Input(name = "lorvemex.commonUI.TargetDirectory", type = String.class, required = true),
	@Input(name = "lorvemex.coreProcessing.TransformSource", type = String.class),
	@Input(name = "lorvemex.coreProcessing.UpdatedSinceDate", type = Date.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", type = String.class, required = true),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.QueuedByUserId", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.RuntimeContext", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.Type", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.SubType", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDateTime", type = Date.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtTime", type = com.lorvemex.core.dates.LocalTime.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunDateTime", type = Date.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunTime", type = com.lorvemex.core.dates.LocalTime.class),
	@Input(name = "lorvemex.coreProcessing.JobReferenceId", type = String.class),
	@Input(name = "lorvemex.coreUI.ListCriteria", type = IListCriteria.class)	
	})
@Outputs({@Output(name = "lorvemex.coreProcessing.JobId", type = Long.class)})
@Outcomes({"Success"})
public class SaveFileExportJobAction extends SaveScheduledJobAction
{
  private static final long serialVersionUID = 1L;

  // Checks run in a fixed order: ExportDetails first, then TargetDirectory. If both are absent,
  // the caller sees only the ExportDetails message, because the first throw ends the method.
  // Optional items that are absent or null are left out of the result entirely rather than stored
  // as null.
  @Override
  protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData)
    throws ApplicationProcessException, UIProcessException
  {

    IXMLApplicationProcessData processInputData = new XMLApplicationProcessData();

    if (!inputData.containsNotNullData(ExportDetails.ENTITY_DATA_TYPE))
      throw new UIProcessException("MissingData",
        "The variable 'lorvemex.coreProcessing.ExportDetails' is required as an input");

    // The cast to IExportDetails throws ClassCastException if some other type is stored under this
    // key.
    processInputData.setData(ExportDetails.ENTITY_DATA_TYPE,
      (IExportDetails)inputData.getData(ExportDetails.ENTITY_DATA_TYPE));

    // This message takes the key name from TARGET_DIRECTORY_DATA.getName(), so it always names the
    // key that was actually checked.
    if (!inputData.containsNotNullData(CommonUIDataTypes.TARGET_DIRECTORY_DATA))
      throw new UIProcessException("MissingData", "The variable '"
        + CommonUIDataTypes.TARGET_DIRECTORY_DATA.getName() + "' is required as an input");

    // The stored directory is the value returned by StringUtils.resolvePlaceholders, not the
    // string as entered.
    processInputData.setData(CommonUIDataTypes.TARGET_DIRECTORY_DATA, StringUtils.resolvePlaceholders((String)inputData
      .getData(CommonUIDataTypes.TARGET_DIRECTORY_DATA)));

    // Transform source is optional. When it is given, it is resolved the same way as the target
    // directory.
    if (inputData.containsNotNullData(CoreProcessingDataTypes.TRANSFORM_SOURCE_DATA))
      processInputData.setData(CoreProcessingDataTypes.TRANSFORM_SOURCE_DATA, StringUtils
        .resolvePlaceholders((String)inputData.getData(CoreProcessingDataTypes.TRANSFORM_SOURCE_DATA)));
    
    // List criteria, the updated-since date and the remove-last-updated flag are copied unchanged
    // when present. Each is cast to its expected type, so a value of the wrong type fails here
    // with ClassCastException.
    if(inputData.containsNotNullData(CoreUIDataTypes.LIST_CRITERIA_DATA))
    	processInputData.setData(CoreUIDataTypes.LIST_CRITERIA_DATA, 
    	  (IListCriteria)inputData.getData(CoreUIDataTypes.LIST_CRITERIA_DATA));

    if (inputData.containsNotNullData(ExportFileAction.UPDATED_SINCE_DATE_DATA))
      processInputData.setData(ExportFileAction.UPDATED_SINCE_DATE_DATA, (Date)inputData
        .getData(ExportFileAction.UPDATED_SINCE_DATE_DATA));

    if (inputData.containsNotNullData(ExportFileAction.REMOVE_LAST_UPDATED_DATA))
      processInputData.setData(ExportFileAction.REMOVE_LAST_UPDATED_DATA, (Boolean)inputData
        .getData(ExportFileAction.REMOVE_LAST_UPDATED_DATA));

    // The result holds two to six entries: the two required ones plus up to four optional ones.
    // For example, export details, a target directory and a transform source give three entries.
    return processInputData;
  }
}
