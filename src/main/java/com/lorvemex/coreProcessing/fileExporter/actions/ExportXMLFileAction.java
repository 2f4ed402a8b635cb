/*
 * Exports entities as XML, optionally passing them through an XSLT transform. execute resolves the
 * transform first, loading it from the transform server when a TransformFile path is given and
 * otherwise taking any Transform object in the input. It then records the override column name and
 * the whole input, and hands over to the inherited execute. getProcessor later reads those fields:
 * with no transform it returns the plain XML processor, and with one it asks for an XSLT
 * transforming processor, which receives every input item as a named parameter if it is a
 * working-file processor. Because the fields make the instance stateful, getProcessor depends on
 * execute having run first.
 */
package com.lorvemex.coreProcessing.fileExporter.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.data.exporter.ExportProcessorFactory;
import com.lorvemex.core.data.exporter.IExportProcessor;
import com.lorvemex.core.data.exporter.processors.WorkingFileTransformingExportProcessor;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transform.ITransformKey;
import com.lorvemex.core.data.transform.ITransformServer;
import com.lorvemex.core.data.transform.Transform;
import com.lorvemex.core.data.transform.TransformKey;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;

import java.io.FileNotFoundException;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * An action to export an XML file from any entity.
 */
@Inputs({
    @Input(name = ExportXMLFileAction.OVERRIDE_XML_COLUMN_DATA_NAME,
            type = String.class),
    @Input(name = "lorvemex.commonUI.TargetDirectory",
            type = String.class, required = true),
    @Input(name = "lorvemex.coreUI.EntityName",
            type = String.class, required = true),
    @Input(name = "lorvemex.coreUI.EntityNamespace",
            type = String.class, required = true),
    @Input(name = "lorvemex.coreUI.ListCriteria",
            type = IListCriteria.class),
	@Input(name = "lorvemex.coreProcessing.MaxEntities",
		type = Integer.class),
	@Input(name = "lorvemex.coreProcessing.IterationsForListenerUpdate",
		type = Integer.class),
	@Input(name = "lorvemex.coreProcessing.UpdatedSinceDate",
		type = Date.class),
	@Input(name = "lorvemex.coreProcessing.UpdatedUpToDate",
		type = Date.class),
	@Input(name = "lorvemex.coreProcessing.TransformKeyPrefix",
		type = String.class),
    @Input(name = "lorvemex.core.data.Transform",
            type = ITransform.class),
    @Input(name = "lorvemex.coreProcessing.TransformFile",
            type = String.class),
    @Input(name = "lorvemex.coreProcessing.TransformSource",
            type = String.class),

})
@Outputs({
    @Output(name = "lorvemex.coreProcessing.ItemsAffected",
            type = Integer.class) })
@Outcomes({
    "Success" })
public class ExportXMLFileAction
    extends ExportFileAction
    implements IUIAction
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public static final String EXPORT_TYPE = "XML";

    /**
     * The name of the input data for the colunm if overridding the default
     * XML column export.
     */
    public static final String OVERRIDE_XML_COLUMN_DATA_NAME =
        "lorvemex.coreProcessing.OverrideXmlColumn";

    /**
     * The input data definition used to select the override XML
     * export column.
     */
    public static final IApplicationProcessDataType OVERRIDE_XML_COLUMN_DATA =
        new ApplicationProcessDataType(
            OVERRIDE_XML_COLUMN_DATA_NAME,
            String.class.getName());

    // Set on every execute call, either to the loaded transform file or to the Transform input
    // item; when non-null it overrides the transform passed into getProcessor.
    private ITransform transform = null;

    // Kept only so getProcessor can copy each input item into a working-file processor as a
    // parameter.
    private IApplicationProcessData inputData;
    private String overrideXMLColumn = null;


    // The fields are assigned before delegating to the superclass because getProcessor reads them
    // rather than relying only on its argument.
    @Override
    public IApplicationProcessOutcome execute (
            final IApplicationProcessData inputData,
            final IApplicationProcessData outputData)
                throws ApplicationProcessException
    {

        String transformFilename =
            (String) UIActionFunctions.getOptionalDataItem(inputData,
                CoreProcessingDataTypes.TRANSFORM_FILE_DATA);

        this.transform = (ITransform) UIActionFunctions.getOptionalDataItem(
                inputData, Transform.ENTITY_DATA_TYPE);

        // A file path beats the Transform object: when the path is neither null nor empty, the
        // loaded transform replaces the Transform input item just read, and an empty string counts
        // the same as no path.
        if (StringUtils.isNotEmpty(transformFilename))
        {
            try
            {
                // The path is turned into a key and loaded read-locked from the server registered
                // for the Transform entity; a lookup failure or database error becomes an
                // ApplicationProcessException naming the file.
                ITransformKey key =
                    TransformKey.createKeyFromPath(transformFilename);
                ITransformServer server = (ITransformServer)
                    EntityServerProxy.getServer(Transform.ENTITY_QNAME);
                this.transform = (ITransform) server.load(
                    key, LockType.READ_LOCK);
            }
            catch (DatabaseException  |
                    UnknownServerException ex)
            {
                throw new ApplicationProcessException(ex,
                    "Could not find transform file " + transformFilename);
            }

        }

        // Optional; when absent the field becomes null, and the transforming processor then
        // receives null as its column override.
        this.overrideXMLColumn = (String)
            UIActionFunctions.getOptionalDataItem(inputData,
                    OVERRIDE_XML_COLUMN_DATA);
        this.inputData = inputData;

        return super.execute(inputData, outputData);
    }


    @Override
    protected IExportProcessor getProcessor (
            ITransform transform)
        throws FileNotFoundException
    {

        // If the transform config file was set by the action
        // it takes precedence, otherwise take the transform object
        // provided by the parameters
        if (this.transform != null)
        {
            // The transform resolved in execute wins over the argument, which is used only when
            // execute found neither a file nor a Transform input.
            transform = this.transform;
        }

        // Use a plain processor when there is no transform
        IExportProcessor processor = null;
        if (transform == null)
        {
            processor = ExportProcessorFactory.getInstance().
                getExportProcessor(EXPORT_TYPE);
        }
        else
        {
            // The override column is passed only on this branch, so it has no effect when there is
            // no transform.
            processor = ExportProcessorFactory.getInstance().
                getTransformingExportProcessor(
                    "XSLT", transform, this.overrideXMLColumn);
        }

        // set any context variables if the processor is a working processor
        if (processor instanceof WorkingFileTransformingExportProcessor)
        {
            try
            {
                // Each item of the stored input is added under its short variable name;
                // this.inputData stays null until execute has run, so this loop needs execute to
                // come first.
                for (IApplicationProcessDataType dataType : this.inputData)
                {
                    Object value = this.inputData.getData(dataType);
                    ((WorkingFileTransformingExportProcessor) processor).addParameter(
                            dataType.getShortVariableName(), value);
                }
            }
            catch (NoApplicationDataElementException e)
            {
                // Impossible
            }
        }
        return processor;
    }

	@Override
	protected String getExportType ()
	{
		return EXPORT_TYPE;
	}
}
