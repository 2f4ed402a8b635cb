/*
 * Builds an export-details entity that describes a manual export of one entity type, for use by a
 * UI process. The execute method reads the entity name and namespace and looks that entity up in
 * the EntityFactory to get its qualified name. It turns that name into the single distribution key
 * of a new IEntityExportDetails. An export name and export type are taken from the input or
 * defaulted, set on the same object, and the result is placed in the output data. Lookup and
 * validation failures are logged and rethrown as ApplicationProcessException.
 */
package com.lorvemex.coreProcessing.exportDetails.action;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.entityDistributionDetails.EntityDistributionDetailKey;
import com.lorvemex.coreProcessing.entityDistributionDetails.IEntityDistributionDetailKey;
import com.lorvemex.coreProcessing.exportType.ExportTypeKey;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.EntityExportDetails;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.ExportDetails;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.IEntityExportDetails;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.IExportDetails;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Action for generating details for creating the export of list of entity data items.
 *
 */
@Inputs({ 
    // The entity name and namespace must be present; the export name and type may be absent, and
    // execute then fills in defaults.
    @Input(name = "lorvemex.coreUI.EntityName", type = String.class, required = true),
    @Input(name = "lorvemex.coreUI.EntityNamespace", type = String.class, required = true),
    @Input(name = CreateEntityExportDetailsAction.EXPORT_NAME_DATA_NAME, type = String.class ),
    @Input(name = CreateEntityExportDetailsAction.EXPORT_TYPE_DATA_NAME, type = String.class )
})
@Outputs({@Output(name = "lorvemex.coreProcessing.ExportDetails", type = IExportDetails.class)})
@Outcomes({"Success"})
public class CreateEntityExportDetailsAction implements IUIAction {

    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /** Logger reference for this class */
    private static Logger logger = Logger.getLogger(CreateEntityExportDetailsAction.class.getName());
    
    /** Export name data item name */
    public static final String EXPORT_NAME_DATA_NAME = "lorvemex.coreProcessing.ExportName";
    
    /** Export name data item */
    public static final IApplicationProcessDataType EXPORT_NAME_DATA = new ApplicationProcessDataType(
        EXPORT_NAME_DATA_NAME, String.class.getName());
    
    /** Export type data item name */
    public static final String EXPORT_TYPE_DATA_NAME = "lorvemex.coreProcessing.ExportType";

    /** Export type data item */
    public static final IApplicationProcessDataType EXPORT_TYPE_DATA = new ApplicationProcessDataType(
        EXPORT_TYPE_DATA_NAME, Date.class.getName());

    // Either writes one export-details object to outputData and returns the success outcome, or
    // throws; there is no other outcome.
    @Override
    public IApplicationProcessOutcome execute(
        IApplicationProcessData inputData, IApplicationProcessData outputData)
        throws UIProcessException, ApplicationProcessException {

        // The name and namespace together identify the entity type whose data is to be exported.
        String entityName = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_NAME_DATA);
        String entityNamespace = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_NAMESPACE_DATA);
        
        // For example, an entity name of "customer" gives "Manual Customer Export"; capitalize
        // changes only the first character.
        String defaultExportName = "Manual " + StringUtils.capitalize(entityName) + " Export";
        // Matches IExportType.TYPE_XML and is used as the export type id when none is supplied.
        String defaultExportType = "XML";
        
        // Falls back to the generated name above when the input carries no export name.
        String exportName = (String) UIActionFunctions.getOptionalDataItem(
                inputData, EXPORT_NAME_DATA_NAME, defaultExportName);

        // The type string later becomes the id of an ExportTypeKey, so it should be an export type
        // id such as "XML" or "CSV".
        String exportType = (String) UIActionFunctions.getOptionalDataItem(
            inputData, EXPORT_TYPE_DATA_NAME, defaultExportType);

        try {
            // Only the entity's qualified name is used from this lookup; an UnknownEntityException
            // from either factory call is handled below.
            IEntity entity = EntityFactory.getInstance().getEntityByName(entityName, entityNamespace);
            
            // The factory result is cast to IEntityExportDetails, so this QName must map to an
            // export-details entity.
            IEntityExportDetails entityExportDetails = (IEntityExportDetails)EntityFactory.getInstance()
                    .getEntityByName(EntityExportDetails.ENTITY_QNAME);

            IEntityDistributionDetailKey entityDistributionDetailKey = new EntityDistributionDetailKey();
            // QName.toString gives the "{namespace}localPart" form, so the key id is the fully
            // qualified entity name; for example, namespace N and local name "customer" give
            // "{N}customer".
            entityDistributionDetailKey.setEntityDistributionDetailId(entity.getEntityQName().toString());

            // The export covers exactly one entity type, so the list holds a single key.
            List<IEntityDistributionDetailKey> keysList = new ArrayList<IEntityDistributionDetailKey>();
            keysList.add(entityDistributionDetailKey);

            entityExportDetails.setEntityDistributionKeys(keysList);
            
            entityExportDetails.setExportName(exportName);
            // Wraps the type string, for example "XML", as the key of the export type to use.
            entityExportDetails.setExportTypeKey(new ExportTypeKey(exportType));
            
            // Stored under the export-details data type so later steps of the process can read it.
            outputData.setData(ExportDetails.ENTITY_DATA_TYPE, entityExportDetails);

        } catch (UnknownEntityException e) {
            // Reached when the entity type or the export-details entity could not be resolved by
            // the factory.
            logger.log(1000, "Failed to create EntityExportDetails object for  '" + entityName + "'", e);
            // The cause's message is appended to the summary text of the new exception.
            throw new ApplicationProcessException("Failed to create EntityExportDetails object for  '" + entityName + "'" + e.getMessage());
        } catch (PropertyValidationException e) {
            // Reached when a setter above rejects a value, such as the key id or the export name.
            logger.log(1000, "Failed to create EntityExportDetails object for  '" + entityName + "'", e);
            throw new ApplicationProcessException("Failed to create EntityExportDetails object for  '" + entityName + "'" + e.getMessage());
        }

        // Reached only when no exception was thrown in the block above.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
