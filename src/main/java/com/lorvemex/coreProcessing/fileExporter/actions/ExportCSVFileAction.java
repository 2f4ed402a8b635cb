/*
 * Supplies the CSV variant of the entity file export. The inherited execute loads an optional
 * transform, asks this class for a processor and an export type, and then runs the export. Here
 * the processor is always an XSLT transforming processor, so a transform is required, and its
 * absence is reported as a missing file.
 */
package com.lorvemex.coreProcessing.fileExporter.actions;

import com.lorvemex.core.data.exporter.ExportProcessorFactory;
import com.lorvemex.core.data.exporter.IExportProcessor;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;

import java.io.FileNotFoundException;
import java.util.Date;

/**
 * This action exports CSV files using an XSLT transform
 */
@Inputs({ @Input(name = "lorvemex.commonUI.TargetDirectory", type = String.class),
          @Input(name = "lorvemex.coreUI.EntityName", type = String.class, required = true),
          @Input(name = "lorvemex.coreUI.EntityNamespace", type = String.class, required = true),
          @Input(name = "lorvemex.coreUI.ListCriteria", type = IListCriteria.class),
          @Input(name = ExportFileAction.MAX_ENTITIES_DATA_NAME, type = Integer.class),
          @Input(name = ExportFileAction.UPDATED_SINCE_DATE_DATA_NAME, type = Date.class),
          @Input(name = "lorvemex.coreProcessing.TransformKeyPrefix", type = String.class),
          @Input(name = "lorvemex.coreProcessing.TransformSource", type = String.class) })

@Outputs(@Output(name = "lorvemex.coreProcessing.ItemsAffected", type = Integer.class))
@Outcomes("Success")
public class ExportCSVFileAction extends ExportFileAction implements IUIAction
{
    /**
     * Serial version UID for this class
     */
    private static final long serialVersionUID = 1L;

    // Returned by getExportType and handed by the inherited execute to the processor's process
    // call as the export type.
    public static final String EXPORT_TYPE = "CSV";

    /*
     * (non-Javadoc)
     * @see com.lorvemex.coreProcessing.fileExporter.actions.ExportFileAction#getProcessor(com.lorvemex.core.data.transform.ITransform)
     */
    @Override
    protected IExportProcessor getProcessor(ITransform transform) throws FileNotFoundException
    {
        // ExportFileAction passes null when neither a transform key prefix nor a transform source
        // was given, so a CSV export with neither fails here instead of producing output.
        if (transform != null)
        {
            return ExportProcessorFactory.getInstance().getTransformingExportProcessor("XSLT", transform);
        }
        else
        {
            // The inherited execute catches FileNotFoundException and rethrows it as
            // ApplicationProcessException naming the entity; this message names the transform
            // source data item that must be set.
            throw new FileNotFoundException("The transform file directory must be defined in the process data [" + CoreProcessingDataTypes.TRANSFORM_SOURCE_DATA.getName() + "]");
        }
    }

    /**
     * @return the export type ("CSV")
     */
    @Override
    protected String getExportType()
    {
        return EXPORT_TYPE;
    }
}
