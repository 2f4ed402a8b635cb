// Stand-in for the absent framework: exports entities as their table rows: comma-separated text, a header of the column names.
package com.lorvemex.core.data.exporter.processors;

import java.io.File;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.data.exporter.DataExportException;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.PropertyAccess;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.persistence.mapping.PropertyMapping;

/**
 * One line a row, a cell a mapped column: the object-XML column holds the entity's XML, dates are
 * yyyy-MM-ddTHH:mm:ss.SSS, enums their names, nulls empty. A cell holding a comma, a quote or a line
 * break is quoted, its quotes doubled.
 */
public class RawExportProcessor extends BaseExportProcessor {
    protected void write(File file, QName serverQName, List<IKeyedEntity<?>> entities) throws Exception {
        IEntityMapping mapping = MappingManager.getInstance().getMapping(serverQName);
        if (mapping == null) {
            throw new DataExportException("No mapping for " + serverQName);
        }
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            List<String> header = new ArrayList<>();
            for (IPropertyMapping column : mapping.getPropertyMappings()) {
                header.add(cell(column.getColumnName()));
            }
            out.write(String.join(",", header) + "\r\n");
            for (IKeyedEntity<?> entity : entities) {
                List<String> row = new ArrayList<>();
                for (IPropertyMapping column : mapping.getPropertyMappings()) {
                    Object value = column.getIsObjectXML() ? xml(entity) : ((PropertyMapping) column).getIsColumnOnly() ? null
                        : PropertyAccess.get(entity, ((PropertyMapping) column).getPropertyName());
                    row.add(cell(value == null ? "" : value instanceof Date ? formatDate((Date) value)
                        : value instanceof Enum ? ((Enum<?>) value).name() : value.toString()));
                }
                out.write(String.join(",", row) + "\r\n");
            }
        }
    }

    private static String cell(String text) {
        return text.matches("(?s).*[,\"\r\n].*") ? "\"" + text.replace("\"", "\"\"") + "\"" : text;
    }
}
