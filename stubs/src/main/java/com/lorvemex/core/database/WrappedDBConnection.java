// Stand-in for the absent framework: a JDBC connection to the database at the setting Database.Url, with its dialect.
package com.lorvemex.core.database;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import com.lorvemex.core.database.queryTranslators.DerbyQueryTranslator;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.queryTranslators.MySqlQueryTranslator;
import com.lorvemex.core.database.updaters.ITableUpdater;
import com.lorvemex.core.database.updaters.TableUpdater;
import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * Settings: Database.Url (default: embedded Derby in &lt;application home&gt;/database),
 * Database.User and Database.Password (optional). jdbc:mysql and jdbc:mariadb URLs get the MySQL
 * dialect, all others Derby's.
 */
public class WrappedDBConnection implements IDBConnection {
    private final Connection connection;
    private final String url;
    private final IQueryTranslator translator;

    public WrappedDBConnection(Connection connection, String url) {
        this.connection = connection;
        this.url = url;
        this.translator = url.startsWith("jdbc:mysql:") || url.startsWith("jdbc:mariadb:")
            ? new MySqlQueryTranslator() : new DerbyQueryTranslator();
    }

    /** The JDBC URL the settings name now. */
    public static String getConfiguredUrl() {
        String url = PropertyRegistry.getCoreConfigs().getProperty("Database.Url");
        return url != null && !url.trim().isEmpty() ? url.trim()
            : "jdbc:derby:" + PropertyRegistry.getApplicationHome() + "/database;create=true";
    }

    static WrappedDBConnection open() throws DatabaseException {
        String url = getConfiguredUrl();
        String user = PropertyRegistry.getCoreConfigs().getProperty("Database.User");
        String password = PropertyRegistry.getCoreConfigs().getProperty("Database.Password");
        try {
            Connection jdbc = user == null ? DriverManager.getConnection(url) : DriverManager.getConnection(url, user, password);
            return new WrappedDBConnection(jdbc, url);
        } catch (SQLException e) {
            throw new DatabaseException("ConnectionFailed", "Cannot connect to " + url + ": " + e.getMessage(), e);
        }
    }

    public String getUrl() { return url; }

    public Connection getConnection() { return connection; }

    public Statement createStatement() throws DatabaseException {
        try {
            return connection.createStatement();
        } catch (SQLException e) {
            throw translator.translateException(e);
        }
    }

    /** readOnly is a hint only. */
    public PreparedStatement prepareStatement(String sql, boolean readOnly) throws DatabaseException {
        try {
            return connection.prepareStatement(sql);
        } catch (SQLException e) {
            throw translator.translateException(e);
        }
    }

    public CallableStatement prepareCall(String sql) throws SQLException { return connection.prepareCall(sql); }

    public DatabaseMetaData getMetaData() throws SQLException { return connection.getMetaData(); }

    public IQueryTranslator getQueryTranslator() { return translator; }

    public ITableUpdater getTableUpdater() { return new TableUpdater(); }
}
