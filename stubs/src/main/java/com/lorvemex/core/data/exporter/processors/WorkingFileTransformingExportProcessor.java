// Stand-in for the absent framework: an export processor that writes a working file of entity XML and transforms it with a stylesheet.
package com.lorvemex.core.data.exporter.processors;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import com.lorvemex.core.data.exporter.DataExportException;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transformer.DefaultXMLTransformer;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.PropertyAccess;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.persistence.mapping.PropertyMapping;

/**
 * The working file &lt;file&gt;.working is the Batch the XML export writes (each entity's XML taken
 * from the override column's property instead, when one is named); the stylesheet, given the
 * parameters, turns it into the file, and the working file is deleted.
 */
public class WorkingFileTransformingExportProcessor extends BaseExportProcessor {
    private final Map<String, Object> parameters = new LinkedHashMap<>();
    private final ITransform transform;
    private final String overrideXMLColumn;

    public WorkingFileTransformingExportProcessor(ITransform transform, String overrideXMLColumn) {
        this.transform = transform;
        this.overrideXMLColumn = overrideXMLColumn;
    }

    /** A parameter handed to the stylesheet. */
    public void addParameter(String name, Object value) { parameters.put(name, value); }

    protected void write(File file, QName serverQName, List<IKeyedEntity<?>> entities) throws Exception {
        PropertyMapping override = null;
        if (overrideXMLColumn != null && !overrideXMLColumn.isEmpty()) {
            for (IPropertyMapping column : MappingManager.getInstance().getMapping(serverQName).getPropertyMappings()) {
                if (column.getColumnName().equalsIgnoreCase(overrideXMLColumn) && !column.getIsObjectXML()) {
                    override = (PropertyMapping) column;
                }
            }
            if (override == null) {
                throw new DataExportException("No column " + overrideXMLColumn + " of " + serverQName + " holds XML");
            }
        }
        List<String> xml = new ArrayList<>();
        for (IKeyedEntity<?> entity : entities) {
            xml.add(override == null ? xml(entity) : String.valueOf(PropertyAccess.get(entity, override.getPropertyName())));
        }
        File working = new File(file.getPath() + ".working");
        try {
            try (Writer out = Files.newBufferedWriter(working.toPath(), StandardCharsets.UTF_8)) {
                writeBatch(out, xml);
            }
            DefaultXMLTransformer transformer = new DefaultXMLTransformer(transform);
            parameters.forEach(transformer::setParameter);
            try (Reader in = Files.newBufferedReader(working.toPath(), StandardCharsets.UTF_8);
                    Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                transformer.transform(in, out);
            }
            transformer.close();
        } finally {
            Files.deleteIfExists(working.toPath());
        }
    }
}
