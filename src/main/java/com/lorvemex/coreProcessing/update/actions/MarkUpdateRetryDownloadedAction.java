/*
 * Marks one update, or each update in a list, with the retry-downloaded status by passing the
 * inputs to the inherited updateStatus, which does the change in a transaction of its own. When
 * both inputs are given, the single key wins, because updateStatus only walks the list when the
 * key is null. Database and server-lookup failures are rethrown as UIProcessException with the
 * ErrorRunningAction code.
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
 * The MarkUpdateRetryDownloadedAction action allows marking individual 
 * updates as status 'retry downloaded'.
 * Takes either a single key or a list of keyed elements by which to select 
 * 
 */
@Inputs({@Input(name = "lorvemex.coreUI.Key", type = IEntityKey.class)
        , @Input(name = "lorvemex.coreUI.List", type = List.class)})
@Outputs({})
@Outcomes({"Success"})
public class MarkUpdateRetryDownloadedAction extends UpdateStatusUpdateAction implements IUIAction {

    private static final long serialVersionUID = 1L;

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.core.application.process.IApplicationProcessAction#execute(com.lorvemex.core.application.process.IApplicationProcessData,
     *      com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException {

        // A key that is present but is not an IUpdateKey fails the cast below with a
        // ClassCastException, and neither catch turns that into a UIProcessException.
        try {

            //read data input and process accordingly
            IUpdateKey updateKey = (IUpdateKey) UIActionFunctions.getOptionalDataItem(inputData,
                    CoreUIDataTypes.ENTITY_KEY_DATA);

            // The element types are not checked here; an element of the wrong type only fails
            // inside the loop in updateStatus.
            @SuppressWarnings("unchecked")
            List<IKeyedListElement<IUpdateKey>> list = (List<IKeyedListElement<IUpdateKey>>)
                    UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.LIST_DATA);

            // The only case rejected is both inputs missing; an empty list passes, changes nothing
            // and still ends in Success.
            if (updateKey == null && list == null) {
                throw new UIProcessException("MissingData", "Either the variable '"
                        + CoreUIDataTypes.ENTITY_KEY_DATA.getName() + "' or '"
                        + CoreUIDataTypes.LIST_DATA.getName() + "' is required as an input");
            }

            // This overload passes a null run-at time and STATUS_DONT_CARE, so each key gets
            // setStatus with no check against a prohibited existing status.
            updateStatus(updateKey, list, IUpdate.STATUS_RETRY_DOWNLOADED);
        } catch (DatabaseException e) {
            // Both failure types get the same code and message, and the original exception is kept
            // as the cause.
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to update update status.");
        } catch (UnknownServerException e) {
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to update update status.");
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

}
