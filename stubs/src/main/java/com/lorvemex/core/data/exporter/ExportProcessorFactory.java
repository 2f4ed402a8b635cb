// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.exporter;

import com.lorvemex.core.data.transform.ITransform;

public class ExportProcessorFactory {
    public ExportProcessorFactory() { }
    public static ExportProcessorFactory getInstance() { return null; }
    public IExportProcessor getExportProcessor(String type) { return null; }
    public IExportProcessor getTransformingExportProcessor(String type, ITransform transform) { return null; }
    public IExportProcessor getTransformingExportProcessor(String type, ITransform transform, String overrideXMLColumn) { return null; }
}
