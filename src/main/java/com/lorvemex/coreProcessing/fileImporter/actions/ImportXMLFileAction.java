/*
 * Imports an XML file by overriding only the inherited file import action's processor choice.
 * getProcessor returns the factory's plain "XML" processor when no transform is given, and
 * otherwise a transforming XML processor that wraps the transform. The input annotations add
 * listener class names and a map of extra attributes for listeners to the file, batch, user, role
 * and transform settings.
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
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * This is an IUIAction action for the "Import XML File" action
 * 
 */
@Inputs( {
   // Only the file input is marked required; every other declared input is optional.
   @Input(name = "lorvemex.commonUI.File", type = File.class, required = true),
   @Input(name = "lorvemex.coreProcessing.BatchSize", type = Integer.class),
   @Input(name = "lorvemex.coreProcessing.InitialLoad", type = Boolean.class),
   @Input(name = "lorvemex.coreUI.EntityServerName", type = QName.class),
   @Input(name = "lorvemex.coreProcessing.ImportProcessorType", type = String.class),
   @Input(name = "lorvemex.coreProcessing.ImportProcessorClassName", type = String.class),
   @Input(name = "lorvemex.coreProcessing.ImportProcessorListenerClassNames",
      type = String.class),
   @Input(
      name = "lorvemex.coreProcessing.AdditionalAttributeMapForListners",
      type = Map.class),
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
public class ImportXMLFileAction extends
   com.lorvemex.coreProcessing.fileImporter.actions.ImportFileAction implements
   IUIAction {

   private static final long serialVersionUID = 1L;

   @Override
   protected IImportProcessor getProcessor(ITransform transform) {

      // Example: with transform null the result is getImportProcessor("XML"); with any transform
      // object it is getTransformingImportProcessor("XML", transform), so both cases use the same
      // factory key.
      if (transform == null)
         return ImportProcessorFactory.getInstance().getImportProcessor( "XML");
      else
         return ImportProcessorFactory.getInstance().getTransformingImportProcessor(
            "XML", transform);
   }

}
