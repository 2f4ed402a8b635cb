/*
 * Sets each Update chosen in the UI, given either as a single key or as a keyed list, to the
 * failed status. execute reads both inputs as optional, throws MissingData when neither is
 * supplied, and otherwise hands them to the inherited updateStatus. Database and server lookup
 * errors are wrapped in UIProcessException with code ErrorRunningAction, and a finished call
 * returns the Success outcome.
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
 * Both the key and the list are optional on their own, but execute requires at least one of them.
 * No outputs are produced.
 */
@Inputs({
	@Input(name="lorvemex.coreUI.Key",type=IEntityKey.class),
	@Input(name="lorvemex.coreUI.List",type=List.class)
	})
@Outputs({
})
@Outcomes({"Success"})
public class MarkUpdateFailedAction extends UpdateStatusUpdateAction implements IUIAction {
	
	private static final long serialVersionUID = 1L;
	
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException
	{
		try
		{
			IUpdateKey key = (IUpdateKey) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_KEY_DATA);
			// This generic cast is unchecked, so a list holding other element types is not caught
			// at this point.
			@SuppressWarnings("unchecked")
			List<IKeyedListElement<IUpdateKey>> list = (List<IKeyedListElement<IUpdateKey>>) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.LIST_DATA);
			
			// Example: a list with no key is accepted, but a call with neither a key nor a list
			// stops here.
			if(key == null && list == null)
			{
				throw new UIProcessException("MissingData", "Either the variable '" + CoreUIDataTypes.ENTITY_KEY_DATA.getName() + "' or '" + CoreUIDataTypes.LIST_DATA.getName() + "' is required as an input");
			}
			
			// There is no run time input, so the three-argument overload is always used.
			updateStatus(key, list, IUpdate.STATUS_FAILED);
		}
		catch(DatabaseException e)
		{
			// The cause is kept so the underlying database failure can still be traced.
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to update update status.");
		}
		catch (UnknownServerException e) 
		{
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to update update status.");
		}

		return CoreUIOutcomes.SUCCESS_OUTCOME;	
	}
	
}
