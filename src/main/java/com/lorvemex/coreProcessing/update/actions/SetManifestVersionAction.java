/*
 * Copies the application id and version from the input update package onto the input manifest and
 * returns Success. Inputs are checked in order, manifest first, so when both are missing the error
 * names the manifest, and a missing package is reported only once the manifest is found. A
 * validation failure from the manifest becomes an ErrorRunningAction exception that quotes the
 * rejected version.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.PropertyValidationException;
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
 * This action uses the update package to set the version on the manifest
 * 
 */
@Inputs({ @Input(name = "lorvemex.coreUI.Manifest", type = IManifest.class, required = true),
        @Input(name = "lorvemex.coreProcessing.UpdatePackage", type = IUpdatePackage.class, required = true) })
@Outputs({})
@Outcomes({ "Success" })
public class SetManifestVersionAction implements IUIAction {

    /** Serializable id */
    private static final long serialVersionUID = 1L;

    /** The logger for this class */
    private static Logger logger = Logger.getLogger(SetManifestVersionAction.class.getName());

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.core.application.process.IApplicationProcessAction#execute(com.lorvemex.core.application.process.IApplicationProcessData,
     * com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException {

        // set the manifest version from the update package
        IManifest manifest = null;
        // Literal data names are used here rather than data type constants; they match the names
        // in the Inputs annotation.
        if (inputData.containsNotNullData("lorvemex.coreUI.Manifest")) {
            manifest = (IManifest) inputData.getData("lorvemex.coreUI.Manifest");

            // get the input update package whose version will be set on the manifest
            IUpdatePackage updatePackage = null;
            // Checked only after the manifest is found, so this branch never runs without a
            // manifest.
            if (inputData.containsNotNullData("lorvemex.coreProcessing.UpdatePackage")) {
                updatePackage = (IUpdatePackage) inputData
                        .getData("lorvemex.coreProcessing.UpdatePackage");

                try {
                    // The manifest is changed in place and nothing is written to outputData, which
                    // matches the empty Outputs declaration.
                    manifest.setVersion(updatePackage.getApplicationId(), updatePackage.getVersion());
                } catch (PropertyValidationException e) {
                    // The PropertyValidationException is not passed on as a cause; only the
                    // version text reaches the message.
                    throw new UIProcessException("ErrorRunningAction",
                            "Validation Error setting manifest version to :" + updatePackage.getVersion());
                }

                return CoreUIOutcomes.SUCCESS_OUTCOME;
            }

            // Reached when the manifest is present but the update package is missing or null.
            throw new UIProcessException("MissingData",
                    "The variable 'lorvemex.coreProcessing.UpdatePackage' is required as an input");
        }

        throw new UIProcessException("MissingData", "The variable 'lorvemex.coreUI.Manifest' is required as an input");
    }

}
