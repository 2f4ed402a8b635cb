/*
 * Imports XML read from an input stream rather than a file, and implements IUIAction directly
 * instead of extending the file import action. execute requires a stream and a source name,
 * resolves an optional transform from one of four inputs, picks a processor with getProcessor,
 * applies an optional batch size and runs the import, storing the result as output. Once the
 * import attempt starts, the stream is closed in a finally block whatever the result. A
 * database-lock failure maps to the RecordLocked outcome; any other import failure becomes an
 * ApplicationProcessException.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.importer.DataImportException;
import com.lorvemex.core.data.importer.IImportProcessor;
import com.lorvemex.core.data.importer.IImportResult;
import com.lorvemex.core.data.importer.ImportProcessorFactory;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transform.Transform;
import com.lorvemex.core.data.transform.TransformFromURL;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This is an IUIAction action which imports XML from an input stream.
 * 
 */
@Inputs( {
   // The stream input is not marked required here, yet execute throws MissingData without it, and
   // it also needs a source-name value under CommonUIDataTypes.INPUT_STREAM_SOURCE_NAME_DATA.
   @Input(name = "lorvemex.commonUI.InputStream", type = InputStream.class),
   @Input(name = "lorvemex.coreProcessing.BatchSize", type = Integer.class),
   @Input(name = "lorvemex.core.data.Transform", type = ITransform.class),
   @Input(name = "lorvemex.coreProcessing.TransformFile", type = File.class),
   @Input(name = "lorvemex.coreProcessing.TransformURL", type = URL.class),
   @Input(name = "lorvemex.coreProcessing.TransformURLPath", type = String.class)
})
@Outputs( {
   @Output(name = "lorvemex.coreProcessing.ImportResult", type = IImportResult.class)
})
@Outcomes( {
   "Success", "RecordLocked"
})
public class ImportXMLStreamAction implements IUIAction {

   private static final long serialVersionUID = 1L;
   
   private static Logger logger = Logger.getLogger( ImportXMLStreamAction.class.getName());

   public IApplicationProcessOutcome execute(
      IApplicationProcessData inputData,
      IApplicationProcessData outputData)
      throws UIProcessException,
      ApplicationProcessException {

      if (inputData.containsNotNullData( CommonUIDataTypes.INPUT_STREAM_DATA)) {

         InputStream inputStream =
            (InputStream)inputData.getData( CommonUIDataTypes.INPUT_STREAM_DATA);

         // Both the stream and the source name must be present before any transform or processor
         // work begins.
         if (inputData.containsNotNullData( CommonUIDataTypes.INPUT_STREAM_SOURCE_NAME_DATA)) {

            String source =
               (String)inputData.getData( CommonUIDataTypes.INPUT_STREAM_SOURCE_NAME_DATA);

            // Transform sources are tried in a fixed order: transform object, transform file,
            // transform URL, then URL path. The first non-null one wins and later ones are
            // ignored. When none is present the transform stays null and getProcessor returns the
            // plain XML processor.
            ITransform transform = null;
            if (inputData.containsNotNullData( Transform.ENTITY_DATA_TYPE)) {
               
               transform = (ITransform)UIActionFunctions.getOptionalDataItem( inputData, Transform.ENTITY_DATA_TYPE);
            } else if (inputData.containsNotNullData( CoreProcessingDataTypes.TRANSFORM_FILE_DATA)) {
               File transformFile = 
                  (File)inputData.getData( CoreProcessingDataTypes.TRANSFORM_FILE_DATA);
               try {
                  // A transform file that cannot be referenced is reported as an
                  // ApplicationProcessException that names the file.
                  transform = new TransformFromURL( transformFile);
               } catch (IOException ex) {
                  throw new ApplicationProcessException( ex, "Could not reference transform file - " 
                        + transformFile);
               }
            } else if (inputData.containsNotNullData( CoreProcessingDataTypes.TRANSFORM_URL_DATA)) {
               transform = 
                  new TransformFromURL((URL)inputData.getData( CoreProcessingDataTypes.TRANSFORM_URL_DATA));
            } else if (inputData.containsNotNullData( CoreProcessingDataTypes.TRANSFORM_URL_PATH_DATA)) {
               try {
                  // A path string that is not a valid URL is wrapped in a UIProcessException,
                  // whereas a file problem raises an ApplicationProcessException.
                  transform = new TransformFromURL( 
                     new URL( (String) inputData.getData( CoreProcessingDataTypes.TRANSFORM_URL_PATH_DATA)));
               } catch (MalformedURLException ex) {
                  throw new UIProcessException(ex);
               }
            }

            // Zero means unset: only positive values are passed to the processor, so a missing,
            // zero or negative input leaves the processor's own batch size in place.
            int batchSize = 0;
            if (inputData.containsNotNullData( CoreProcessingDataTypes.BATCH_SIZE_DATA)) {
               batchSize = ((Integer)inputData.getData( CoreProcessingDataTypes.BATCH_SIZE_DATA));
            }

            IImportProcessor importProcessor =
               getProcessor( transform);

            IImportResult result;
            try {
               if (batchSize > 0) {
                  importProcessor.setBatchSize( batchSize);
               }

               result =
                  importProcessor.process( inputStream, source, false, true, false);

               // The result is written to the output only after process returns normally; on a
               // lock or any other failure no import result is set.
               outputData.setData( CoreProcessingDataTypes.IMPORT_RESULT_DATA, result);
            } catch (DataImportException e) {

               // Example: a DataImportException with code "DatabaseLock" returns the RecordLocked
               // outcome instead of throwing; an exception with any other code is rethrown
               // wrapped.
               if (e.getCode().equals( "DatabaseLock")) {
                  return ( CoreUIOutcomes.RECORD_LOCKED_OUTCOME);
               } else {

                  throw new ApplicationProcessException( e, "Failed to import from stream");
               }
            } finally {
               // Runs after success, after the RecordLocked return and when an exception is
               // thrown; a failure to close is only logged, so it does not replace the import's
               // outcome.
               if (inputStream != null) {
                  try {
                     inputStream.close();
                  } catch (IOException e) {
                     logger.log( 1000, "Failed to close import from stream", e);
                  }
               }
            }

         } else {
            throw new UIProcessException( "MissingData", "The variable '"
               + CommonUIDataTypes.INPUT_STREAM_SOURCE_NAME_DATA.getName()
               + "' is required as an input");
         }
      } else {
         throw new UIProcessException( "MissingData", "The variable '"
            + CommonUIDataTypes.INPUT_STREAM_DATA.getName()
            + "' is required as an input");
      }

      // Reached only after a successful import, because every other path either returns
      // RecordLocked or throws.
      return ( CoreUIOutcomes.SUCCESS_OUTCOME);
   }

   /**
    * Use getProcessor( ITransform transform) instead.
    */
   @Deprecated
   protected final IImportProcessor getProcessor(URL transformURL) {
      // Wraps the URL in TransformFromURL and defers to the ITransform overload; because this
      // method is final, subclasses change processor selection by overriding that overload.
      return getProcessor(new TransformFromURL(transformURL));
   }

   // Protected hook used by execute, with the same selection rule as the XML file action: null
   // gives the plain XML processor, and any transform gives a transforming XML processor.
   protected IImportProcessor getProcessor(ITransform transform) {

      if (transform == null)
         return ImportProcessorFactory.getInstance().getImportProcessor( "XML");
      else
         return ImportProcessorFactory.getInstance().getTransformingImportProcessor(
            "XML", transform);

   }

}
