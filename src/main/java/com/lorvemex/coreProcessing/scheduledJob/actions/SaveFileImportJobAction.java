/*
 * Validates and gathers the inputs of a file import so that they can be saved as a scheduled job.
 * getJobProcessInputData starts from an empty container and demands a file name. It adds a
 * transform file name and a relative path only when they are supplied. Of these three values, only
 * the transform file name passes through StringUtils.resolvePlaceholders; the file name and
 * relative path are stored as given. The scheduling entries in the annotations are not copied
 * here.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

@Inputs({
	// FileName is not marked required in this annotation, yet the method below throws when it is
	// absent or null.
	@Input(name = "lorvemex.commonUI.FileName", type = String.class),
	@Input(name = "lorvemex.coreProcessing.TransformFileName", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.QueuedByUserId", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.Type", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.SubType", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDateTime", type = Date.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtTime", type = com.lorvemex.core.dates.LocalTime.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.RuntimeContext", type = String.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunDateTime", type = Date.class),
	@Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunTime", type = com.lorvemex.core.dates.LocalTime.class),
	@Input(name = "lorvemex.coreProcessing.JobReferenceId", type = String.class),
	@Input(name = "lorvemex.commonUI.RelativePath", type = String.class)
	})
@Outputs({@Output(name = "lorvemex.coreProcessing.JobId", type = Long.class)})
@Outcomes({"Success"})
public class SaveFileImportJobAction extends SaveScheduledJobAction
{
  private static final long serialVersionUID = 1L;

  // The result holds one to three entries. For example, a request with only FileName set yields a
  // container with just that entry.
  @Override
  protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData)
    throws ApplicationProcessException, UIProcessException
  {

    IXMLApplicationProcessData processInputData = new XMLApplicationProcessData();

    // The message is built from FILE_NAME_DATA.getName(), so it names the key that was checked.
    if (!inputData.containsNotNullData(CommonUIDataTypes.FILE_NAME_DATA))
      throw new UIProcessException("MissingData", "The variable '"
        + CommonUIDataTypes.FILE_NAME_DATA.getName() + "' is required as an input");

    // The file name is copied without placeholder resolution, unlike the transform file name
    // below.
    processInputData.setData(CommonUIDataTypes.FILE_NAME_DATA, (String)inputData
      .getData(CommonUIDataTypes.FILE_NAME_DATA));

    if (inputData.containsNotNullData(CoreProcessingDataTypes.TRANSFORM_FILE_NAME_DATA))
      processInputData.setData(CoreProcessingDataTypes.TRANSFORM_FILE_NAME_DATA, StringUtils
        .resolvePlaceholders((String)inputData.getData(CoreProcessingDataTypes.TRANSFORM_FILE_NAME_DATA)));

    // The relative path is stored without a cast, so whatever object is present under this key is
    // passed on unchanged.
    if (inputData.containsNotNullData(CommonUIDataTypes.RELATIVE_PATH_DATA))
      processInputData.setData(CommonUIDataTypes.RELATIVE_PATH_DATA, inputData
        .getData(CommonUIDataTypes.RELATIVE_PATH_DATA));

    return processInputData;
  }

}
