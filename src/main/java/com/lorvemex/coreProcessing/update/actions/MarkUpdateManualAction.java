/*
 * Sets each Update chosen in the UI, given either as a single key or as a keyed list, to the
 * status meaning manual activation is required. execute fetches both inputs as optional items,
 * throws MissingData when both are absent, and then delegates to the inherited updateStatus.
 * Database and server lookup exceptions become UIProcessException with code ErrorRunningAction,
 * and a finished call yields the Success outcome.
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
 * A key, a list, or both may be supplied. Nothing is written to outputData.
 */
@Inputs({
	@Input(name="lorvemex.coreUI.Key",type=IEntityKey.class),
	@Input(name="lorvemex.coreUI.List",type=List.class)
	})
@Outputs({
})
@Outcomes({"Success"})
public class MarkUpdateManualAction extends UpdateStatusUpdateAction implements IUIAction {
	
	private static final long serialVersionUID = 1L;
	
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException
	{
		try
		{
			// The cast throws ClassCastException if a key of another entity type was supplied.
			IUpdateKey key = (IUpdateKey) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_KEY_DATA);
			// The cast is unchecked, so element types are trusted here and are checked only when
			// the elements are used.
			@SuppressWarnings("unchecked")
			List<IKeyedListElement<IUpdateKey>> list = (List<IKeyedListElement<IUpdateKey>>) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.LIST_DATA);
			
			// Example: a key with no list passes, but both being null raises MissingData before
			// any update is attempted.
			if(key == null && list == null)
			{
				throw new UIProcessException("MissingData", "Either the variable '" + CoreUIDataTypes.ENTITY_KEY_DATA.getName() + "' or '" + CoreUIDataTypes.LIST_DATA.getName() + "' is required as an input");
			}
			
			// No run time is involved, so only the three-argument form is called.
			updateStatus(key, list, IUpdate.STATUS_MANUAL_ACTIVATION_REQUIRED);
		}
		catch(DatabaseException e)
		{
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to update update status.");
		}
		catch (UnknownServerException e) 
		{
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to update update status.");
		}

		// This Success outcome is reached only when updateStatus raises nothing.
		return CoreUIOutcomes.SUCCESS_OUTCOME;	
	}
	
}
