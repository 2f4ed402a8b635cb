// Stand-in for the absent framework: imports delimited text: CSV and flat-file rows by property name, RAW rows by table column.
package com.lorvemex.core.data.importer.processors;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.data.importer.DataImportException;
import com.lorvemex.core.data.importer.IDelimitedImportProcessor;
import com.lorvemex.core.data.importer.ImportResult;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.PropertyAccess;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.persistence.mapping.PropertyMapping;
import com.lorvemex.core.xml.XMLDeserializerUtil;

/**
 * The first line names the columns: properties (dotted for nested ones), or for RAW the table's
 * columns, the object-XML column giving the entity the others are set over. Each further line is
 * one entity of EntityServerName, else of the source's name up to its first dot (exportType.csv).
 * Empty cells are left unset. A quoted cell may hold delimiters, line breaks and doubled quotes,
 * unless quotes are to be treated as normal. With a stylesheet every line, the first included,
 * becomes &lt;row&gt; of &lt;column&gt;s in &lt;rows&gt;, which it turns into entity XML.
 */
public class DelimitedImportProcessor extends BaseImportProcessor implements IDelimitedImportProcessor {
    private final boolean tableColumns;
    private char delimiter;
    private boolean treatQuoteAsNormal;

    public DelimitedImportProcessor(char delimiter, boolean tableColumns, ITransform transform) {
        super(transform);
        this.delimiter = delimiter;
        this.tableColumns = tableColumns;
    }

    public void setColumnDelimiter(char delimiter) { this.delimiter = delimiter; }

    public void setTreatQuoteAsNormal(boolean treatQuoteAsNormal) { this.treatQuoteAsNormal = treatQuoteAsNormal; }

    protected void read(InputStream in, String sourceName, ImportResult result) throws Exception {
        List<List<String>> rows = parse(new InputStreamReader(in, StandardCharsets.UTF_8), delimiter, !treatQuoteAsNormal);
        if (transform != null) {
            readXML(new StringReader(rowsXML(rows)), result);
            return;
        }
        if (rows.isEmpty()) {
            return;
        }
        QName entity = getServerQName() != null ? getServerQName() : entityQName(sourceName.split("\\.")[0]);
        IEntityMapping mapping = tableColumns ? MappingManager.getInstance().getMapping(entity) : null;
        if (tableColumns && mapping == null) {
            throw new DataImportException("InvalidData", "No mapping for " + entity, null);
        }
        List<String> header = rows.get(0);
        for (List<String> row : rows.subList(1, rows.size())) {
            if (row.size() > 1 || !row.get(0).isEmpty()) {
                store(tableColumns ? fromColumns(entity, mapping, header, row) : fromProperties(entity, header, row), result);
            }
        }
    }

    private static IKeyedEntity<?> fromProperties(QName entity, List<String> header, List<String> row) throws Exception {
        IKeyedEntity<?> result = (IKeyedEntity<?>) EntityFactory.getInstance().getEntityByName(entity);
        for (int i = 0; i < row.size() && i < header.size(); i++) {
            if (!row.get(i).isEmpty()) {
                setProperty(result, header.get(i).trim(), row.get(i));
            }
        }
        return result;
    }

    private static IKeyedEntity<?> fromColumns(QName entity, IEntityMapping mapping, List<String> header, List<String> row) throws Exception {
        List<PropertyMapping> columns = new ArrayList<>();
        IKeyedEntity<?> result = null;
        for (int i = 0; i < header.size(); i++) {
            PropertyMapping column = null;
            for (IPropertyMapping p : mapping.getPropertyMappings()) {
                if (p.getColumnName().equalsIgnoreCase(header.get(i).trim())) {
                    column = (PropertyMapping) p;
                }
            }
            if (column == null) {
                throw new DataImportException("InvalidData", "No column " + header.get(i) + " in the mapping of " + entity, null);
            }
            columns.add(column);
            if (column.getIsObjectXML() && i < row.size() && !row.get(i).isEmpty()) {
                result = (IKeyedEntity<?>) XMLDeserializerUtil.getInstance().createFromXML(row.get(i));
            }
        }
        if (result == null) {
            result = (IKeyedEntity<?>) EntityFactory.getInstance().getEntityByName(entity);
        }
        for (int i = 0; i < row.size() && i < columns.size(); i++) {
            PropertyMapping column = columns.get(i);
            if (!column.getIsObjectXML() && !row.get(i).isEmpty()) {
                PropertyAccess.set(result, column.getPropertyName(), column.getColumnType() == DataType.DATE ? parseDate(row.get(i)) : row.get(i));
            }
        }
        return result;
    }

    /** The lines of delimited text, each a list of its cells. */
    static List<List<String>> parse(Reader reader, char delimiter, boolean quotes) throws IOException {
        PushbackReader in = new PushbackReader(reader);
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int c = in.read(); c != -1; c = in.read()) {
            if (quoted) {
                int next = c == '"' ? in.read() : -1;
                if (c != '"' || next == '"') {
                    cell.append((char) c);
                } else {
                    quoted = false;
                    if (next != -1) {
                        in.unread(next);
                    }
                }
            } else if (c == '"' && quotes && cell.length() == 0) {
                quoted = true;
            } else if (c == delimiter) {
                row.add(cell.toString());
                cell.setLength(0);
            } else if (c == '\n' || c == '\r') {
                int next = c == '\r' ? in.read() : '\n';
                if (next != '\n' && next != -1) {
                    in.unread(next);
                }
                row.add(cell.toString());
                cell.setLength(0);
                rows.add(row);
                row = new ArrayList<>();
            } else {
                cell.append((char) c);
            }
        }
        if (cell.length() > 0 || !row.isEmpty()) {
            row.add(cell.toString());
            rows.add(row);
        }
        return rows;
    }

    private static String rowsXML(List<List<String>> rows) {
        StringBuilder xml = new StringBuilder("<rows>");
        for (List<String> row : rows) {
            xml.append("<row>");
            for (String cell : row) {
                xml.append("<column>").append(cell.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</column>");
            }
            xml.append("</row>");
        }
        return xml.append("</rows>").toString();
    }
}
