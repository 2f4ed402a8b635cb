/*
 * Imports a ZIP file through the inherited file import action, overriding only how the import
 * processor is chosen. getProcessor asks the ImportProcessorFactory singleton for the "ZIP"
 * processor, and builds a transforming processor around the transform when one is passed. The file
 * input is required; batch size, initial load, entity server name, processor type and class name,
 * user, role key and five forms of transform are optional.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.core.data.importer.IImportProcessor;
import com.lorvemex.core.data.importer.IImportResult;
import com.lorvemex.core.data.importer.ImportProcessorFactory;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.mfc.role.IRoleKey;

import java.io.File;
import java.net.URL;

import javax.xml.namespace.QName;

@Inputs( {
   @Input(name = "lorvemex.commonUI.File", type = File.class, required = true),
   @Input(name = "lorvemex.coreProcessing.BatchSize", type = Integer.class),
   @Input(name = "lorvemex.coreProcessing.InitialLoad", type = Boolean.class),
   @Input(name = "lorvemex.coreUI.EntityServerName", type = QName.class),
   @Input(name = "lorvemex.coreProcessing.ImportProcessorType", type = String.class),
   @Input(name = "lorvemex.coreProcessing.ImportProcessorClassName", type = String.class),
   @Input(name = "lorvemex.coreUI.User", type = ISignedOnUser.class),
   @Input(name = "lorvemex.mfc.RoleKey", type = IRoleKey.class),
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
public class ImportZIPFileAction extends
   com.lorvemex.coreProcessing.fileImporter.actions.ImportFileAction implements
   IUIAction {

   private static final long serialVersionUID = 1L;

   @Override
   protected IImportProcessor getProcessor(ITransform transform)
   {
      // A null transform gives the plain ZIP processor; any non-null transform, whichever input
      // form it came from, is passed unchanged to the factory under the same "ZIP" key.
      if (transform == null)
         return ImportProcessorFactory.getInstance().getImportProcessor( "ZIP");
      else
         return ImportProcessorFactory.getInstance().getTransformingImportProcessor(
            "ZIP", transform);

   }
}
