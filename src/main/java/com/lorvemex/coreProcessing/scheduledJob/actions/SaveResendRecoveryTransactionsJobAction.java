/*
 * Prepares a scheduled job that carries one transaction recovery notification.
 * getJobProcessInputData creates an empty container. It stores in it the notification fetched from
 * the inputs through UIActionFunctions.getRequiredDataItem, under the same key the notification
 * was read from. No other input is copied by this method, including the scheduling entries in the
 * annotations.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.coreProcessing.transactionRecoveryNotification.TransactionRecoveryNotification;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

@Inputs({
	// Both this notification and ExecuteProcessId are marked required.
	@Input(name = "lorvemex.coreProcessing.TransactionRecoveryNotification", type = TransactionRecoveryNotification.class, required = true),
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
public class SaveResendRecoveryTransactionsJobAction extends SaveScheduledJobAction
{
  private static final long serialVersionUID = 1L;

  // Unlike the sibling save job actions, this method makes no explicit containsNotNullData test.
  // The item is fetched through getRequiredDataItem instead and stored without a cast.
  @Override
  protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData)
    throws ApplicationProcessException, UIProcessException
  {

    IXMLApplicationProcessData processInputData = new XMLApplicationProcessData();

    // The same data type constant serves as both the read key and the write key, so the job sees
    // the notification under the name it was supplied with.
    processInputData.setData(TransactionRecoveryNotification.ENTITY_DATA_TYPE, UIActionFunctions.getRequiredDataItem(inputData, TransactionRecoveryNotification.ENTITY_DATA_TYPE));

    // The returned container holds this single entry.
    return processInputData;
  }
}
