/*
 * Turns the inputs of a request to schedule a diary entry job into the process data that the job
 * will carry. The class annotations declare the accepted inputs, the single JobId output and the
 * one Success outcome. The override of getJobProcessInputData from SaveScheduledJobAction supplies
 * the job-specific data. Only the diary entry process data is taken: scheduling entries such as
 * ExecuteProcessId and RunAtDateTime are not copied by this method.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

@Inputs({
	@Input(name = "lorvemex.coreProcessing.DiaryEntryProcessData", type = IApplicationProcessData.class),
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
	@Input(name = "lorvemex.coreProcessing.JobReferenceId", type = String.class)
	})
@Outputs({@Output(name = "lorvemex.coreProcessing.JobId", type = Long.class)})
@Outcomes({"Success"})
public class SaveDiaryEntryJobAction extends SaveScheduledJobAction
{
  private static final long serialVersionUID = 1L;

  // This method throws nothing for missing input. With no diary entry data, or a null value under
  // its key, the result is simply an empty container. When a value is present, the cast in the
  // copy below needs it to implement IApplicationProcessData, and any other type fails with
  // ClassCastException.
  @Override
  protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData)
    throws ApplicationProcessException, UIProcessException
  {

    // A new container is made on every call, so nothing carries over between jobs. Its only
    // contents are whatever addAll copies in below.
    IXMLApplicationProcessData processInputData = new XMLApplicationProcessData();

    // Copy the diary entry process data, if supplied, into the job's input data.
    if (inputData
        .containsNotNullData("lorvemex.coreProcessing.DiaryEntryProcessData"))
      processInputData
      .addAll((IApplicationProcessData)inputData.getData("lorvemex.coreProcessing.DiaryEntryProcessData"));

    // The result holds either every item of the supplied diary entry data or nothing at all.
    return processInputData;
  }
}
