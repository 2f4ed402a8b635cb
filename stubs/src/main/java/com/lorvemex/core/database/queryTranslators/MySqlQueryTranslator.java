// Stand-in for the absent framework: the query translator of MySQL and MariaDB.
package com.lorvemex.core.database.queryTranslators;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.lorvemex.core.database.dataTypes.DataType;

public class MySqlQueryTranslator extends BaseQueryTranslator {
    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList((
        "ADD ALL ALTER AND AS ASC BETWEEN BIGINT BLOB BOTH BY CALL CASE CHANGE CHAR CHECK COLUMN CONDITION CONSTRAINT "
        + "CREATE CROSS CURRENT_DATE CURRENT_TIME CURRENT_TIMESTAMP CURRENT_USER DATABASE DEFAULT DELETE DESC DESCRIBE "
        + "DISTINCT DIV DOUBLE DROP ELSE EXISTS EXPLAIN FALSE FETCH FOR FOREIGN FROM FULLTEXT GRANT GROUP HAVING IF IN "
        + "INDEX INNER INSERT INT INTEGER INTERVAL INTO IS JOIN KEY KEYS KILL LEFT LIKE LIMIT LOCK LONG MATCH MOD NOT NULL "
        + "ON OPTION OR ORDER OUTER PRIMARY PROCEDURE RANGE READ REFERENCES REGEXP RENAME REPLACE REQUIRE RIGHT ROW ROWS "
        + "SCHEMA SELECT SET SHOW TABLE THEN TO TRUE UNION UNIQUE UPDATE USAGE USE USING VALUES VARCHAR WHEN WHERE WITH "
        + "WRITE").split(" ")));

    protected Set<String> reservedWords() { return RESERVED; }

    protected String quote(String identifier) { return "`" + identifier + "`"; }

    protected String errorCode(SQLException e) {
        switch (e.getErrorCode()) {
            case 1050:
            case 1060:
            case 1061:
                return "ObjectAlreadyExists";
            case 1091:
                return "ObjectDoesNotExist";
            case 1146:
                return "TableDoesNotExist";
            case 1205:
            case 1213:
                return "LOCKED";
            case 1062:
                return "DuplicateKey";
            default:
                return null;
        }
    }

    protected String identitySQL() { return "AUTO_INCREMENT"; }

    public String getCheckTableSQL(String tableName) {
        return "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = "
            + literal(tableName.replace("`", ""));
    }

    public String getTypeString(DataType type) throws UnsupportedTypeException {
        switch (type) {
            case STRING:
                return "VARCHAR";
            case INTEGER:
            case ENUM:
                return "INT";
            case LONG:
                return "BIGINT";
            case DATE:
                return "DATETIME(3)";
            case CLOB:
                return "LONGTEXT";
            case BLOB:
                return "LONGBLOB";
            case BOOLEAN:
                return "BOOLEAN";
            default:
                throw new UnsupportedTypeException("No MySQL type for " + type);
        }
    }

    public String getAlterColumnLengthSQL(String tableName, String columnName, DataType type, int length, boolean nullable, String defaultValue)
            throws UnsupportedTypeException {
        return "ALTER TABLE " + escapeReservedWords(tableName) + " MODIFY " + escapeReservedWords(columnName) + " "
            + getTypeString(type) + "(" + length + ")" + (nullable ? " NULL" : " NOT NULL")
            + (defaultValue == null ? "" : " DEFAULT '" + defaultValue.replace("'", "''") + "'");
    }

    public String getDropIndexSQL(String tableName, String indexName) {
        return "DROP INDEX " + escapeReservedWords(indexName) + " ON " + escapeReservedWords(tableName);
    }

    public String getLimitSQL(String sql, int start, int count, String orderBy) {
        String result = sql + (orderBy == null || orderBy.isEmpty() ? "" : " ORDER BY " + orderBy);
        return count <= 0 && start <= 0 ? result : result + " LIMIT " + (count > 0 ? count : Long.MAX_VALUE) + " OFFSET " + Math.max(start, 0);
    }
}
