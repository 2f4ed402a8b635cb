/*
 * Turns an input file, plus an optional directory definition, into a FileImportRequest placed in
 * the output. The definition can contribute a transform and a process id. The transform is given
 * as both a key and an absolute transform file, derived from one source path. Each is taken only
 * when the definition implements the matching interface and the value is non-empty. A missing file
 * raises a MissingData error instead of producing a request.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.transform.ITransformKey;
import com.lorvemex.core.data.transform.TransformKey;
import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.fileImporter.definitions.IDirectoryDefinition;
import com.lorvemex.coreProcessing.fileImporter.definitions.IProcessDirectoryDefinition;
import com.lorvemex.coreProcessing.fileImporter.definitions.ITransformDirectoryDefinition;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;

/**
 * Action to create a FileImportRequest from input File
 */
@Inputs ({
	  @Input (name = "lorvemex.commonUI.File", type = File.class, required = true)
	, @Input (name = "lorvemex.coreProcessing.DirectoryDefinition", type = IDirectoryDefinition.class)
})
@Outputs ({
	@Output (name = "lorvemex.coreProcessing.FileImportRequest", type = FileImportRequest.class)
})
@Outcomes ({"Success"})
public class CreateFileImportRequestAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

    @Override
    public IApplicationProcessOutcome execute
	(IApplicationProcessData inputData
	,IApplicationProcessData outputData)
		throws UIProcessException
              ,ApplicationProcessException
	{
		// When the file is absent or null, control skips to the exception at the end of the
		// method.
		if (inputData.containsNotNullData(CommonUIDataTypes.FILE_DATA))
		{
	    	File file = (File) inputData.getData(CommonUIDataTypes.FILE_DATA);

	    	ITransformKey transformKey = null;
	    	File transformFile = null;
	    	String processId = null;

	    	if (inputData.containsNotNullData(CoreProcessingDataTypes.DIRECTORY_DEFINITION_DATA))
	    	{
	    		IDirectoryDefinition directoryDefinition =
	    			(IDirectoryDefinition)
	    			inputData.getData(CoreProcessingDataTypes.DIRECTORY_DEFINITION_DATA);

	    		// Both transform values come from the same getTransformSource path, so they stay
	    		// consistent; if the source is empty, both stay null.
	    		if (directoryDefinition instanceof ITransformDirectoryDefinition &&
	    		    StringUtils.notEmpty(((ITransformDirectoryDefinition) directoryDefinition).getTransformSource()))
	    		{
	    			ITransformDirectoryDefinition transformDefinition =
	    				(ITransformDirectoryDefinition) directoryDefinition;
				    transformKey =
				    		TransformKey.createKeyFromPath(transformDefinition.getTransformSource());
			    	// The source may be relative; it is converted to an absolute path before the
			    	// File is built.
			    	transformFile =
			    		new File (FileUtils.convertRelativeToAbsolutePath(transformDefinition.getTransformSource()));
	    		}

	    		// This check is independent of the transform check, so a definition implementing
	    		// both interfaces supplies both a transform and a process id.
	    		if (directoryDefinition instanceof IProcessDirectoryDefinition &&
		    	    StringUtils.notEmpty(((IProcessDirectoryDefinition)directoryDefinition).getProcessId()))
		    	{
		    		processId = ((IProcessDirectoryDefinition)directoryDefinition).getProcessId();
		    	}
	    	}

	    	FileImportRequest request =
	    		new FileImportRequest (file, transformFile, processId);

	    	// No constructor accepts the key, so it is set separately; it may be null when no
	    	// transform was found.
	    	request.setTransformKey(transformKey);

	    	outputData.setData
	    		(CoreProcessingDataTypes.FILE_IMPORT_REQUEST_DATA, request);

			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}

	    throw new UIProcessException
	    	("MissingData", "The File is required as an input, variable name:'" +
                            CommonUIDataTypes.FILE_DATA.getName() + "'");
	}

}
