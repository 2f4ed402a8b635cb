package com.lorvemex.coreProcessing.fileExporter.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.exporter.DataExportException;
import com.lorvemex.core.data.exporter.IChangeExportProcessor;
import com.lorvemex.core.data.exporter.IExportProcessor;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transform.ITransformServer;
import com.lorvemex.core.data.transform.Transform;
import com.lorvemex.core.data.transform.TransformFromURL;
import com.lorvemex.core.data.transform.TransformKey;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.Date;

import javax.xml.namespace.QName;

/**
 * This action exports a range of entities to files in the target directory. The export type is defined by the
 * subclass.
 * <p>
 * An optional transform is loaded either from the transform key prefix combined with the entity name, or from the
 * transform directory combined with the entity name and the ".xslt" extension.
 * </p><p>
 * Outputs the number of items affected.
 * </p><p>
 * Input of maxEntities defaults to 10000 entities per file
 * </p><p>
 * Input of iterationsForListenerUpdate defaults to 100 iterations.
 * </p>
 */
@Inputs( {
 @Input(name = "lorvemex.commonUI.TargetDirectory", type = String.class, required = true),
 @Input(name = "lorvemex.coreUI.EntityName", type = String.class, required = true),
 @Input(name = "lorvemex.coreUI.EntityNamespace", type = String.class, required = true),
 @Input(name = "lorvemex.coreUI.ListCriteria", type = IListCriteria.class),
 @Input(name = ExportFileAction.MAX_ENTITIES_DATA_NAME, type = Integer.class),
 @Input(name = ExportFileAction.ITERATIONS_FOR_LISTENER_UPDATE_DATA_NAME, type = Integer.class),
 @Input(name = ExportFileAction.UPDATED_SINCE_DATE_DATA_NAME, type = Date.class),
 @Input(name = ExportFileAction.UPDATED_UP_TO_DATE_DATA_NAME, type = Date.class),
 @Input(name = "lorvemex.coreProcessing.TransformKeyPrefix", type = String.class),
 @Input(name = "lorvemex.coreProcessing.TransformSource", type = String.class) }
)
@Outputs( {
            @Output(name = "lorvemex.coreProcessing.ItemsAffected", type = Integer.class)
} )
@Outcomes("Success")
public abstract class ExportFileAction implements IUIAction
{
    /**
     * Serial version UID for this class
     */
    private static final long serialVersionUID = 1L;

    /*
     * Export Data definitions
     */

    /**
     * Default maximum entities per file
     */
    public static final Integer DEFAULT_MAX_ENTITIES = 10000;

    // Used when the iterations input is absent. It is passed to the processor to set how often
    // progress is reported.
    private static final Integer DEFAULT_ITERATIONS_FOR_LISTENER_UPDATE = 100;

    /**
     * Maximum entities Data name
     */
    public static final String MAX_ENTITIES_DATA_NAME = "lorvemex.coreProcessing.MaxEntities";
    /**
     * Maximum entities Data
     */
    public static final IApplicationProcessDataType MAX_ENTITIES_DATA =
                                                               new ApplicationProcessDataType(MAX_ENTITIES_DATA_NAME,
                                                                               Integer.class.getName());

    /**
     * updated Since Date Data name
     */
    public static final String UPDATED_SINCE_DATE_DATA_NAME = "lorvemex.coreProcessing.UpdatedSinceDate";
    /**
     * UPDATED Since Date Data
     */
    public static final IApplicationProcessDataType UPDATED_SINCE_DATE_DATA =
                                                               new ApplicationProcessDataType(UPDATED_SINCE_DATE_DATA_NAME,
                                                                               Date.class.getName());

    /**
     * Updated Up To Date Data name
     */
    public static final String UPDATED_UP_TO_DATE_DATA_NAME = "lorvemex.coreProcessing.UpdatedUpToDate";
    /**
     * Updated Up To Date Data
     */
    public static final IApplicationProcessDataType UPDATED_UP_TO_DATE_DATA =
                                                               new ApplicationProcessDataType(UPDATED_UP_TO_DATE_DATA_NAME,
                                                                               Date.class.getName());

    /**
     * iterationsForListener Data name: with this many iterations a progress listener will report progress
     */
    public static final String ITERATIONS_FOR_LISTENER_UPDATE_DATA_NAME =
                                                        "lorvemex.coreProcessing.IterationsForListenerUpdate";
    /**
     * iterationsForListener Data
     */
    public static final IApplicationProcessDataType ITERATIONS_FOR_LISTENER_UPDATE_DATA =
                                                               new ApplicationProcessDataType(ITERATIONS_FOR_LISTENER_UPDATE_DATA_NAME,
                                                                               Integer.class.getName());

    /**
     * removeLastUpdated Data name
     */
    public static final String REMOVE_LAST_UPDATED_DATA_NAME = "lorvemex.coreProcessing.RemoveLastUpdated";
    /**
     * removeLastUpdated Data
     */
    public static final IApplicationProcessDataType REMOVE_LAST_UPDATED_DATA =
                                                               new ApplicationProcessDataType(REMOVE_LAST_UPDATED_DATA_NAME,
                                                                               Boolean.class.getName());

    /*
     * (non-Javadoc)
     * @see com.lorvemex.core.application.process.sequentialprocess.ISequentialAction#execute(com.lorvemex.core.application.process.IApplicationProcessData , com.lorvemex.core.application.process.IApplicationProcessData )
     */
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
                    throws UIProcessException, ApplicationProcessException
    {
        // Extract the input process data
        String entityName =
                            (String) UIActionFunctions.getRequiredDataItem(inputData,
                                                                           CoreUIDataTypes.ENTITY_NAME_DATA);
        // Entity name and namespace together form the QName of the entities to export.
        String entityNamespace =
                                 (String) UIActionFunctions.getRequiredDataItem(inputData,
                                                                                CoreUIDataTypes.ENTITY_NAMESPACE_DATA);
        // Passed to the processor as the directory the export files are written to.
        String exportDirectory =
                                 (String) UIActionFunctions.getRequiredDataItem(inputData,
                                                                                CommonUIDataTypes.TARGET_DIRECTORY_DATA);

        IListCriteria criteria = (IListCriteria) UIActionFunctions
                        .getOptionalDataItem(inputData, CoreUIDataTypes.LIST_CRITERIA_DATA);
        // Defaults to 10000 entities per file when absent.
        Integer maxEntities =
                              (Integer) UIActionFunctions.getOptionalDataItem(inputData, MAX_ENTITIES_DATA, DEFAULT_MAX_ENTITIES);
        Integer iterationsForListenerUpdate =
                                              (Integer) UIActionFunctions.getOptionalDataItem(inputData,
                                                                                    ITERATIONS_FOR_LISTENER_UPDATE_DATA,
                                                                                    DEFAULT_ITERATIONS_FOR_LISTENER_UPDATE);

        // Both dates are optional and are used only by the date and criteria export path.
        Date updatedSinceDate =
                                (Date) UIActionFunctions.getOptionalDataItem(inputData, UPDATED_SINCE_DATE_DATA);
        Date updatedUpToDate =
                (Date) UIActionFunctions.getOptionalDataItem(inputData, UPDATED_UP_TO_DATE_DATA);

        // A non-empty change set id selects the change-set export, but only if the processor
        // supports it.
        String changeSetId = (String) UIActionFunctions.getOptionalDataItem(inputData,
                                                                            CoreProcessingDataTypes.CHANGE_SET_ID_DATA);

        // Defaults to false when absent.
        Boolean removeLastUpdated = (Boolean) UIActionFunctions.getOptionalDataItem(inputData,
                                                                                    REMOVE_LAST_UPDATED_DATA,
                                                                                    false);
        // Extract the transform location and name
        String transformDirectory =
                                    (String) UIActionFunctions.getOptionalDataItem(inputData,
                                                                                   CoreProcessingDataTypes.TRANSFORM_SOURCE_DATA);
        // No problem if transform directory and key prefix are both null (will use no transform)
        // Create the key from the transformKeyPrefix if provided, or use the transformDirectory path instead
        String transformKeyPrefix = (String) UIActionFunctions.getOptionalDataItem(inputData,
                                                                                   CoreProcessingDataTypes.TRANSFORM_KEY_PREFIX_DATA);

        try
        {
            // Retrieve right processor depending on the either transform directory or the transform keyPrefix
            // (mustNOT be an invalid transformKeyPrefix transform, but can be null)
            ITransform transform = null;
            IEntityKey key = null;

            // A key prefix takes priority over the transform directory. The prefix and entity name
            // are joined with "/".
            if (StringUtils.notEmpty(transformKeyPrefix))
            {
                // transformKeyPrefix transform takes priority over the transform directory name source (xslt file)
                key = new TransformKey(FileUtils.combinePathsWithSeparator(transformKeyPrefix, entityName, "/"));
            }
            else if (StringUtils.notEmpty(transformDirectory))
            {
                // The transform is located by the directory, the entity name and the ".xslt"
                // extension.
                key = TransformKey.createKeyFromPath(FileUtils.combinePaths(transformDirectory, entityName) +
                                                     ".xslt");
            }

            // With no key, the transform stays null. Each subclass's getProcessor decides whether
            // null is accepted.
            if (key != null)
            {
                try
                {
                    ITransformServer transformServer =
                                                     (ITransformServer) EntityServerProxy.getServer(Transform.ENTITY_QNAME);
                    // The transform is loaded under a read lock.
                    transform = (ITransform) transformServer.load(key, LockType.READ_LOCK);
                }
                catch (UnknownServerException | DatabaseException e)
                {
                    // Lookup and load failures are wrapped with the entity name. A key that points
                    // to a missing transform fails here rather than exporting without one.
                    throw new ApplicationProcessException(e,
                                                          "Failed to prepare transform while exporting: " +
                                                                           entityName);
                }
            }

            // Call the export method
            IExportProcessor serializer = getProcessor(transform);
            // Set before process so progress reporting uses the configured interval.
            serializer.setIterationsForListenerUpdate(iterationsForListenerUpdate);

            int count;
            // This path ignores the dates, criteria and removeLastUpdated. Without a change set
            // id, or with a processor that is not a change processor, the date and criteria export
            // below runs instead.
            if (serializer instanceof IChangeExportProcessor && StringUtils.notEmpty(changeSetId))
            {
                count =
                        ((IChangeExportProcessor) serializer).process(exportDirectory,
                                                                      getExportType(),
                                                                      new QName(entityNamespace, entityName),
                                                                      changeSetId,
                                                                      maxEntities);
            }
            else
            {
                count =
                        serializer.process(exportDirectory,
                                           getExportType(),
                                           new QName(entityNamespace, entityName),
                                           updatedSinceDate,
                                           updatedUpToDate,
                                           criteria,
                                           maxEntities,
                                           removeLastUpdated);
            }

            // The count is the processor's own figure for the items exported.
            outputData.setData(CoreProcessingDataTypes.ITEMS_AFFECTED_DATA, count);
        }
        catch (DataExportException | FileNotFoundException e)
        {
            // Only these two types are wrapped here. FileNotFoundException comes from a subclass
            // getProcessor that rejects the transform. The ApplicationProcessException from the
            // transform load passes straight through.
            throw new ApplicationProcessException(e, "Failed to export '" + entityName + "'");
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    /**
     * Utility method for transform using a File object
     * @deprecated new implementations should create an ITransform and pass it to getProcessor(ITransform)
     * @param transformFile the location of the transform file
     * @return the defined IExportProcessor
     */
    @Deprecated
    protected final IExportProcessor getProcessor(File transformFile)
        throws FileNotFoundException
    {
        try
        {
            // Adapts the File to a URL-based transform and delegates to the ITransform overload.
            return getProcessor(new TransformFromURL(transformFile));
        } catch (MalformedURLException e)
        {
            // initCause returns Throwable, hence the cast. The cause is kept so the
            // MalformedURLException is still visible while the declared FileNotFoundException type
            // is preserved.
            throw (FileNotFoundException) new FileNotFoundException("Exception while creating processor").initCause(e);
        }
    }

    /**
     * @param transform the transform to apply, may be null
     * @return the defined IExportProcessor
     */
    protected abstract IExportProcessor getProcessor(ITransform transform)
        throws FileNotFoundException;

    /**
     * @return the type of export
     */
    protected abstract String getExportType();
}
