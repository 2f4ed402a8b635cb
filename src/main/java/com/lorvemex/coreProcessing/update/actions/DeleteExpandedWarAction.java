/*
 * Deletes the directory that sits beside a given file path with the file's extension removed, such
 * as the expanded form of a war file. It returns NotFound when no such directory exists and
 * Success after a deletion.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;

/**
 * Deletes extracted war directory.
 */
@Inputs({
	// The file itself is only used to work out the directory path; it is not touched.
	@Input(name = "lorvemex.commonUI.File", required = true, type = File.class),
})
@Outputs({
})
@Outcomes({
	"Success", 
	"NotFound", 
})
public class DeleteExpandedWarAction implements IUIAction
{
    private static final long serialVersionUID = 1L;
    
    private static Logger logger = Logger.getLogger(DeleteExpandedWarAction.class.getName());
    
    /** {@inheritDoc} */
    @Override
    public IApplicationProcessOutcome execute(
        IApplicationProcessData inputData,
        IApplicationProcessData outputData) 
        throws UIProcessException, ApplicationProcessException 
    {
    	File file = (File) UIActionFunctions.getRequiredDataItem(inputData, CommonUIDataTypes.FILE_DATA);
    	
    	// Cuts the path at its last '.', e.g. "/apps/site.war" gives "/apps/site".
    	File dir = new File(file.getPath().substring(0, file.getPath().lastIndexOf('.')));
    	
    	if (dir.exists())
    	{
    		logger.log(300, "Deleting expanded war " + dir);
    		
    		// Deletion goes through FileUtils.safeDelete, and its result is not checked, so
    		// Success is returned once the directory existed.
    		FileUtils.safeDelete(dir);
    	}
    	else
    	{
    		// A missing directory is reported as NotFound rather than treated as an error.
    		return CoreUIOutcomes.NOT_FOUND_OUTCOME;
    	}
    	
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
