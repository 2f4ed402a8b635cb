// Stand-in for the absent framework: gives the export processor of a format (XML, JSON, RAW), or the stylesheet-driven one (XSLT).
package com.lorvemex.core.data.exporter;

import com.lorvemex.core.data.exporter.processors.JSONExportProcessor;
import com.lorvemex.core.data.exporter.processors.RawExportProcessor;
import com.lorvemex.core.data.exporter.processors.WorkingFileTransformingExportProcessor;
import com.lorvemex.core.data.exporter.processors.XMLExportProcessor;
import com.lorvemex.core.data.transform.ITransform;

public class ExportProcessorFactory {
    private static final ExportProcessorFactory INSTANCE = new ExportProcessorFactory();

    public ExportProcessorFactory() { }
    public static ExportProcessorFactory getInstance() { return INSTANCE; }

    public IExportProcessor getExportProcessor(String type) {
        switch (type.toUpperCase()) {
            case "XML": return new XMLExportProcessor();
            case "JSON": return new JSONExportProcessor();
            case "RAW": return new RawExportProcessor();
            default: throw new IllegalArgumentException("No export processor of type " + type);
        }
    }

    public IExportProcessor getTransformingExportProcessor(String type, ITransform transform) {
        return getTransformingExportProcessor(type, transform, null);
    }

    /** XSLT: the entity XML (or the override column's) transformed by the stylesheet. */
    public IExportProcessor getTransformingExportProcessor(String type, ITransform transform, String overrideXMLColumn) {
        if (!"XSLT".equalsIgnoreCase(type) || transform == null) {
            throw new IllegalArgumentException("No transforming export processor of type " + type + (transform == null ? " without a transform" : ""));
        }
        return new WorkingFileTransformingExportProcessor(transform, overrideXMLColumn);
    }
}
