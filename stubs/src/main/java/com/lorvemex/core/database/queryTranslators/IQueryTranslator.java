// Stand-in for the absent framework: the SQL dialect of a database.
package com.lorvemex.core.database.queryTranslators;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IColumn;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.servers.LockGranularity;
import com.lorvemex.core.servers.LockType;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public interface IQueryTranslator {
    String escapeReservedWords(String identifier);
    DatabaseException translateException(SQLException e);
    void bindVariable(PreparedStatement stmt, int index, Object value, DataType type) throws SQLException;
    Object retrieveVariable(ResultSet rs, DataType type, String columnName) throws SQLException;
    Object retrieveVariable(ResultSet rs, IPropertyMapping mapping) throws SQLException;
    String getTypeString(DataType type) throws UnsupportedTypeException;
    String getAddColumnQuery(String tableName, List<IColumn> columns) throws UnsupportedTypeException;
    String getAlterColumnLengthSQL(String tableName, String columnName, DataType type, int length, boolean nullable, String defaultValue) throws UnsupportedTypeException;
    String getCreateIndexSQL(String tableName, String indexName, boolean unique, String[] columns);
    String getDropIndexSQL(String tableName, String indexName);
    String getIndexIncludeColumnSQL(List<String> columns);
    String getLimitSQL(String sql, int start, int count, String orderBy);
    int getLimitValue(int start, int count);
    boolean isLimitBound();
    String getTableLockHint(LockType lockType, LockGranularity granularity);
}
