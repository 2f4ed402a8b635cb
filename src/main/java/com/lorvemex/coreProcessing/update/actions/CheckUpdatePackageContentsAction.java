/*
 * Checks that every file listed in an update package's contents exists under a given update
 * directory. It reads the package and the directory from the input data, then tests each file path
 * on disk. It logs each missing file and returns Success only when none are missing. Both inputs
 * must be present before any file is checked.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.updatePackage.IUpdatePackage;
import com.lorvemex.coreProcessing.updatePackage.IUpdatePackageFile;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;

/**
 * Carries out a check as to whether all the files listed
 * in the contents of an update package exist in the
 * update directory.
 * 
 * <p>This is useful when processing an update, where contents
 * should exist.</p>
 */
@Inputs({
    // Both inputs are required, and execute enforces this itself by throwing MissingData rather
    // than relying on the annotation.
    @Input(name = "lorvemex.coreProcessing.UpdatePackage", type=IUpdatePackage.class, required=true),
    @Input(name = "lorvemex.coreProcessing.UpdateDirectory", type=String.class, required=true)
})
@Outputs({})
@Outcomes({
    "Success",
    "Fail",
})
public class CheckUpdatePackageContentsAction implements IUIAction 
{
    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(CheckUpdatePackageContentsAction.class.getName());	
    
    /** {@inheritDoc} */
    @Override
    public IApplicationProcessOutcome execute(
        IApplicationProcessData inputProcessData,
        IApplicationProcessData outputProcessData) throws UIProcessException, ApplicationProcessException 
    {
    	IUpdatePackage updatePackage = null;
    	// The package is checked before the directory, so when both are absent the error names the
    	// package.
    	if (inputProcessData.containsNotNullData("lorvemex.coreProcessing.UpdatePackage"))
    	{
    		updatePackage = (IUpdatePackage) inputProcessData.getData("lorvemex.coreProcessing.UpdatePackage");
    	}
    	else
    	{
            throw new UIProcessException("MissingData", 
                "The variable 'lorvemex.coreProcessing.UpdatePackage' is required as an input");
    	}


    	String updateDirectory = null;
    	if (inputProcessData.containsNotNullData("lorvemex.coreProcessing.UpdateDirectory"))
    	{
    		updateDirectory = (String) inputProcessData.getData("lorvemex.coreProcessing.UpdateDirectory");
    	}
    	else
    	{
            throw new UIProcessException("MissingData", 
                "The variable 'lorvemex.coreProcessing.UpdateDirectory' is required as an input");
    	}

    	// Starts true, so a package with no contents passes with Success.
    	boolean valid = true;
		// The loop does not stop at the first missing file, so every missing file gets its own log
		// line before the result is decided.
		for (IUpdatePackageFile file : updatePackage.getContents())
		{
			// The path is the directory, the platform separator, then the listed source filename,
			// e.g. "/tmp/upd" and "lib/a.jar" give "/tmp/upd/lib/a.jar" on a '/'-separator system.
			File check = new File(updateDirectory + File.separatorChar + file.getSourceFilename()); 
			if (!check.exists())
			{
				logger.log(1000, "Update " + updatePackage.getUpdateId() + " is missing : " + file.getSourceFilename());
				valid = false;
			}
		}
		
		if (valid)
		{
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		else
		{
			return CoreUIOutcomes.FAIL_OUTCOME;
		}
    }
}
