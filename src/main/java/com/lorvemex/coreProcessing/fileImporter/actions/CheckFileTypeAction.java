/*
 * Decides how a process should route a file. The file may be a directory, have no extension, have
 * an extension missing from an optional comma-separated allow list, or have an extension that
 * itself names the outcome. The file and its extension are written to the output before the
 * outcome is chosen, so every route sees them.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.core.utilities.StringUtils;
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
 * Check a file's type
 */
@Inputs ({
	  @Input (name = "lorvemex.commonUI.File", type = File.class)
	, @Input (name = "lorvemex.commonUI.FileTypes", type = String.class)
})
@Outputs ({
	  @Output (name = "lorvemex.commonUI.File", type = File.class)
	, @Output (name = "lorvemex.commonUI.FileTypes", type = String.class)
})
@Outcomes ({"Default", "Unknown"})
public class CheckFileTypeAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

    public static final String DIRECTORY_OUTCOME_NAME = "Directory";
    public static final IApplicationProcessOutcome DIRECTORY_OUTCOME =
    	new ApplicationProcessOutcome (DIRECTORY_OUTCOME_NAME);

    @Override
    public IApplicationProcessOutcome execute
	(IApplicationProcessData inputData
	,IApplicationProcessData outputData)
			throws UIProcessException
                  ,ApplicationProcessException
	{
	    // The annotation leaves the file optional, but this check makes a missing or null file
	    // fail with a MissingData error before anything is written.
	    if (!inputData.containsNotNullData(CommonUIDataTypes.FILE_DATA))
	    {
	    	throw new UIProcessException ("MissingData",
	    			"The variable '" + CommonUIDataTypes.FILE_DATA.getName() + "' is required as an input");
	    }

	    File file = (File) inputData.getData(CommonUIDataTypes.FILE_DATA);

	    String fileTypeList =
	    	(String)
	    	(inputData.containsNotNullData(CommonUIDataTypes.FILE_TYPES_DATA) ?
	    			inputData.getData(CommonUIDataTypes.FILE_TYPES_DATA)
	    			: null);

	    // Upper-casing here does not change matching, since each entry is trimmed and compared
	    // case-insensitively below; a list of "csv, Xml" therefore accepts an extension of xml.
	    String[] supportedFileTypes =
	    		fileTypeList != null ?
	    		StringUtils.splitString (fileTypeList.toUpperCase(), ',')
	    		: null;

    	String fileType =
    		FileUtils.getFileExtension(file.getName());

	    outputData.setData (CommonUIDataTypes.FILE_DATA, file);
    	outputData.setData (CommonUIDataTypes.FILE_TYPE_DATA, fileType);

	    IApplicationProcessOutcome returnOutcome = null;

	    // The directory test comes first, so a directory is routed to Directory even when its name
	    // has an extension.
	    if (file.isDirectory())
	    {
	    	returnOutcome = DIRECTORY_OUTCOME;
	    }
	    else if (StringUtils.isEmpty(fileType))
	    {
	    	returnOutcome = CoreUIOutcomes.UNKNOWN_OUTCOME;
	    }
	    else
	    {
	    	// A missing or empty allow list accepts every non-empty extension.
	    	if (supportedFileTypes != null && supportedFileTypes.length > 0)
	    	{
	    	    boolean supportedType = false;

	    	    for (String supportedFileType : supportedFileTypes)
	    	    {
		    	    if (supportedFileType.trim().equalsIgnoreCase(fileType))
		    	    {
		    	    	supportedType = true;
		    	    	break;
		    	    }
		    	}

	    		if (!supportedType)
	    		{
		    	    returnOutcome = CoreUIOutcomes.UNKNOWN_OUTCOME;
		    	}
	    	}
	    	// Still null only when the extension passed the list or no list was given; the outcome
	    	// name is the extension exactly as getFileExtension returned it, not upper-cased.
	    	if (returnOutcome == null)
	    	{
			    returnOutcome =
			    	new ApplicationProcessOutcome (fileType);
		    }
    }
	    return returnOutcome;
	}
}
