// Stand-in for the absent framework: the SQL dialect work common to the query translators.
package com.lorvemex.core.database.queryTranslators;

import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IColumn;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.persistence.PropertyAccess;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.servers.LockGranularity;
import com.lorvemex.core.servers.LockType;

public abstract class BaseQueryTranslator implements IQueryTranslator {
    /** The reserved words of the dialect, upper case. */
    protected abstract Set<String> reservedWords();

    /** An identifier quoted for the dialect. */
    protected abstract String quote(String identifier);

    /** The error code of an SQLException, or null for a plain "DatabaseError". */
    protected abstract String errorCode(SQLException e);

    /** The column definition suffix of a generated key. */
    protected abstract String identitySQL();

    /** A query giving one row when the table exists (the name is an identifier, written as a literal). */
    public abstract String getCheckTableSQL(String tableName);

    /** A string literal: the text quoted, quotes doubled. */
    protected static String literal(String text) { return "'" + text.replace("'", "''") + "'"; }

    /** A reserved word quoted; each part of a dotted name apart; quoted names as they are. */
    public String escapeReservedWords(String identifier) {
        if (identifier == null || identifier.isEmpty() || "\"`[".indexOf(identifier.charAt(0)) >= 0) {
            return identifier;
        }
        List<String> parts = new ArrayList<>();
        for (String part : identifier.split("\\.", -1)) {
            parts.add(reservedWords().contains(part.toUpperCase()) ? quote(part) : part);
        }
        return String.join(".", parts);
    }

    public DatabaseException translateException(SQLException e) {
        String code = errorCode(e);
        String message = e.getMessage() + " (SQLState " + e.getSQLState() + ")";
        return "LOCKED".equals(code) ? lockException(message, e)
            : new DatabaseException(code != null ? code : "DatabaseError", message, e);
    }

    private static DatabaseException lockException(String message, SQLException cause) {
        DatabaseException e = new com.lorvemex.core.database.DatabaseLockException(message);
        e.initCause(cause);
        return e;
    }

    public void bindVariable(PreparedStatement stmt, int index, Object value, DataType type) throws SQLException {
        if (value == null) {
            stmt.setNull(index, sqlType(type));
            return;
        }
        switch (type) {
            case INTEGER:
            case ENUM:
                stmt.setInt(index, value instanceof Enum ? ((Enum<?>) value).ordinal() : value instanceof Boolean
                    ? ((Boolean) value ? 1 : 0) : value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim()));
                break;
            case LONG:
                stmt.setLong(index, value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim()));
                break;
            case DATE:
                stmt.setTimestamp(index, new Timestamp(value instanceof Date ? ((Date) value).getTime() : ((Number) value).longValue()));
                break;
            case BOOLEAN:
                stmt.setBoolean(index, value instanceof Boolean ? (Boolean) value
                    : value instanceof Number ? ((Number) value).intValue() != 0 : Boolean.parseBoolean(value.toString()));
                break;
            case BLOB:
                stmt.setBytes(index, value instanceof byte[] ? (byte[]) value : value instanceof String
                    ? ((String) value).getBytes(StandardCharsets.UTF_8) : PropertyAccess.serialize(value));
                break;
            default:
                stmt.setString(index, value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
        }
    }

    public Object retrieveVariable(ResultSet rs, DataType type, String columnName) throws SQLException {
        return retrieve(rs, rs.findColumn(label(columnName)), type);
    }

    public Object retrieveVariable(ResultSet rs, IPropertyMapping mapping) throws SQLException {
        return retrieveVariable(rs, mapping.getColumnType(), mapping.getColumnName());
    }

    /** The value of a result column as the Java type of the data type (DATE as java.util.Date). */
    public Object retrieve(ResultSet rs, int column, DataType type) throws SQLException {
        Object value;
        switch (type) {
            case INTEGER:
            case ENUM:
                value = rs.getInt(column);
                break;
            case LONG:
                value = rs.getLong(column);
                break;
            case DATE:
                Timestamp ts = rs.getTimestamp(column);
                value = ts == null ? null : new Date(ts.getTime());
                break;
            case BOOLEAN:
                value = rs.getBoolean(column);
                break;
            case BLOB:
                value = rs.getBytes(column);
                break;
            default:
                value = rs.getString(column);
        }
        return rs.wasNull() ? null : value;
    }

    /** A column name as a result label: unquoted, without a table alias. */
    protected static String label(String columnName) {
        String label = columnName.substring(columnName.lastIndexOf('.') + 1);
        return label.replaceAll("[\"`\\[\\]]", "");
    }

    protected static int sqlType(DataType type) {
        switch (type) {
            case INTEGER:
            case ENUM:
                return Types.INTEGER;
            case LONG:
                return Types.BIGINT;
            case DATE:
                return Types.TIMESTAMP;
            case CLOB:
                return Types.CLOB;
            case BLOB:
                return Types.BLOB;
            case BOOLEAN:
                return Types.BOOLEAN;
            default:
                return Types.VARCHAR;
        }
    }

    /** A column definition: name, type (with length), NOT NULL, generated key. */
    public String getColumnSQL(String name, DataType type, int length, boolean nullable, boolean generated) throws UnsupportedTypeException {
        String typeString = getTypeString(type) + (type == DataType.STRING ? "(" + (length > 0 ? length : 255) + ")" : "");
        return escapeReservedWords(name) + " " + typeString + (nullable ? "" : " NOT NULL") + (generated ? " " + identitySQL() : "");
    }

    public String getAddColumnQuery(String tableName, List<IColumn> columns) throws UnsupportedTypeException {
        List<String> adds = new ArrayList<>();
        for (IColumn column : columns) {
            adds.add("ADD COLUMN " + getColumnSQL(column.getName(), column.getType(), column.getLength(), column.isNullable(), false));
        }
        return "ALTER TABLE " + escapeReservedWords(tableName) + " " + String.join(", ", adds);
    }

    public String getCreateIndexSQL(String tableName, String indexName, boolean unique, String[] columns) {
        List<String> escaped = new ArrayList<>();
        for (String column : columns) {
            escaped.add(escapeReservedWords(column));
        }
        return "CREATE " + (unique ? "UNIQUE " : "") + "INDEX " + escapeReservedWords(indexName) + " ON "
            + escapeReservedWords(tableName) + " (" + String.join(", ", escaped) + ")";
    }

    /** Include columns are not supported: empty. */
    public String getIndexIncludeColumnSQL(List<String> columns) { return ""; }

    /** The limit is written into the SQL, not bound. */
    public boolean isLimitBound() { return false; }

    public int getLimitValue(int start, int count) { return count; }

    /** No table hints: row locks follow from the transaction. */
    public String getTableLockHint(LockType lockType, LockGranularity granularity) { return ""; }
}
