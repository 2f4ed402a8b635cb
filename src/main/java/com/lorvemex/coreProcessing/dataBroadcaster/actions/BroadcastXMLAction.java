/*
 * Checks that an entity name and an entity namespace are both present, testing the name first and
 * the namespace only after the name is found. The first absent input causes a MissingData
 * UIProcessException that names it. When both are present the method prints a message to standard
 * output and returns Success without writing any output data.
 */
package com.lorvemex.coreProcessing.dataBroadcaster.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Checks that the entity name and namespace inputs are present.
 * Writing the entity data to a queue is still to be done.
 */

@Inputs({
    // Both inputs are marked required in the metadata, and execute also checks them itself so that
    // a missing one raises MissingData.
    @Input(name = "lorvemex.coreUI.EntityName", type = String.class, required = true),
    @Input(name = "lorvemex.coreUI.EntityNamespace", type = String.class, required = true)
})
@Outputs({
    @Output(name = "lorvemex.coreProcessing.ItemsAffected", type = Integer.class)
})
@Outcomes({
	"Success", "Exception"
})
public class BroadcastXMLAction implements IUIAction {

	private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(BroadcastXMLAction.class.getName());

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
    	String entityName = null;
    	// containsNotNullData treats a key mapped to null the same as an absent key, so a null
    	// name is reported as missing.
    	if (inputData.containsNotNullData("lorvemex.coreUI.EntityName"))
    	{
    		entityName = (String) inputData.getData("lorvemex.coreUI.EntityName");
    		
        	String namespace = null;
        	if (inputData.containsNotNullData("lorvemex.coreUI.EntityNamespace"))
        	{
        		namespace = (String) inputData.getData("lorvemex.coreUI.EntityNamespace");	
        		
                System.out.println("TODO write entity data to queue.");

                return CoreUIOutcomes.SUCCESS_OUTCOME;

            }
            else
            {
                // Because the namespace is checked only after the name is found, a call missing
                // both inputs reports EntityName rather than EntityNamespace.
                throw new UIProcessException("MissingData", "The variable 'lorvemex.coreUI.EntityNamespace' is required as an input");
            }    		
    	}
    	else
    	{
            throw new UIProcessException("MissingData", "The variable 'lorvemex.coreUI.EntityName' is required as an input");
    	}
	}


}
