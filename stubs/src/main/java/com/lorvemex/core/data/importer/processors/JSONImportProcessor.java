// Stand-in for the absent framework: imports JSON (read by Jackson) whose rows map to entity properties by name.
package com.lorvemex.core.data.importer.processors;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvemex.core.data.importer.DataImportException;
import com.lorvemex.core.data.importer.ImportResult;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.factories.EntityFactory;

/**
 * An object whose fields name entities ("exportType", or "{ns}local") and hold an array of rows
 * (or one row); a row's fields are properties, a nested object giving the properties of a nested
 * property. Null fields and arrays inside rows are left unset.
 */
public class JSONImportProcessor extends BaseImportProcessor {
    public JSONImportProcessor() { super(null); }

    protected void read(InputStream in, String sourceName, ImportResult result) throws Exception {
        JsonNode root = new ObjectMapper().readTree(in);
        if (root == null || !root.isObject()) {
            throw new DataImportException("InvalidData", "Not a JSON object of entity rows: " + sourceName, null);
        }
        for (Iterator<Map.Entry<String, JsonNode>> entities = root.fields(); entities.hasNext();) {
            Map.Entry<String, JsonNode> entity = entities.next();
            for (JsonNode row : entity.getValue().isArray() ? entity.getValue() : List.of(entity.getValue())) {
                IKeyedEntity<?> value = (IKeyedEntity<?>) EntityFactory.getInstance().getEntityByName(entityQName(entity.getKey()));
                set(value, "", row);
                store(value, result);
            }
        }
    }

    private static void set(Object bean, String prefix, JsonNode row) throws ReflectiveOperationException {
        for (Iterator<Map.Entry<String, JsonNode>> fields = row.fields(); fields.hasNext();) {
            Map.Entry<String, JsonNode> field = fields.next();
            if (field.getValue().isObject()) {
                set(bean, prefix + field.getKey() + ".", field.getValue());
            } else if (field.getValue().isValueNode() && !field.getValue().isNull()) {
                setProperty(bean, prefix + field.getKey(), field.getValue().asText());
            }
        }
    }
}
