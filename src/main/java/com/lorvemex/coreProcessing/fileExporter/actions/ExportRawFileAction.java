/*
 * Exports entities as a RAW file through the same two ExportFileAction hooks as the JSON action.
 * It differs only in the factory key and in a shorter input list: besides the three required items
 * it accepts MaxEntities, UpdatedSinceDate, TransformKeyPrefix and TransformSource, with no list
 * criteria, upper date bound or transform object.
 */
package com.lorvemex.coreProcessing.fileExporter.actions;

import com.lorvemex.core.data.exporter.ExportProcessorFactory;
import com.lorvemex.core.data.exporter.IExportProcessor;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;

import java.util.Date;

/**
 * Only the target directory, entity name and namespace are flagged required; the rest may be
 * absent.
 */
@Inputs({
	@Input(name = "lorvemex.commonUI.TargetDirectory",
		type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.EntityName",
		type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.EntityNamespace",
		type = String.class, required = true),
	@Input(name = "lorvemex.coreProcessing.MaxEntities",
		type = Integer.class),
	@Input(name = "lorvemex.coreProcessing.UpdatedSinceDate",
		type = Date.class),
	@Input(name = "lorvemex.coreProcessing.TransformKeyPrefix",
		type = String.class),
    @Input(name = "lorvemex.coreProcessing.TransformSource",
            type = String.class)
})
@Outputs({
	@Output(name = "lorvemex.coreProcessing.ItemsAffected",
			type = Integer.class) })
@Outcomes({
	"Success" })
public class ExportRawFileAction
	extends ExportFileAction
	implements IUIAction
{
    /**
	 * serialVersionUID
	 */
    private static final long serialVersionUID = 1L;

    public static final String EXPORT_TYPE = "RAW";


    // The transform parameter is ignored; the processor comes from the factory singleton under the
    // RAW key, the same value getExportType returns.
    @Override
    protected IExportProcessor getProcessor (
            final ITransform transform)
    {
    	IExportProcessor processor =
            ExportProcessorFactory.getInstance().
                getExportProcessor(EXPORT_TYPE);
        return processor;
    }

	@Override
	protected String getExportType ()
	{
		return EXPORT_TYPE;
	}

}
