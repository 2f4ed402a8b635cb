/*
 * Marks a single document, a list of documents, or both as failed through the inherited
 * updateStatus, passing STATUS_FAILED together with STATUS_PROCESSED. The flow matches the other
 * status actions: processInputData receives the raw input, then the key and list are fetched as
 * optional items. At least one of them must be non-null. Database and server exceptions are
 * rethrown as a generic UIProcessException, and the success outcome is returned with outputData
 * left empty.
 */
package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.UnknownServerException;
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

import java.util.List;

/**
 * The key and list are both optional here, and the key-or-list check lives in execute. The retry
 * and last-processed flags are declared for the framework but read only by way of
 * processInputData.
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
public class MarkDocumentFailedAction extends DocumentStatusUpdateAction implements IUIAction {

    private static final long serialVersionUID = 1L;

    @Override
    public IApplicationProcessOutcome execute( IApplicationProcessData inputData,
                                               IApplicationProcessData outputData )
        throws ApplicationProcessException, UIProcessException
    {
        // Must run first. If it throws, the failure propagates unchanged and no status update is
        // attempted.
        processInputData(inputData);
        
        try {
            IDocumentKey documentKey = (IDocumentKey) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_KEY_DATA);
            // Unchecked raw cast. Wrongly typed elements are not detected here.
            List<IKeyedListElement<IDocumentKey>> list = (List) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.LIST_DATA);
            
            // Fails with the code MissingData only when neither input is present. The message
            // names both expected data items by their registered names.
            if (documentKey == null && list == null) {
                throw new UIProcessException(
                        "MissingData",
                        "Either the variable '" + CoreUIDataTypes.ENTITY_KEY_DATA.getName() + "' or '"
                                + CoreUIDataTypes.LIST_DATA.getName() + "' is required as an input");
            }
            
            // Two-status call: STATUS_FAILED is the first status argument and STATUS_PROCESSED the
            // second.
            updateStatus(documentKey, list, IDocument.STATUS_FAILED, IDocument.STATUS_PROCESSED);
        } catch (DatabaseException e) {
            // Only the code and a fixed message are kept, because the original DatabaseException
            // or UnknownServerException is dropped.
            throw new UIProcessException("ErrorRunningAction",  "Failed to update document status.");
        } catch (UnknownServerException e) {
            throw new UIProcessException("ErrorRunningAction",  "Failed to update document status.");
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
