/*
 * Builds the process input data that a scheduled transaction recovery broadcast job will run with,
 * by overriding a hook declared by SaveScheduledJobAction. The annotations declare seventeen
 * accepted inputs, a single Long output and a Success outcome. getJobProcessInputData copies only
 * seven of those inputs into a fresh XML data set. The scheduling inputs, such as run time,
 * queuing user, type, subtype and latest run, are not copied by this method. Each copied item is
 * fetched as required, so a missing one ends the build with an ApplicationProcessException before
 * anything is returned.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.broadcast.IDataBroadcastDetails;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;

import java.util.Date;
import java.util.List;

@Inputs(
{
    @Input(
            name = "lorvemex.coreProcessing.BroadcastDetails",
            type = IDataBroadcastDetails.class,
            required = true
    ),
    @Input(
            name = "lorvemex.coreProcessing.ResendTransactionsFrom",
            type = Date.class,
            required = true
    ),
    @Input(
            name = "lorvemex.coreProcessing.SendToRecoveryQueue",
            type = Boolean.class,
            required = true
    ),
    @Input(
            name = "lorvemex.coreProcessing.ResendTransactionsTo",
            type = Date.class,
            required = true
    ),
    @Input(
            name = "lorvemex.coreProcessing.TransactionsType",
            type = String.class,
            required = true
    ),
    @Input(
            name = "lorvemex.coreProcessing.scheduledJob.RunAtDateTime",
            type = Date.class
    ),
    @Input(
            name = "lorvemex.coreProcessing.scheduledJob.RunAtTime",
            type = com.lorvemex.core.dates.LocalTime.class
    ),
    @Input(
            name = "lorvemex.coreProcessing.scheduledJob.QueuedByUserId",
            type = String.class
    ),
    @Input(
            name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId",
            type = String.class,
            required = true
    ),
    @Input(
            name = "lorvemex.coreProcessing.scheduledJob.Type",
            type = String.class
    ),
    @Input(
            name = "lorvemex.coreProcessing.scheduledJob.SubType",
            type = String.class
    ),
    @Input(
            name = "lorvemex.coreProcessing.scheduledJob.RuntimeContext",
            type = String.class
    ),
    @Input(
            name = "lorvemex.coreProcessing.scheduledJob.LatestRunDateTime",
            type = Date.class
    ),
    @Input(
            name = "lorvemex.coreProcessing.scheduledJob.LatestRunTime",
            type = com.lorvemex.core.dates.LocalTime.class
    ),
    @Input(
            name = "lorvemex.coreUI.ProcessConnectionsDefinitionId",
            type = String.class,
            required = true
    ),
    @Input(
            name = "lorvemex.coreProcessing.JobReferenceId",
            type = String.class
    ),
    @Input(
            name = "lorvemex.coreProcessing.ApplicableTimeWindows",
            type = List.class,
            required = true
    )
})
@Outputs(
{
    // getJobProcessInputData does not set this output; it only returns the data set for the job.
    @Output(
            name = "lorvemex.coreProcessing.JobId",
            type = Long.class
    )
})
@Outcomes(
{
    "Success"
})
public class SaveTransactionRecoveryBroadcastJobAction extends
        SaveScheduledJobAction
{
    /** Required for Java Serialization. */
    private static final long serialVersionUID = 1L;
    
    /**
     * Creates the input data for the scheduled transaction recovery broadcast
     * job process.
     * 
     * @param inputData
     *        The input data set.
     * 
     * @return The process input data.
     * 
     * @exception ApplicationProcessException
     *            If a required input data item is missing.
     */
    @Override
    protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData) throws ApplicationProcessException
    {
        // A new, empty data set is created on each call, so nothing from an earlier build carries
        // over into this one.
        IXMLApplicationProcessData processInputData =
                new XMLApplicationProcessData();
        
        // Each item is read with getRequiredDataItem, which reports a missing item as an
        // ApplicationProcessException. Because the data set is local, a failure at any step leaves
        // no partly filled result behind.
        processInputData.setData(
                CoreProcessingDataTypes.BROADCAST_DETAILS_DATA, UIActionFunctions
                        .getRequiredDataItem(
                                inputData,
                                CoreProcessingDataTypes.BROADCAST_DETAILS_DATA));
        
        // The process connections definition id is stored under the same data type it was read
        // with, so the job's data uses the same key as the action input.
        processInputData.setData(
                CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA,
                UIActionFunctions.getRequiredDataItem(
                        inputData,
                        CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA));

        // The resend window is copied as two separate Date items, from and to, each passed through
        // exactly as given.
        processInputData.setData(
                CoreProcessingDataTypes.RESEND_TRANSACTIONS_FROM_DATA,
                UIActionFunctions.getRequiredDataItem(inputData,
                        CoreProcessingDataTypes.RESEND_TRANSACTIONS_FROM_DATA));

        processInputData.setData(
                CoreProcessingDataTypes.RESEND_TRANSACTIONS_TO_DATA,
                UIActionFunctions.getRequiredDataItem(inputData,
                        CoreProcessingDataTypes.RESEND_TRANSACTIONS_TO_DATA));

        // The transaction type is copied as the object supplied; no parsing or conversion happens
        // at this step.
        processInputData.setData(
                CoreProcessingDataTypes.TRANSACTION_TYPE_DATA,
                UIActionFunctions.getRequiredDataItem(inputData,
                        CoreProcessingDataTypes.TRANSACTION_TYPE_DATA));

        // The recovery queue flag is fetched as required, so an absent flag fails the build rather
        // than falling back to any default.
        processInputData.setData(
                CoreProcessingDataTypes.SEND_TO_RECOVERY_QUEUE_DATA,
                UIActionFunctions.getRequiredDataItem(inputData,
                        CoreProcessingDataTypes.SEND_TO_RECOVERY_QUEUE_DATA));

        // The time windows list is copied as one item, and its elements are not inspected here.
        processInputData.setData(
                CoreProcessingDataTypes.APPLICABLE_TIME_WINDOWS_DATA,
                UIActionFunctions.getRequiredDataItem(inputData,
                        CoreProcessingDataTypes.APPLICABLE_TIME_WINDOWS_DATA));

        // The returned data set holds these seven items, each keyed by the same data type it was
        // read from.
        return processInputData;
    }
}
