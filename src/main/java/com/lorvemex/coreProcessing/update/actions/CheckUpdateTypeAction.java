/*
 * Turns an update's type into a process outcome of the same name. It reads the required Update
 * input and copies its notification's update type into the UpdateType output. It then builds an
 * outcome named after that type, e.g. "Patch". That outcome is returned when the base class's
 * checkOutcome accepts it; otherwise a log line is written and Unknown is returned.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.update.IUpdate;
import com.lorvemex.coreProcessing.updateNotification.IUpdateNotification;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.RaiseValueAsOutcomeAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Checks the type of the Update and raises an outcome based on the type.
 */
@Inputs( 
    {
        @Input(name = "lorvemex.coreProcessing.Update", type=IUpdate.class, required=true)
    })
@Outputs(
    {
        // Written before the outcome is checked, so the type is in the output even when the
        // Unknown outcome is raised.
        @Output(name = "lorvemex.coreProcessing.UpdateType", type=String.class),
    })
@Outcomes({
    "Unknown"
})
public class CheckUpdateTypeAction extends RaiseValueAsOutcomeAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(CheckUpdateTypeAction.class.getName());
    
    /** {@inheritDoc} */
    @Override
    public IApplicationProcessOutcome execute(
        IApplicationProcessData inputProcessData,
        IApplicationProcessData outputProcessData) throws UIProcessException, ApplicationProcessException 
    {
    	IUpdate update = null;
        if (inputProcessData.containsNotNullData(CoreProcessingDataTypes.UPDATE_DATA))
        {
            update = (IUpdate) inputProcessData.getData(CoreProcessingDataTypes.UPDATE_DATA);
        }
        else
        {
            // A missing Update stops the action before any output is set.
            throw new UIProcessException("MissingData", 
                "The variable 'lorvemex.coreProcessing.Update' is required as an input");
        }
    	
        String updateType = update.getUpdateNotification().getUpdateType();
        outputProcessData.setData(CoreProcessingDataTypes.UPDATE_TYPE_DATA, updateType);
        
        // The outcome name is the raw type string, so a type only routes somewhere if an outcome
        // with exactly that name is accepted by checkOutcome.
        IApplicationProcessOutcome outcome = new ApplicationProcessOutcome(updateType);
        
        // checkOutcome is inherited from RaiseValueAsOutcomeAction and decides whether this
        // dynamically named outcome can be raised.
        if(checkOutcome(outcome))
        {
			return outcome;
        }
        else
        {
        	logger.log(1000, "Could not find link for Outcome:"+outcome.getName());
        	// Unknown is the only outcome declared in the annotation; every other outcome comes
        	// from the update type.
        	return CoreUIOutcomes.UNKNOWN_OUTCOME;
        }
    }
    
}
