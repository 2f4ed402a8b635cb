// Stand-in for the absent framework: gives the export processor of a format.
package com.lorvemex.core.data.exporter;

import com.lorvemex.core.data.transform.ITransform;

public class ExportProcessorFactory {
    private static final ExportProcessorFactory INSTANCE = new ExportProcessorFactory();

    public ExportProcessorFactory() { }
    public static ExportProcessorFactory getInstance() { return INSTANCE; }
    public IExportProcessor getExportProcessor(String type) { throw new UnsupportedOperationException("stand-in: see [FILES]"); }
    public IExportProcessor getTransformingExportProcessor(String type, ITransform transform) { throw new UnsupportedOperationException("stand-in: see [FILES]"); }
    public IExportProcessor getTransformingExportProcessor(String type, ITransform transform, String overrideXMLColumn) { throw new UnsupportedOperationException("stand-in: see [FILES]"); }
}
