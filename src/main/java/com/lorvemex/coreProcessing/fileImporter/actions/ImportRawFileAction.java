/*
 * Imports a raw file by overriding the inherited file import action's processor choice so that it
 * always returns the factory's "RAW" processor. Its inputs add a column delimiter and a
 * quote-handling flag to the usual file, batch, user and role settings. The file input is the only
 * one marked required.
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

import javax.xml.namespace.QName;

/**
 * No transform inputs are declared, which is consistent with getProcessor ignoring its argument.
 */
@Inputs( {
   @Input(name = "lorvemex.commonUI.File", type = File.class, required = true),
   @Input(name = "lorvemex.coreProcessing.BatchSize", type = Integer.class),
   @Input(name = "lorvemex.coreProcessing.ColumnDelimiter", type = String.class),
   @Input(name = "lorvemex.coreProcessing.TreatQuoteAsNormal", type = Boolean.class),
   @Input(name = "lorvemex.coreProcessing.InitialLoad", type = Boolean.class),
   @Input(name = "lorvemex.coreUI.EntityServerName", type = QName.class),
   @Input(name = "lorvemex.coreProcessing.ImportProcessorType", type = String.class),
   @Input(name = "lorvemex.coreProcessing.ImportProcessorClassName", type = String.class),
   @Input(name = "lorvemex.coreUI.User", type = ISignedOnUser.class),
   @Input(name = "lorvemex.mfc.RoleKey", type = IRoleKey.class)
})
@Outputs( {
   @Output(name = "lorvemex.coreProcessing.ImportResult", type = IImportResult.class)
})
@Outcomes( {
   "Success", "RecordLocked"
})
public class ImportRawFileAction extends
   com.lorvemex.coreProcessing.fileImporter.actions.ImportFileAction implements
   IUIAction {

   private static final long serialVersionUID = 1L;

   @Override
   protected IImportProcessor getProcessor(ITransform transform) {

      // The transform argument is never consulted, so even a non-null transform yields the plain
      // RAW processor rather than a transforming one.
      return ImportProcessorFactory.getInstance().getImportProcessor(
         "RAW");
   }

}
