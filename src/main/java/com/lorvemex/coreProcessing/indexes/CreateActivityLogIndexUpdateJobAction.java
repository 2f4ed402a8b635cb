/*
 * Turns a request to schedule an index update from a given start date into the process input data
 * for a scheduled job. The class inherits its job-saving behaviour from SaveScheduledJobAction and
 * overrides only getJobProcessInputData, which checks that an index name and a start date are
 * present and copies just those two values into a new XML data set. A missing value stops the
 * action with a MissingData UIProcessException.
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
 * Index name, start date and execute-process id are marked required; of these declared inputs,
 * only the index name and the start date are read in this class.
 */
@Inputs({
    @Input(name = "lorvemex.search.IndexName"                                   , type = String.class, required = true),
    @Input(name = "lorvemex.coreProcessing.StartDate"                           , type = java.util.Date.class, required = true),   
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
public class CreateActivityLogIndexUpdateJobAction extends SaveScheduledJobAction implements IUIAction
{
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(CreateActivityLogIndexUpdateJobAction.class.getName());
	
	@Override
	protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData) throws ApplicationProcessException, UIProcessException 
	{
		// A new, empty data set is built on each call, so the job's process data holds nothing
		// from the caller's input except the two values copied below.
		IXMLApplicationProcessData processInputData = new XMLApplicationProcessData();
		String indexName = null;
        // The index name is checked before the start date, so when both are missing the exception
        // names 'lorvemex.search.IndexName'.
        if (inputData.containsNotNullData("lorvemex.search.IndexName"))
        {
        	indexName = (String)inputData.getData("lorvemex.search.IndexName");
        	Date startDate = null;
	        if (inputData.containsNotNullData("lorvemex.coreProcessing.StartDate"))
	        {
	        	// The value is cast to java.util.Date; a value of another type fails the cast with
	        	// ClassCastException.
	        	startDate = (Date)inputData.getData("lorvemex.coreProcessing.StartDate");
	        	// Both values are written only after both checks pass, each keyed by its variable
	        	// name and the Java class name of its type.
	        	processInputData.setData(new ApplicationProcessDataType("lorvemex.search.IndexName", String.class.getName()), indexName);
	        	processInputData.setData(new ApplicationProcessDataType("lorvemex.coreProcessing.StartDate", Date.class.getName()), startDate);
		        return processInputData;
	        }
	        else
	        {
	        	throw new UIProcessException("MissingData", "The variable 'lorvemex.coreProcessing.StartDate' is required as an input");
	        }
        }
        else
        {
        	throw new UIProcessException("MissingData", "The variable 'lorvemex.search.IndexName' is required as an input");
        }
	}
}
