// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database;

import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.updaters.ITableUpdater;
import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class WrappedDBConnection implements IDBConnection {
    public WrappedDBConnection() { }
    public Statement createStatement() throws DatabaseException { return null; }
    public PreparedStatement prepareStatement(String sql, boolean readOnly) throws DatabaseException { return null; }
    public CallableStatement prepareCall(String sql) throws SQLException { return null; }
    public DatabaseMetaData getMetaData() throws SQLException { return null; }
    public IQueryTranslator getQueryTranslator() { return null; }
    public ITableUpdater getTableUpdater() { return null; }
}
