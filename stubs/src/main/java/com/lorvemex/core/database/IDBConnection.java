// Stand-in for the absent framework: a JDBC connection of a data session, with its query translator and table updater.
package com.lorvemex.core.database;

import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.updaters.ITableUpdater;
import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public interface IDBConnection extends IConnection {
    Statement createStatement() throws DatabaseException;
    PreparedStatement prepareStatement(String sql, boolean readOnly) throws DatabaseException;
    CallableStatement prepareCall(String sql) throws SQLException;
    DatabaseMetaData getMetaData() throws SQLException;
    IQueryTranslator getQueryTranslator();
    ITableUpdater getTableUpdater();
}
