/*
 * Puts each Update chosen in the UI, given as a single key or a keyed list, back to pending,
 * together with a next applicable run time. execute checks that a key or a list is present, then
 * reads the optional run time and always calls the four-argument updateStatus. Unlike the other
 * status actions here, this class carries a SessionManagement annotation asking for the current
 * data session. Database and server lookup errors surface as UIProcessException with code
 * ErrorRunningAction.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.update.IUpdate;
import com.lorvemex.coreProcessing.update.IUpdateKey;
import com.lorvemex.coreUI.actions.DataSessionManagementType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.annotations.SessionManagement;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;
import java.util.List;

/**
 * Each of the three inputs is fetched as an optional item, and only the key-or-list rule is
 * enforced in execute. No outputs are produced.
 */
@Inputs({
	@Input(name="lorvemex.coreUI.Key",type=IEntityKey.class),
	@Input(name="lorvemex.coreUI.List",type=List.class),
	@Input(name="lorvemex.coreProcessing.NextApplicableRunTime",type=Date.class)
	})
@Outputs({
})
@Outcomes({"Success"})
@SessionManagement(DataSessionManagementType.NEEDS_CURRENT_SESSION)
public class MarkUpdateNextApplicableTimeAction extends UpdateStatusUpdateAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException 
	{
		try
		{
			// A key of a different entity type fails this cast with ClassCastException.
			IUpdateKey key = (IUpdateKey) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_KEY_DATA);
			// This cast is unchecked, so the list's element types are not confirmed here.
			@SuppressWarnings("unchecked")
			List<IKeyedListElement<IUpdateKey>> list = (List<IKeyedListElement<IUpdateKey>>) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.LIST_DATA);
			
			// Example: with neither a key nor a list, MissingData is thrown before the run time is
			// even read.
			if(key == null && list == null)
			{
				throw new UIProcessException("MissingData", "Either the variable '" + CoreUIDataTypes.ENTITY_KEY_DATA.getName() + "' or '" + CoreUIDataTypes.LIST_DATA.getName() + "' is required as an input");
			}
			
			// The run time is read only after the key-or-list check passes, so a missing selection
			// is reported first.
			Date nextApplicableRunTime = (Date) UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.NEXT_APPLICABLE_RUN_TIME_DATA);

			// The four-argument form is always used here, so STATUS_PENDING is paired with
			// whatever date was read, and an absent date goes through as null.
			updateStatus(key, list, IUpdate.STATUS_PENDING, nextApplicableRunTime);
		}
		catch(DatabaseException e)
		{
			// The cause is kept so the database error is not lost.
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to update update status.");
		}
		catch (UnknownServerException e) 
		{
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to update update status.");
		}

		// This is the only declared outcome, and it is returned once updateStatus completes.
		return CoreUIOutcomes.SUCCESS_OUTCOME;	
	}
}
