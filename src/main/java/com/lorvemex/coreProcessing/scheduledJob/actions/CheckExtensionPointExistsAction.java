/*
 * Tells a UI process whether anything is registered under an extension point id. execute looks the
 * required id up in the singleton ExtensionPointRegistry, logs the result, and returns Success or
 * NotFound. It uses no database session and writes no output data.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.packages.ExtensionPointRegistry;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs(
    {
        // Declared as required here, and execute also reads it through getRequiredDataItem.
        @Input(name = "lorvemex.coreUI.ExtensionPointId", type = String.class, required = true)
    }
)
@Outputs({})
@Outcomes({"Success", "NotFound"})
public class CheckExtensionPointExistsAction implements IUIAction 
{
  // ******************************************************************************************
  // Private Constants
  // ******************************************************************************************           
  private static final long   serialVersionUID = 1L;
  // The logger is shared by all instances; execute logs on both branches so the log shows which
  // outcome was taken.
  private static final Logger logger           = Logger.getLogger(CheckExtensionPointExistsAction.class.getName());
    
  // ******************************************************************************************
  // Implementation of IUIAction
  // ******************************************************************************************

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
  {
      String extensionPointId = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.EXTENSION_POINT_ID_DATA);
      ExtensionPointRegistry registry = ExtensionPointRegistry.getInstance();
      
      // Any non-null result counts as existing, whatever it holds; only a null result leads to
      // NotFound.
      if (registry.getExtensionPoints(extensionPointId) != null)
      { 
        logger.log(300, "Extension point " + extensionPointId + " exists");
        return CoreUIOutcomes.SUCCESS_OUTCOME;
      }
      
      // Reached only when the registry returned null for the id.
      logger.log(300, "Extension point " + extensionPointId + " not found");
      return CoreUIOutcomes.NOT_FOUND_OUTCOME;
  }
  
}
