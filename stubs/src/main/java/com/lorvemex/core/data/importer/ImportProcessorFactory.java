// Stand-in for the absent framework: gives the import processor of a format (XML, CSV, FLAT, JSON, RAW, ZIP) or class.
package com.lorvemex.core.data.importer;

import com.lorvemex.core.data.transform.ITransform;

public class ImportProcessorFactory {
    private static final ImportProcessorFactory INSTANCE = new ImportProcessorFactory();

    public ImportProcessorFactory() { }
    public static ImportProcessorFactory getInstance() { return INSTANCE; }
    public IImportProcessor getImportProcessor(String typeOrClassName) { throw new UnsupportedOperationException("stand-in: see [FILES]"); }
    public IImportProcessor getTransformingImportProcessor(String typeOrClassName, ITransform transform) { throw new UnsupportedOperationException("stand-in: see [FILES]"); }
}
