/*
 * Imports an inbound-document XML file through the inherited file import action, and also requires
 * a source string as input. execute checks for the source, stores it in an instance field and only
 * then delegates to the superclass execute. The overridden getProcessor takes the processor built
 * by the superclass and, when it is an inbound-documents transforming processor, hands it the
 * stored source. Because the two methods share that field, an instance keeps the source of its
 * most recent execute call.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.importer.IImportProcessor;
import com.lorvemex.core.data.importer.IImportResult;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.coreProcessing.fileImporters.processors.IInboundDocumentsTransformingImportProcessor;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;
import java.net.URL;

/**
 * This is an IUIAction action for the "Import Inbound Document XML File" action
 * 
 */
@Inputs( {
   // Of these inputs, only the source is enforced in this class, by the null check in execute;
   // none is marked required in the annotation.
   @Input(name = "lorvemex.commonUI.File", type = File.class),
   @Input(name = "lorvemex.coreProcessing.BatchSize", type = Integer.class),
   @Input(name = "lorvemex.coreProcessing.ImportProcessorType", type = String.class),
   @Input(name = "lorvemex.coreProcessing.ImportProcessorClassName", type = String.class),
   @Input(name = ImportInboundDocumentXMLFileAction.SOURCE_DATA_NAME, type = String.class),
   @Input(name = "lorvemex.coreProcessing.ImportProcessorListenerClassNames", type = String.class),
   @Input(name = "lorvemex.core.data.Transform", type = ITransform.class),
   @Input(name = "lorvemex.coreProcessing.TransformFile", type = File.class),
   @Input(name = "lorvemex.coreProcessing.TransformFileName", type = String.class),
   @Input(name = "lorvemex.coreProcessing.TransformURL", type = URL.class),
   @Input(name = "lorvemex.coreProcessing.TransformURLPath", type = String.class)
})
@Outputs( {
   @Output(name = "lorvemex.coreProcessing.ImportResult", type = IImportResult.class)
})
@Outcomes( {
   "Success", "RecordLocked"
})
public class ImportInboundDocumentXMLFileAction extends
   com.lorvemex.coreProcessing.fileImporter.actions.ImportFileAction implements
   IUIAction {

   private static final long serialVersionUID = 1L;

   public static final String SOURCE_DATA_NAME =
      "lorvemex.coreProcessing.Source";

   // Data type used to look up the source value; its name is SOURCE_DATA_NAME and its declared
   // type is the String class name, which matches the cast in execute.
   public static final IApplicationProcessDataType SOURCE_DATA =
      new ApplicationProcessDataType( SOURCE_DATA_NAME, String.class.getName());

   // Written by execute and read by getProcessor; it stays null until an execute call finds a
   // non-null source.
   protected String source = null;

   @Override
   public IApplicationProcessOutcome execute(
      IApplicationProcessData inputData,
      IApplicationProcessData outputData)
      throws UIProcessException,
      ApplicationProcessException {

      if (inputData.containsNotNullData( SOURCE_DATA))
      {
         source = ( String)inputData.getData( SOURCE_DATA);
         // The source is stored before delegating, so it is already in place for any getProcessor
         // call made during the import.
         return super.execute( inputData, outputData);
      }
      else
      {
         // A missing or null source fails before any import work starts; the message embeds
         // SOURCE_DATA itself through string concatenation.
         throw ( new UIProcessException( "MissingData",
            "The variable '" + SOURCE_DATA + "' is required as an input"));
      }

   }

   @Override
   protected IImportProcessor getProcessor(ITransform transform)
      throws UIProcessException {

      IImportProcessor importProcessor =
         super.getProcessor( transform);

      // Processors of any other type are returned unchanged, so for them the stored source has no
      // effect.
      if (importProcessor instanceof IInboundDocumentsTransformingImportProcessor)
         ((IInboundDocumentsTransformingImportProcessor)importProcessor).setSource( source);

      return importProcessor;
   }

}
