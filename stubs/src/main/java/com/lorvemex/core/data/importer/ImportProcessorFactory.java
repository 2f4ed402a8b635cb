// Stand-in for the absent framework: gives the import processor of a format (XML, CSV, FLAT, JSON, RAW, ZIP) or class.
package com.lorvemex.core.data.importer;

import com.lorvemex.core.data.importer.processors.DelimitedImportProcessor;
import com.lorvemex.core.data.importer.processors.JSONImportProcessor;
import com.lorvemex.core.data.importer.processors.XMLImportProcessor;
import com.lorvemex.core.data.importer.processors.ZIPImportProcessor;
import com.lorvemex.core.data.transform.ITransform;

import java.util.Arrays;

/** A name other than a format is a processor class: made with no arguments, else with the transform (null for none). */
public class ImportProcessorFactory {
    private static final ImportProcessorFactory INSTANCE = new ImportProcessorFactory();

    public ImportProcessorFactory() { }
    public static ImportProcessorFactory getInstance() { return INSTANCE; }

    public IImportProcessor getImportProcessor(String typeOrClassName) { return make(typeOrClassName, null); }

    /** The processor that first turns its input into XML with the stylesheet. */
    public IImportProcessor getTransformingImportProcessor(String typeOrClassName, ITransform transform) {
        if (transform == null) {
            throw new IllegalArgumentException("A transforming import processor needs a transform");
        }
        return make(typeOrClassName, transform);
    }

    private static IImportProcessor make(String name, ITransform transform) {
        switch (name.trim().toUpperCase()) {
            case "XML": return new XMLImportProcessor(transform);
            case "CSV": return new DelimitedImportProcessor(',', false, transform);
            case "FLAT": return new DelimitedImportProcessor('\t', false, transform);
            case "RAW": return new DelimitedImportProcessor(',', true, transform);
            case "ZIP": return new ZIPImportProcessor(transform);
            case "JSON": return new JSONImportProcessor(transform);
            default:
                try {
                    Class<?> type = Class.forName(name.trim());
                    if (transform == null && Arrays.stream(type.getConstructors()).anyMatch(c -> c.getParameterCount() == 0)) {
                        return (IImportProcessor) type.getConstructor().newInstance();
                    }
                    return (IImportProcessor) type.getConstructor(ITransform.class).newInstance(transform);
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new IllegalArgumentException("No import processor " + name + (transform == null ? "" : " taking a transform") + ": " + e, e);
                }
        }
    }
}
