/*
 * Turns a file-name input into a java.io.File output, so a later step that reads the File data
 * item can use it. execute requires a non-null name and otherwise throws MissingData; Success is
 * its only outcome.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;

@Inputs( {
   @Input(name = "lorvemex.commonUI.FileName", type = String.class),
})
@Outputs( {
   @Output(name = "lorvemex.commonUI.File", type = File.class),
})
@Outcomes( {
   "Success"
})
public class InstantiateFileFromNameAction implements IUIAction {

   private static final long serialVersionUID = 1L;

   public IApplicationProcessOutcome execute(
      IApplicationProcessData inputData,
      IApplicationProcessData outputData)
      throws UIProcessException,
      ApplicationProcessException {

      if (inputData.containsNotNullData( CommonUIDataTypes.FILE_NAME_DATA)) {

         String fileName =
            (String)inputData.getData( CommonUIDataTypes.FILE_NAME_DATA);
         
         // Only a File object is built: the code does not check that the path exists or is
         // readable, and a relative name stays relative to the process working directory.
         outputData.setData( CommonUIDataTypes.FILE_DATA,
            new File( fileName));

         return ( CoreUIOutcomes.SUCCESS_OUTCOME);

      } else {
         throw new UIProcessException( "MissingData", "The variable '"
            + CommonUIDataTypes.FILE_NAME_DATA.getName()
            + "' is required as an input");
      }

   }

}
