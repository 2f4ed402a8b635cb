/*
 * Picks up the next batch of files from a directory. execute resolves the required directory path
 * to an absolute one, creates the directory if it is absent, lists its entries in sorted order and
 * outputs up to a batch size of regular files as an array. An empty batch ends with NoSuchRecord
 * instead of setting the output.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This is an IUIAction action which extracts a batch of files that are in a specified directory.
 *
 */
@Inputs( {
   @Input(
      name = "lorvemex.commonUI.DirectoryPath",
      type = String.class,
      required = true),
   @Input(name = "lorvemex.coreProcessing.BatchSize", type = Integer.class),
})
@Outputs( {
   @Output(
      name = "lorvemex.commonUI.Files",
      type = File[].class)
})
@Outcomes( {
   "Success", "NoSuchRecord"
})
public class ReadBatchFromDirectory implements IUIAction {

   private static final long serialVersionUID = 1L;

   // Batch size used when no batch size input is given.
   private static final int DEFAULT_BATCH_SIZE = 10;

   public IApplicationProcessOutcome execute(
      IApplicationProcessData inputData,
      IApplicationProcessData outputData)
      throws UIProcessException,
      ApplicationProcessException {

      int batchSize = DEFAULT_BATCH_SIZE;
      if (inputData.containsNotNullData( CommonUIDataTypes.DIRECTORY_PATH_DATA)) {

         String directoryPath =
            (String)inputData.getData( CommonUIDataTypes.DIRECTORY_PATH_DATA);

         // Relative paths are made absolute through FileUtils before the directory is opened.
         directoryPath = FileUtils.convertRelativeToAbsolutePath( directoryPath);
         
         if (inputData.containsNotNullData( CoreProcessingDataTypes.BATCH_SIZE_DATA)) {
            batchSize = (Integer)inputData.getData( CoreProcessingDataTypes.BATCH_SIZE_DATA);
         }

         File dir = new File( directoryPath);
         
         // A missing directory is created, so a first run against a new path yields an empty batch
         // and NoSuchRecord rather than an error; only a failed creation throws.
         if (!dir.exists() && !dir.mkdirs()) {
               throw new UIProcessException( "ErrorRunningAction",  "Failed to create directory name:'"+ directoryPath+"'");
         }
         
         List<File> files = new ArrayList<File>();

         // Ordering comes from FileUtils.getSortedFileList; a null result is treated as an empty
         // listing.
         File[] all = FileUtils.getSortedFileList( dir);

         if (all != null) {
            // The limit counts listing positions, not kept files. Example: with batch size 3 and
            // sorted entries [dirA, f1, f2, f3], only f1 and f2 are returned, because the
            // directory takes a slot. A batch size of 0 or less returns nothing.
            for (int i = 0; i < all.length && i < batchSize; i ++) {
               if (all[i].isFile()) {
                  files.add( all[i]);
               }
            }
         }
         
         File[] results = new File[files.size()];
         
         results = files.toArray( results);
         
         // An empty batch, including one where every checked entry was a directory, returns
         // NoSuchRecord without setting the Files output.
         if (results.length == 0) {
            return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
         }
         
         outputData.setData( CommonUIDataTypes.FILES_DATA, results);

         return ( CoreUIOutcomes.SUCCESS_OUTCOME);

      } else {
         throw new UIProcessException( "MissingData",
            "The Directory Path is required as an input, variable name:'"
            + CommonUIDataTypes.DIRECTORY_PATH_DATA.getName()
            + "'");
      }
   }
}
