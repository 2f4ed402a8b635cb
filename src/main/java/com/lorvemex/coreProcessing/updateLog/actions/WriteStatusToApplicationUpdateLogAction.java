/*
 * Sets the overall status of an application update log and saves the whole log over its file as
 * XML. execute reads three required inputs: the status text, the log file name and the log object.
 * It changes the log's status in memory and serializes the log through a freshly truncated stream.
 * It follows the same steps as WriteEntryStatusToApplicationUpdateLogAction but changes the log
 * itself rather than one of its entries. Any failure is wrapped in a UIProcessException; otherwise
 * the outcome is Success.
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
import com.lorvemex.coreProcessing.updateLog.IApplicationUpdateLog;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.FileOutputStream;

@Inputs ({  @Input (name = WriteStatusToApplicationUpdateLogAction.LOG_STATUS_DATA_TYPE_NAME, type = String.class, required = true),
            @Input (name = "lorvemex.applicationUpdater.LogFilename", type = String.class, required = true),
            @Input (name = "lorvemex.coreProcessing.ApplicationUpdateLog", type = IApplicationUpdateLog.class, required = true)})
@Outputs ( { } )
@Outcomes ( { "Success" } )
public class WriteStatusToApplicationUpdateLogAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    public static final String LOG_STATUS_DATA_TYPE_NAME = "lorvemex.applicationUpdater.LogStatus";
    // Typed key that pairs the status name with String; execute uses it to fetch the status text.
    public static final IApplicationProcessDataType LOG_STATUS_DATA_TYPE = new ApplicationProcessDataType (LOG_STATUS_DATA_TYPE_NAME, String.class);

    private static Logger logger = Logger.getLogger (WriteStatusToApplicationUpdateLogAction.class.getName ());


    @Override
    public IApplicationProcessOutcome execute (IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
        String logStatus                            = UIActionFunctions.getRequiredDataItem (inputData, LOG_STATUS_DATA_TYPE);
        String logFilename                          = UIActionFunctions.getRequiredDataItem (inputData, CoreProcessingDataTypes.LOG_FILENAME_DATA_TYPE);
        IApplicationUpdateLog   applicationUpdateLog        = UIActionFunctions.getRequiredDataItem (inputData, ApplicationUpdateLog.ENTITY_DATA_TYPE);


        // Append set to false truncates the file when the stream opens, so each call replaces the
        // saved log with a full copy. The try-with-resources closes the stream on both the success
        // path and the failure path.
        try (FileOutputStream fos = new FileOutputStream (logFilename, false))
        {
            // The status is set before writeXML so the new value appears in the written XML. The
            // log object keeps it even if the write then fails.
            applicationUpdateLog.setStatus (logStatus);

            XMLSerializerUtil.getInstance ().writeXML (applicationUpdateLog, fos);
        }
        catch (Exception ex)
        {
            throw new UIProcessException (ex, "ErrorRunningAction", "Failed to write to application update log.");
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
