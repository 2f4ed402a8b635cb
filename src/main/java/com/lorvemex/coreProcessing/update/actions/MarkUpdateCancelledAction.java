/*
 * Sets the status of one update, or of every update in a list, to cancelled through the inherited
 * updateStatus. An entity key and a list are both optional inputs, but at least one must be
 * present. Database and unknown-server failures from the status change are rethrown as
 * ErrorRunningAction process errors.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.coreProcessing.update.IUpdate;
import com.lorvemex.coreProcessing.update.IUpdateKey;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.List;

/**
 * This marks the passed in update, or updates contained within the passed in list, as cancelled.
 */
@Inputs({
	// Neither input is required on its own; execute enforces that at least one is supplied.
	@Input(name = "lorvemex.coreUI.Key", type = IEntityKey.class),
	@Input(name = "lorvemex.coreUI.List", type = List.class),
})
@Outputs({
})
@Outcomes({
    "Success",
})
public class MarkUpdateCancelledAction extends UpdateStatusUpdateAction implements IUIAction 
{
    private static final long serialVersionUID = 1L;
    
    /** {@inheritDoc} */
    @Override
    public IApplicationProcessOutcome execute(
        IApplicationProcessData inputData,
        IApplicationProcessData outputData) 
        throws ApplicationProcessException, UIProcessException 
    {
    	try
    	{
    		// The key is cast to IUpdateKey, so a key of another entity type fails with
    		// ClassCastException here.
    		IUpdateKey updateKey = 
    			(IUpdateKey) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_KEY_DATA);

    		// The list is taken through a raw cast, so its element types are not checked at this
    		// point.
    		List<IKeyedListElement<IUpdateKey>> list = 
    			(List) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.LIST_DATA);
    		
    		// Only both being absent is rejected; supplying both passes both on to updateStatus.
    		if (updateKey == null && list == null)
    		{
    			throw new UIProcessException("MissingData", 
    		        "Either the variable '" + CoreUIDataTypes.ENTITY_KEY_DATA.getName() + 
    		        "' or '" + CoreUIDataTypes.LIST_DATA.getName() + "' is required as an input");
    		}
    		
    		// updateStatus from UpdateStatusUpdateAction receives the key and the list as given,
    		// either of which may be null.
    		updateStatus(updateKey, list, IUpdate.STATUS_CANCELLED);		
    	}
    	catch (DatabaseException e)
    	{
    		// The original exception is kept as the cause, so the database failure stays in the
    		// stack trace.
    		throw new UIProcessException(e, "ErrorRunningAction", "Failed to update update status.");
    	}
    	catch (UnknownServerException e)
    	{
    		throw new UIProcessException(e, "ErrorRunningAction", "Failed to update update status.");
    	}
    		
        // Success is the only declared outcome; every failure leaves as an exception instead.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
