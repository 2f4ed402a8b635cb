// Stand-in for the absent framework: imports JSON (read by Jackson) whose rows map to entity properties by name, or turned by a stylesheet.
package com.lorvemex.core.data.importer.processors;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvemex.core.data.importer.DataImportException;
import com.lorvemex.core.data.importer.ImportResult;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.factories.EntityFactory;

/**
 * An object whose fields name entities ("exportType", or "{ns}local") and hold an array of rows
 * (or one row); a row's fields are properties, a nested object giving the properties of a nested
 * property. Null fields and arrays inside rows are left unset. With a stylesheet any JSON value is
 * first written as the XML of XPath 3.1 json-to-xml (map, array, string, number, boolean and null
 * elements of the fn namespace, an object's members keyed by a key attribute), which it turns into
 * entity XML.
 */
public class JSONImportProcessor extends BaseImportProcessor {
    private static final String FN = "http://www.w3.org/2005/xpath-functions";

    public JSONImportProcessor() { this(null); }

    public JSONImportProcessor(ITransform transform) { super(transform); }

    protected void read(InputStream in, String sourceName, ImportResult result) throws Exception {
        JsonNode root = new ObjectMapper().readTree(in);
        if (transform != null && root != null) {
            StringWriter xml = new StringWriter();
            XMLStreamWriter out = XMLOutputFactory.newInstance().createXMLStreamWriter(xml);
            out.setDefaultNamespace(FN);
            write(out, null, root, true);
            out.close();
            readXML(new StringReader(xml.toString()), result);
            return;
        }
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

    private static void write(XMLStreamWriter out, String key, JsonNode node, boolean root) throws XMLStreamException {
        out.writeStartElement(FN, node.isObject() ? "map" : node.isArray() ? "array" : node.isTextual() ? "string"
            : node.isNumber() ? "number" : node.isBoolean() ? "boolean" : "null");
        if (root) {
            out.writeDefaultNamespace(FN);
        }
        if (key != null) {
            out.writeAttribute("key", key);
        }
        for (Iterator<Map.Entry<String, JsonNode>> fields = node.fields(); fields.hasNext();) {
            Map.Entry<String, JsonNode> field = fields.next();
            write(out, field.getKey(), field.getValue(), false);
        }
        for (JsonNode element : node.isArray() ? node : List.<JsonNode>of()) {
            write(out, null, element, false);
        }
        if (node.isValueNode() && !node.isNull()) {
            out.writeCharacters(node.asText());
        }
        out.writeEndElement();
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
