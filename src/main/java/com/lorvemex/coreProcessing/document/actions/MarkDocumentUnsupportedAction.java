/*
 * Sets a document, a list of documents, or both to the unsupported status, copying any supplied
 * list into a fresh ArrayList before calling the inherited updateStatus. The order is
 * processInputData, then reading the optional key and list, then the MissingData check when both
 * are null, then the copy. updateStatus is called last with STATUS_UNSUPPORTED. Database and
 * server exceptions are logged with their stack and replaced by a UIProcessException that carries
 * only a code and message. No output is written.
 */
package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.document.IDocument;
import com.lorvemex.coreProcessing.document.IDocumentKey;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.List;

/**
 * All inputs are optional at the annotation level; the requirement for a key or a list is enforced
 * in execute.
 */
@Inputs({
    @Input(name = "lorvemex.coreUI.Key", type = IEntityKey.class),
    @Input(name = "lorvemex.coreUI.List", type = List.class),
    @Input(name = "lorvemex.coreUI.IncrementRetryCount", type = Boolean.class),
    @Input(name = "lorvemex.coreUI.ResetRetryCount", type = Boolean.class),
    @Input(name = "lorvemex.coreUI.UpdateLastProcessed", type = Boolean.class)
})
@Outputs(
    {
    }
)
@Outcomes({"Success"})
public class MarkDocumentUnsupportedAction extends DocumentStatusUpdateAction implements IUIAction {

    private static final long serialVersionUID = 1L;
    
    // Static and shared across instances; written to only when the status update throws.
    private static Logger logger = Logger.getLogger(MarkDocumentUnsupportedAction.class);

    @Override
    public IApplicationProcessOutcome execute( IApplicationProcessData inputData,
                                               IApplicationProcessData outputData )
        throws ApplicationProcessException, UIProcessException
    {
        // Runs first with the whole inputData, so its exceptions abort the action before the list
        // is copied.
        processInputData(inputData);

        try {
            IDocumentKey documentKey = (IDocumentKey) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_KEY_DATA);
            List<IKeyedListElement<IDocumentKey>> list = (List) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.LIST_DATA);
            
            // Left null when the caller gave only a key, and that null is what updateStatus
            // receives.
            List<IKeyedListElement<IDocumentKey>> filteredList = null;
            
            // Either the key or the list satisfies this check.
            if (documentKey == null && list == null) {
                throw new UIProcessException(
                        "MissingData",
                        "Either the variable '" + CoreUIDataTypes.ENTITY_KEY_DATA.getName() + "' or '"
                                + CoreUIDataTypes.LIST_DATA.getName() + "' is required as an input");
            }
            
            // Keeps all elements in order. A two-element input gives a two-element copy, and an
            // empty input gives an empty list, not null. The copy shields the caller's list from
            // structural changes made downstream, while the element objects are shared.
            if (list != null) {
                filteredList = new ArrayList<IKeyedListElement<IDocumentKey>>();
                for (IKeyedListElement<IDocumentKey> element : list) {
                    filteredList.add(element);
                }
            }
            
            // Passes the copy, not the original list, with the single status STATUS_UNSUPPORTED.
            updateStatus(documentKey, filteredList, IDocument.STATUS_UNSUPPORTED);
        } catch (DatabaseException e) {
            // Logged because the exception below does not carry this cause.
            logger.log(1000, "Failed to update document status.", e);
            throw new UIProcessException("ErrorRunningAction",  "Failed to update document status.");
        } catch (UnknownServerException e) {
            logger.log(1000, "Failed to update document status.", e);
            throw new UIProcessException("ErrorRunningAction",  "Failed to update document status.");
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
