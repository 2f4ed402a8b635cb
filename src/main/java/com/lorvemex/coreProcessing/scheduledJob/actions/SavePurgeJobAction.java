/*
 * Gathers the settings of a scheduled purge job: a day count with a list of server names, and a
 * day count with a list of directory names. getJobProcessInputData puts these four values into a
 * fresh container and returns it. Each value is required. The values are copied unchanged; the day
 * counts and lists are not inspected beyond being present and non-null.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;
import java.util.List;

@Inputs({
	// None of the purge inputs is marked required here, but the method below rejects any request
	// that lacks one of the four.
	@Input(name = "lorvemex.coreProcessing.PurgeDays", type = Integer.class),
	@Input(name = "lorvemex.coreProcessing.ServerNameList", type = List.class),
	@Input(name = "lorvemex.coreProcessing.DirPurgeDays", type = Integer.class),
	@Input(name = "lorvemex.coreProcessing.DirNameList", type = List.class),	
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
	@Input(name = "lorvemex.coreProcessing.JobReferenceId", type = String.class)
	})
@Outputs({@Output(name = "lorvemex.coreProcessing.JobId", type = Long.class)})
@Outcomes({"Success"})
public class SavePurgeJobAction extends SaveScheduledJobAction
{
  private static final long serialVersionUID = 1L;

  // Each check is followed by its copy, in a fixed order: PurgeDays, ServerNameList, DirPurgeDays,
  // DirNameList. The first missing value ends the method. For example, a request with only
  // PurgeDays set fails on ServerNameList and never reports the two missing directory values.
  @Override
  protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData)
    throws ApplicationProcessException, UIProcessException
  {

    IXMLApplicationProcessData processInputData = new XMLApplicationProcessData();
    
    if (!inputData.containsNotNullData(CoreProcessingDataTypes.PURGE_DAYS_DATA))
        throw new UIProcessException("MissingData", "The variable '"
          + CoreProcessingDataTypes.PURGE_DAYS_DATA.getName() + "' is required as an input");

    // The cast requires an Integer; a value of any other type fails with ClassCastException.
    processInputData.setData(CoreProcessingDataTypes.PURGE_DAYS_DATA,
      (Integer)inputData.getData(CoreProcessingDataTypes.PURGE_DAYS_DATA));
    
    if (!inputData.containsNotNullData(CoreProcessingDataTypes.SERVER_NAME_LIST_DATA))
        throw new UIProcessException("MissingData", "The variable '"
          + CoreProcessingDataTypes.SERVER_NAME_LIST_DATA.getName() + "' is required as an input");

    // This is a raw List cast, so the element type is not checked here. Whatever elements the list
    // holds go to the job as they are.
    processInputData.setData(CoreProcessingDataTypes.SERVER_NAME_LIST_DATA,
      (List)inputData.getData(CoreProcessingDataTypes.SERVER_NAME_LIST_DATA));
    
    if (!inputData.containsNotNullData(CoreProcessingDataTypes.DIR_PURGE_DAYS_DATA))
        throw new UIProcessException("MissingData", "The variable '"
          + CoreProcessingDataTypes.DIR_PURGE_DAYS_DATA.getName() + "' is required as an input");

    // Same Integer requirement as PurgeDays, checked independently of it.
    processInputData.setData(CoreProcessingDataTypes.DIR_PURGE_DAYS_DATA,
      (Integer)inputData.getData(CoreProcessingDataTypes.DIR_PURGE_DAYS_DATA));
    
    if (!inputData.containsNotNullData(CoreProcessingDataTypes.DIR_NAME_LIST_DATA))
        throw new UIProcessException("MissingData", "The variable '"
          + CoreProcessingDataTypes.DIR_NAME_LIST_DATA.getName() + "' is required as an input");

    // Like the server list, the directory list is cast without any check on its elements.
    processInputData.setData(CoreProcessingDataTypes.DIR_NAME_LIST_DATA,
      (List)inputData.getData(CoreProcessingDataTypes.DIR_NAME_LIST_DATA));
    
    // On success, the container holds exactly these four entries.
    return processInputData;
  }

}
