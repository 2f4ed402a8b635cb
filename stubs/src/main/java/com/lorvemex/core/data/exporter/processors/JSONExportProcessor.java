// Stand-in for the absent framework: exports entities as JSON (written by Jackson), rows of their properties by name.
package com.lorvemex.core.data.exporter.processors;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorvemex.core.entities.IKeyedEntity;

/**
 * {"exportType": [row, ...]} ("{ns}local" outside the core namespace): a row holds each property
 * that has a getter and a setter, dates as yyyy-MM-ddTHH:mm:ss.SSS, a nested object for the
 * properties of a nested property; nulls, lists, maps and arrays are left out.
 */
public class JSONExportProcessor extends BaseExportProcessor {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    protected void write(File file, QName serverQName, List<IKeyedEntity<?>> entities) throws Exception {
        ObjectNode root = MAPPER.createObjectNode();
        ArrayNode rows = root.putArray("http://www.lorvemex.com/core".equals(serverQName.getNamespaceURI())
            ? serverQName.getLocalPart() : serverQName.toString());
        for (IKeyedEntity<?> entity : entities) {
            rows.add(row(entity, 0));
        }
        MAPPER.writerWithDefaultPrettyPrinter().writeValue(file, root);
    }

    private static ObjectNode row(Object bean, int depth) throws Exception {
        ObjectNode row = MAPPER.createObjectNode();
        for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
            if (property.getReadMethod() == null || property.getWriteMethod() == null) {
                continue;
            }
            Object value = property.getReadMethod().invoke(bean);
            if (value == null || value instanceof Collection || value instanceof Map || value.getClass().isArray()) {
                continue;
            } else if (value instanceof Date) {
                row.put(property.getName(), formatDate((Date) value));
            } else if (value instanceof Number || value instanceof Boolean) {
                row.set(property.getName(), MAPPER.valueToTree(value));
            } else if (value instanceof String || value instanceof Enum || value instanceof Character || depth > 2) {
                row.put(property.getName(), value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
            } else {
                row.set(property.getName(), row(value, depth + 1));
            }
        }
        return row;
    }
}
