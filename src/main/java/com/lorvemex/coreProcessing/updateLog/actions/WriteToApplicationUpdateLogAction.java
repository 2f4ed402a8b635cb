/*
 * Appends a new entry to an application update log, saves the whole log over its file as XML and
 * hands the entry to later steps. execute reads the log, the log file name and the operation as
 * required inputs, and two file names as optional ones. It builds an entry whose kind depends on
 * the operation, stamps it with time, position, operation and an IN_PROGRESS status, adds it to
 * the log and writes the log out. The entry is then published under the type that
 * WriteEntryStatusToApplicationUpdateLogAction requires, so that action can later replace
 * IN_PROGRESS with a final status.
 */
package com.lorvemex.coreProcessing.updateLog.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.updateLog.ApplicationUpdateLog;
import com.lorvemex.coreProcessing.updateLog.ApplicationUpdateLogEntry;
import com.lorvemex.coreProcessing.updateLog.FileCopyUpdateLogEntry;
import com.lorvemex.coreProcessing.updateLog.IApplicationUpdateLog;
import com.lorvemex.coreProcessing.updateLog.IApplicationUpdateLogEntry;
import com.lorvemex.coreProcessing.updateLog.IFileCopyUpdateLogEntry;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.FileOutputStream;

/**
 * The two file names are optional and may be absent. They are copied only into file-copy entries.
 */
@Inputs ( { @Input (name = "lorvemex.coreProcessing.ApplicationUpdateLog", type = IApplicationUpdateLog.class, required = true),
            @Input (name = "lorvemex.applicationUpdater.LogFilename", type = String.class, required = true),
            @Input (name = WriteToApplicationUpdateLogAction.OPERATION_DATA_TYPE_NAME, type = String.class, required = true),
            @Input (name = WriteToApplicationUpdateLogAction.TARGET_FILENAME_DATA_TYPE_NAME, type = String.class),
            @Input (name = WriteToApplicationUpdateLogAction.FILENAME_DATA_TYPE_NAME, type = String.class) } )
@Outputs ( { @Output (name = "lorvemex.coreProcessing.ApplicationUpdateLogEntry", type = IApplicationUpdateLogEntry.class) } )
@Outcomes ( { "Success" } )
public class WriteToApplicationUpdateLogAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    public static final String OPERATION_DATA_TYPE_NAME = "lorvemex.applicationUpdater.Operation";
    public static final IApplicationProcessDataType OPERATION_DATA_TYPE = new ApplicationProcessDataType (OPERATION_DATA_TYPE_NAME, String.class);

    public static final String FILENAME_DATA_TYPE_NAME = "lorvemex.applicationUpdater.Filename";
    public static final IApplicationProcessDataType FILENAME_DATA_TYPE = new ApplicationProcessDataType (FILENAME_DATA_TYPE_NAME, String.class);

    public static final String TARGET_FILENAME_DATA_TYPE_NAME = "lorvemex.applicationUpdater.TargetFilename";
    public static final IApplicationProcessDataType TARGET_FILENAME_DATA_TYPE = new ApplicationProcessDataType (TARGET_FILENAME_DATA_TYPE_NAME, String.class);

    private static Logger logger = Logger.getLogger (WriteToApplicationUpdateLogAction.class.getName ());


    @Override
    public IApplicationProcessOutcome execute (IApplicationProcessData inputData, IApplicationProcessData outputData)
    throws ApplicationProcessException
    {
        IApplicationUpdateLog applicationUpdateLog  = UIActionFunctions.getRequiredDataItem (inputData, ApplicationUpdateLog.ENTITY_DATA_TYPE);
        String logFilename                          = UIActionFunctions.getRequiredDataItem (inputData, CoreProcessingDataTypes.LOG_FILENAME_DATA_TYPE);
        String operation                            = UIActionFunctions.getRequiredDataItem (inputData, OPERATION_DATA_TYPE);
        // Optional lookups whose results are stored on the entry without any check.
        String filename                             = UIActionFunctions.getOptionalDataItem (inputData, FILENAME_DATA_TYPE);
        String targetFilename                       = UIActionFunctions.getOptionalDataItem (inputData, TARGET_FILENAME_DATA_TYPE);

        try (FileOutputStream fos = new FileOutputStream(logFilename, false))
        {
            IApplicationUpdateLogEntry entry = null;
            // Matching is exact and case-sensitive. "DELETING_FILE" keeps only the source name,
            // while "COPYING_FILE" and "REPLACING_FILE" keep both names. Anything else, such as
            // "copying_file", gets a plain entry with no file names.
            if (operation.equals("DELETING_FILE") == true)
            {
                entry = new FileCopyUpdateLogEntry();
                ((IFileCopyUpdateLogEntry)entry).setSourceFilename(filename);
            }
            else if (operation.equals("COPYING_FILE") == true ||
                     operation.equals("REPLACING_FILE") == true)
            {
                entry = new FileCopyUpdateLogEntry();
                ((IFileCopyUpdateLogEntry)entry).setSourceFilename(filename);
                ((IFileCopyUpdateLogEntry)entry).setTargetFilename(targetFilename);
            }
            else
            {
                entry = new ApplicationUpdateLogEntry();
            }
            entry.setDateTimeApplied (DateUtils.getNow ());
            // One-based position, taken before the add below: with two entries already logged, the
            // new one gets 3. Moving the add above this line would shift the number by one.
            entry.setLineNumber (applicationUpdateLog.getLogEntries ().size () + 1);
            entry.setOperation (operation);
            // Every new entry starts as IN_PROGRESS; a later step can overwrite this through the
            // published entry.
            entry.setStatus ("IN_PROGRESS");

            logger.log (300, "Operation: " + operation);

            // The entry is added before serializing so the saved XML includes it. If writeXML then
            // fails, the entry stays in the in-memory list.
            applicationUpdateLog.getLogEntries ().add (entry);
            XMLSerializerUtil.getInstance ().writeXML(applicationUpdateLog, fos);

            // Published only after the write succeeds, so a failed write leaves no entry in the
            // output data.
            outputData.setData (ApplicationUpdateLogEntry.ENTITY_DATA_TYPE, entry);
        }
        catch (Exception ex)
        {
            throw new UIProcessException (ex, "ErrorRunningAction", "Failed to write to application update log.");
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
