// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.importer;

import com.lorvemex.core.data.transform.ITransform;

public class ImportProcessorFactory {
    public ImportProcessorFactory() { }
    public static ImportProcessorFactory getInstance() { return null; }
    public IImportProcessor getImportProcessor(String typeOrClassName) { return null; }
    public IImportProcessor getTransformingImportProcessor(String typeOrClassName, ITransform transform) { return null; }
}
