/*
 * Marks one entry of an application update log with a new status and saves the whole log over its
 * file as XML. execute reads four required inputs: the status text, the log file name, the log
 * object and the entry. It sets the status on the entry and then serializes the log, not the
 * entry, so the change reaches the file only when the entry sits inside that log.
 * WriteToApplicationUpdateLogAction creates such an entry: it adds the entry to the log's entries
 * and publishes it under the data type this action reads. Any failure while opening or writing
 * becomes a UIProcessException; otherwise the outcome is Success.
 */
package com.lorvemex.coreProcessing.updateLog.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.updateLog.ApplicationUpdateLog;
import com.lorvemex.coreProcessing.updateLog.ApplicationUpdateLogEntry;
import com.lorvemex.coreProcessing.updateLog.IApplicationUpdateLog;
import com.lorvemex.coreProcessing.updateLog.IApplicationUpdateLogEntry;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.FileOutputStream;

/**
 * Declares the four inputs that execute fetches as required. No outputs are declared and Success
 * is the only outcome listed, so failures reach the caller as exceptions rather than as an
 * outcome.
 */
@Inputs ({  @Input (name = WriteEntryStatusToApplicationUpdateLogAction.LOG_ENTRY_STATUS_DATA_TYPE_NAME, type = String.class, required = true),
            @Input (name = "lorvemex.applicationUpdater.LogFilename", type = String.class, required = true),
            @Input (name = "lorvemex.coreProcessing.ApplicationUpdateLog", type = IApplicationUpdateLog.class, required = true),
            @Input (name = "lorvemex.coreProcessing.ApplicationUpdateLogEntry", type = IApplicationUpdateLogEntry.class, required = true)})
@Outputs ( { } )
@Outcomes ( { "Success" } )
public class WriteEntryStatusToApplicationUpdateLogAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    public static final String LOG_ENTRY_STATUS_DATA_TYPE_NAME = "lorvemex.applicationUpdater.LogEntryStatus";
    // Typed key that pairs the status name with String; execute fetches the status text from the
    // process data through it.
    public static final IApplicationProcessDataType LOG_ENTRY_STATUS_DATA_TYPE = new ApplicationProcessDataType (LOG_ENTRY_STATUS_DATA_TYPE_NAME, String.class);

    private static Logger logger = Logger.getLogger (WriteEntryStatusToApplicationUpdateLogAction.class.getName ());


    @Override
    public IApplicationProcessOutcome execute (IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
        String logEntryStatus                       = UIActionFunctions.getRequiredDataItem (inputData, LOG_ENTRY_STATUS_DATA_TYPE);
        String logFilename                          = UIActionFunctions.getRequiredDataItem (inputData, CoreProcessingDataTypes.LOG_FILENAME_DATA_TYPE);
        IApplicationUpdateLog   applicationUpdateLog        = UIActionFunctions.getRequiredDataItem (inputData, ApplicationUpdateLog.ENTITY_DATA_TYPE);
        IApplicationUpdateLogEntry applicationUpdateLogEntry = UIActionFunctions.getRequiredDataItem (inputData, ApplicationUpdateLogEntry.ENTITY_DATA_TYPE);


        // Opening with append set to false truncates the file at once, so each call rewrites the
        // whole log. If the open itself fails, the status below is never set.
        try (FileOutputStream fos = new FileOutputStream (logFilename, false))
        {
            // The status is set before serializing so the written XML carries the new value. The
            // entry keeps the change in memory even if writeXML then throws.
            applicationUpdateLogEntry.setStatus (logEntryStatus);

            XMLSerializerUtil.getInstance ().writeXML (applicationUpdateLog, fos);
        }
        catch (Exception ex)
        {
            throw new UIProcessException (ex, "ErrorRunningAction", "Failed to write to application update log.");
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
