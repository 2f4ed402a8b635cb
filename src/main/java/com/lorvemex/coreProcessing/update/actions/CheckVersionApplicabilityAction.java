/*
 * Decides whether an update package can be applied to the installed version of its application. It
 * reads the manifest and the package, both required, and looks up the manifest's version for the
 * package's application ID. It then compares that version with the package's version and its
 * required minimum. Fail means the application is already at or beyond the update. NotAllowed
 * means the installed version is below the required minimum, or the application is absent and the
 * package may not install it. Success covers every other case.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.SemanticVersion;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.manifest.IManifest;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.updatePackage.IUpdatePackage;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Checks that the passed versionId is applicable to the current version.  If it isn't applicable then there is no sense in running an update against the version. 
 */
@Inputs( 
    {
        // Both inputs are required and are checked in order, manifest first.
        @Input(name = "lorvemex.coreUI.Manifest", type=IManifest.class, required=true),
        @Input(name = "lorvemex.coreProcessing.UpdatePackage", type=IUpdatePackage.class, required=true)
    })
@Outputs(
    {
    })
@Outcomes({
	"Success",
	"Fail",
	"NotAllowed"
})
public class CheckVersionApplicabilityAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(CheckVersionApplicabilityAction.class.getName());
    
    /** {@inheritDoc} */
    @Override
    public IApplicationProcessOutcome execute(
        IApplicationProcessData inputProcessData,
        IApplicationProcessData outputProcessData) throws UIProcessException, ApplicationProcessException 
    {
    	// Only the input container itself is checked here; the output data is never used by this
    	// action.
    	if (null == inputProcessData)
    	{
            throw new UIProcessException("MissingData", "Input data was not supplied");
    	}

    	IManifest manifest = null;
        if (inputProcessData.containsNotNullData("lorvemex.coreUI.Manifest"))
        {
        	manifest = (IManifest) inputProcessData.getData("lorvemex.coreUI.Manifest");
        }
        else
        {
            throw new UIProcessException("MissingData", 
                "The variable 'lorvemex.coreUI.Manifest' is required as an input");
        }

    	IUpdatePackage updatePackage = null;
        if (inputProcessData.containsNotNullData("lorvemex.coreProcessing.UpdatePackage"))
        {
        	updatePackage = (IUpdatePackage) inputProcessData.getData("lorvemex.coreProcessing.UpdatePackage");
        }
        else
        {
            throw new UIProcessException("MissingData", 
                "The variable 'lorvemex.coreProcessing.UpdatePackage' is required as an input");
        }

        // Despite its name, this is the version the manifest records for the package's application
        // ID, meaning the installed version, not the update's version.
        IVersion updateVersion = manifest.getVersion(updatePackage.getApplicationId());
        // Built before the null check below, so the log line always has all three versions to
        // print.
        SemanticVersion manifestSemanticVersion = new SemanticVersion(updateVersion);
        SemanticVersion updateSemanticVersion = new SemanticVersion(updatePackage.getVersion());
        SemanticVersion updateRequiredSemanticVersion = new SemanticVersion(updatePackage.getRequiredVersion());
        
    	logger.log(800, "Comparing Manifest Version (" + manifestSemanticVersion + ") with Update Version (" +
    			updateSemanticVersion + "), Required Version (" + updateRequiredSemanticVersion + ")");
        
        // A null version from the manifest is treated as the application not being installed.
        if (updateVersion != null)
        {
        	// At or past the update's version means there is nothing to apply: installed 1.3.0
        	// against update 1.3.0 gives Fail.
        	if (manifestSemanticVersion.compareTo(updateSemanticVersion) >= 0)
        	{
            	logger.log(800, "Application is already up to date.");

        		return CoreUIOutcomes.FAIL_OUTCOME;
            }
            else if (manifestSemanticVersion.compareTo(updateRequiredSemanticVersion) < 0)
            {
            	logger.log(800, "Update cannot be applied to this application version.");

            	return CoreUIOutcomes.NOT_ALLOWED_OUTCOME;
            }
        }
        else
        {
        	// An uninstalled application is allowed only when the package says it installs new
        	// applications; otherwise the result is NotAllowed.
        	if (updatePackage.getInstallNewApplication() == false)
        	{
        		logger.log(800, "Update cannot be applied to this application as the update's application ID '" + 
        			updatePackage.getApplicationId() + "' is not installed and the installNewApplication flag on the update package is not set");
        	
        		return CoreUIOutcomes.NOT_ALLOWED_OUTCOME;
        	}
        }
        
    	logger.log(800, "Update can be applied to this version.");
        
        return CoreUIOutcomes.SUCCESS_OUTCOME;        
    }
}
