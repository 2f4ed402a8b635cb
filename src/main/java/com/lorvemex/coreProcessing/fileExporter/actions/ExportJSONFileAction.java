/*
 * Exports entities to a JSON file by filling the two hooks the ExportFileAction superclass asks
 * for: getProcessor returns the processor the factory holds under the key JSON, and getExportType
 * reports that same key. The annotations declare the named inputs the action accepts, with the
 * target directory, entity name and namespace marked required, plus an Integer ItemsAffected
 * output and a single Success outcome.
 */
package com.lorvemex.coreProcessing.fileExporter.actions;

import com.lorvemex.core.data.exporter.ExportProcessorFactory;
import com.lorvemex.core.data.exporter.IExportProcessor;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;

import java.util.Date;

@Inputs({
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
public class ExportJSONFileAction
	extends ExportFileAction
	implements IUIAction
{
    /**
	 * serialVersionUID
	 */
    private static final long serialVersionUID = 1L;

    // One constant serves as both the factory lookup key and the reported export type, so the two
    // cannot drift apart.
    public static final String EXPORT_TYPE = "JSON";


    // The transform argument is not consulted, so a Transform, TransformFile or TransformSource
    // input leaves the processor choice unchanged; each call asks the factory singleton for the
    // JSON processor.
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
