/*
 * Imports a file with the fixed "FLAT" processor type while reusing the whole inherited execute
 * flow; only processor selection is overridden. Because the override never reads the type or class
 * name field, those inputs are ignored and their absence raises no MissingData error. Delimiter,
 * parameter and listener inputs are not declared here but are still read by the inherited execute
 * when present.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.core.data.importer.IImportProcessor;
import com.lorvemex.core.data.importer.IImportResult;
import com.lorvemex.core.data.importer.ImportProcessorFactory;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.mfc.role.IRoleKey;

import java.io.File;
import java.net.URL;

/**
 * Import a given file using the standard Flat importer and a provided Transform (optional).
 */
@Inputs({
	// The file is not marked required in this list, yet the inherited execute still throws
	// MissingData when it is absent.
	@Input(name = "lorvemex.coreProcessing.InitialLoad", type = Boolean.class),
	@Input(name = "lorvemex.commonUI.File", type = File.class),
	@Input(name = "lorvemex.coreProcessing.BatchSize", type = Integer.class),
	@Input(name = "lorvemex.coreUI.User", type = ISignedOnUser.class),
	@Input(name = "lorvemex.mfc.RoleKey", type = IRoleKey.class),
	@Input(name = "lorvemex.core.data.Transform", type = ITransform.class),
	@Input(name = "lorvemex.coreProcessing.TransformFile", type = File.class),
	@Input(name = "lorvemex.coreProcessing.TransformFileName", type = String.class),
	@Input(name = "lorvemex.coreProcessing.TransformURL", type = URL.class),
	@Input(name = "lorvemex.coreProcessing.TransformURLPath", type = String.class),
})
@Outputs({ 
	@Output(name = "lorvemex.coreProcessing.ImportResult", type = IImportResult.class)
})
@Outcomes ({
	"Success",
	"RecordLocked"
})
public class ImportFlatFileAction extends ImportFileAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	
	private static Logger logger = Logger.getLogger(ImportFlatFileAction.class.getName());
	
	// Replaces the inherited check on the type or class name field: a null transform yields the
	// plain "FLAT" processor, otherwise a transforming "FLAT" processor wrapped around the given
	// transform.
	@Override
	protected IImportProcessor getProcessor(ITransform transform) {
		
		if (transform == null) {
			return ImportProcessorFactory.getInstance().getImportProcessor("FLAT");
		}
		else {
			// check for transforming import processor
			return ImportProcessorFactory.getInstance().getTransformingImportProcessor("FLAT", transform);
		}
	}
	
}
