/*
 * Turns a request to rebuild a named search index into the process input data for a scheduled job.
 * It inherits its job-saving behaviour from SaveScheduledJobAction and overrides only
 * getJobProcessInputData, which requires the index name and passes it on as the sole entry of a
 * new XML data set. Without the index name, the action fails with a MissingData
 * UIProcessException.
 */
package com.lorvemex.coreProcessing.indexes;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobAction;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

/**
 * Unlike CreateActivityLogIndexUpdateJobAction, this action has no start date input; the
 * execute-process id is required but is not read in this class, nor are the optional scheduling
 * values.
 */
@Inputs({
    @Input(name = "lorvemex.search.IndexName"                                   , type = String.class, required = true),
    @Input(name = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId"       , type = String.class, required = true),   
    @Input(name = "lorvemex.coreProcessing.scheduledJob.QueuedByUserId"         , type = String.class),  
    @Input(name = "lorvemex.coreProcessing.scheduledJob.RuntimeContext"         , type = String.class),  
    @Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId"          , type = String.class),  
    @Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtDateTime"          , type = java.util.Date.class),   
    @Input(name = "lorvemex.coreProcessing.scheduledJob.RunAtTime"              , type = com.lorvemex.core.dates.LocalTime.class),   
    @Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunDateTime"      , type = java.util.Date.class),   
    @Input(name = "lorvemex.coreProcessing.scheduledJob.LatestRunTime"          , type = com.lorvemex.core.dates.LocalTime.class),    
    @Input(name = "lorvemex.coreProcessing.JobReferenceId"                      , type = String.class),   
    @Input(name = "lorvemex.coreProcessing.scheduledJob.Type"                   , type = String.class),   
    @Input(name = "lorvemex.coreProcessing.scheduledJob.SubType"                , type = String.class)  
})	
@Outputs({
    @Output(name = "lorvemex.coreProcessing.JobId"                              , type = Long.class),
})
@Outcomes({
    "Success"
})
public class CreateIndexUpdateJobAction extends SaveScheduledJobAction implements IUIAction
{
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(CreateIndexUpdateJobAction.class.getName());
	
	@Override
	protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData) throws ApplicationProcessException, UIProcessException 
	{
		// A new data set on each call keeps the job's process data limited to the index name.
		IXMLApplicationProcessData processInputData = new XMLApplicationProcessData();
		String indexName = null;
        // When the index name is not present as non-null data, the else branch throws instead of
        // scheduling a job with no index.
        if (inputData.containsNotNullData("lorvemex.search.IndexName"))
        {
        	indexName = (String)inputData.getData("lorvemex.search.IndexName");
        	// The value is stored under the same variable name it was read from, typed by String's
        	// class name, so the job's process finds it as 'lorvemex.search.IndexName'.
        	processInputData.setData(new ApplicationProcessDataType("lorvemex.search.IndexName", String.class.getName()), indexName);
            return processInputData;
        }
        else
        {
        	throw new UIProcessException("MissingData", "The variable 'lorvemex.search.IndexName' is required as an input");
        }
	}
}
