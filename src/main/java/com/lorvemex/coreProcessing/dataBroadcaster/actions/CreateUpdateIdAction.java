/*
 * Turns a required Date input into an update identifier string using
 * DateUtils.formatYYYYMMDDhhmmssSSS and writes it to the UpdateId output. A missing or null Date
 * throws a MissingData UIProcessException; otherwise the outcome is Success.
 */
package com.lorvemex.coreProcessing.dataBroadcaster.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

/**
 * Takes the Date input and creates a formatted date string as a YYYYMMDDhhmmssSSS value.
 *
 */

@Inputs({
    @Input(name = "Date", type = Date.class, required = true)
})
@Outputs({
    @Output(name = "lorvemex.coreProcessing.UpdateId", type = String.class)
})
@Outcomes({
	"Success"
})
public class CreateUpdateIdAction implements IUIAction {

	private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(CreateUpdateIdAction.class.getName());

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
    	Date date = null;
    	// A Date key mapped to null counts as missing, so the formatter is never given null here.
    	if (inputData.containsNotNullData("Date"))
    	{
    		date = (Date) inputData.getData("Date");
    		// The same Date always yields the same id, and two dates differing by a millisecond
    		// give different ids, since the format runs down to milliseconds.
    		String updateId = DateUtils.formatYYYYMMDDhhmmssSSS(date);
            		
        	// CreateUpdateNotificationAction formats its update date-time with the same call, so
        	// the two actions agree on the id for equal dates.
        	outputData.setData(CoreProcessingDataTypes.UPDATE_ID_DATA, updateId);

            return CoreUIOutcomes.SUCCESS_OUTCOME;
    	}
    	else
    	{
            throw new UIProcessException("MissingData", "The variable 'Date' is required as an input");
    	}
	}


}
