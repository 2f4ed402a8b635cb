/*
 * Imports a CSV file by supplying the import processor to the inherited ImportFileAction flow. The
 * only logic here is getProcessor, which asks the shared ImportProcessorFactory for a CSV
 * processor and wraps the given transform when one exists. The many declared inputs are not read
 * in this class.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.core.data.importer.IImportProcessor;
import com.lorvemex.core.data.importer.IImportResult;
import com.lorvemex.core.data.importer.ImportProcessorFactory;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.mfc.role.IRoleKey;

import java.io.File;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Action to import a csv file
 */
@Inputs ({
	  // Declared inputs cover batching, delimiters, quoting, the user and role, and several
	  // alternative ways to name a transform; none are read in this class itself.
	  @Input (name = "lorvemex.commonUI.File", type = File.class, required = true)
	, @Input (name = "lorvemex.coreProcessing.BatchSize", type = Integer.class)
	, @Input (name = "lorvemex.coreProcessing.ColumnDelimiter", type = String.class)
	, @Input (name = "lorvemex.coreProcessing.TreatQuoteAsNormal", type = Boolean.class)
	, @Input (name = "lorvemex.coreProcessing.InitialLoad", type = Boolean.class)
	, @Input (name = "lorvemex.coreUI.EntityServerName", type = QName.class)
	, @Input (name = "lorvemex.coreProcessing.ImportProcessorType", type = String.class)
	, @Input (name = "lorvemex.coreProcessing.ImportProcessorClassName", type = String.class)
	, @Input (name = "lorvemex.coreUI.User", type = ISignedOnUser.class)
	, @Input (name = "lorvemex.mfc.RoleKey", type = IRoleKey.class)
	, @Input (name = "lorvemex.core.data.Transform", type = ITransform.class)
	, @Input (name = "lorvemex.coreProcessing.TransformFile", type = File.class)
	, @Input (name = "lorvemex.coreProcessing.TransformFileName", type = String.class)
	, @Input (name = "lorvemex.coreProcessing.TransformURL", type = URL.class)
	, @Input (name = "lorvemex.coreProcessing.TransformURLPath", type = String.class)
})
@Outputs ({
	@Output (name = "lorvemex.coreProcessing.ImportResult", type = IImportResult.class)
})
@Outcomes ({"Success", "RecordLocked"})
public class ImportCSVFileAction extends ImportFileAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

    // A null transform yields the plain CSV processor and a non-null one yields a transforming CSV
    // processor built around it, so the caller decides whether rows are transformed by what it
    // passes in. The processor type string CSV appears in both branches, so changing the format
    // means changing both calls.
    @Override
	protected IImportProcessor getProcessor (ITransform transform)
	{
		IImportProcessor processor = null;
		if (transform == null)
		{
			processor =
				ImportProcessorFactory.getInstance().getImportProcessor
					("CSV");
		}
		else
		{
			processor =
				ImportProcessorFactory.getInstance().getTransformingImportProcessor
					("CSV", transform);
		}
		return processor;
	}
}
