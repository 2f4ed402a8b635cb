/*
 * Imports a JSON file by overriding only how the inherited file import action picks its import
 * processor. getProcessor asks the shared ImportProcessorFactory instance for a "JSON" processor,
 * wrapping the given transform when there is one. The annotations declare the data names the
 * action accepts and produces, and the two outcomes it may report.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.core.data.importer.IImportProcessor;
import com.lorvemex.core.data.importer.IImportResult;
import com.lorvemex.core.data.importer.ImportProcessorFactory;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;

import java.io.File;
import java.net.URL;

/**
 * Unlike the XML and ZIP file actions, no user, role key, entity server name or processor type
 * inputs are declared for JSON, only the file, batch, initial-load and transform settings.
 */
@Inputs( {
   @Input(name = "lorvemex.coreProcessing.InitialLoad", type = Boolean.class),
   @Input(name = "lorvemex.commonUI.File", type = File.class),
   @Input(name = "lorvemex.coreProcessing.BatchSize", type = Integer.class),
   @Input(name = "lorvemex.core.data.Transform", type = ITransform.class),
   @Input(name = "lorvemex.coreProcessing.TransformFile", type = File.class),
   @Input(name = "lorvemex.coreProcessing.TransformFileName", type = String.class),
   @Input(name = "lorvemex.coreProcessing.TransformURL", type = URL.class),
   @Input(name = "lorvemex.coreProcessing.TransformURLPath", type = String.class)
})
@Outputs( {
   // Same output name as the other import actions, so steps that read the import result work with
   // any of them.
   @Output(name = "lorvemex.coreProcessing.ImportResult", type = IImportResult.class)
})
@Outcomes( {
   "Success", "RecordLocked"
})
public class ImportJSONFileAction extends
   com.lorvemex.coreProcessing.fileImporter.actions.ImportFileAction implements
   IUIAction {

   private static final long serialVersionUID = 1L;

   private static Logger logger = Logger.getLogger( ImportJSONFileAction.class.getName());

   // A null transform selects the plain "JSON" processor. Otherwise the factory builds a
   // transforming "JSON" processor around the given transform, as the other file actions do.
   @Override
   protected IImportProcessor getProcessor(ITransform transform)
   {
      if (transform == null)
         return ImportProcessorFactory.getInstance().getImportProcessor( "JSON");
      else
         return ImportProcessorFactory.getInstance().getTransformingImportProcessor(
            "JSON", transform);
   }

}
