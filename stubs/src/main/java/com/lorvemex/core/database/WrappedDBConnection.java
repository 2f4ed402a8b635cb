// Stand-in for the absent framework: a JDBC connection to the database at the setting Database.Url, with its dialect.
package com.lorvemex.core.database;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lorvemex.core.database.queryTranslators.DerbyQueryTranslator;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.queryTranslators.MySqlQueryTranslator;
import com.lorvemex.core.database.updaters.ITableUpdater;
import com.lorvemex.core.database.updaters.TableUpdater;
import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * Settings: Database.Url (default: embedded Derby in &lt;application home&gt;/database),
 * Database.User (optional; empty is none) and Database.Password. jdbc:mysql and jdbc:mariadb URLs
 * get the MySQL dialect, all others Derby's.
 */
public class WrappedDBConnection implements IDBConnection {
    private final Connection connection;
    private final String url;
    private final IQueryTranslator translator;
    private static final Pattern MULTI_ADD = Pattern.compile("ALTER TABLE (\\S+) (ADD COLUMN .*, ADD COLUMN .*)", Pattern.DOTALL);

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
            Connection jdbc = user == null || user.isEmpty() ? DriverManager.getConnection(url) : DriverManager.getConnection(url, user, password);
            return new WrappedDBConnection(jdbc, url);
        } catch (SQLException e) {
            throw new DatabaseException("ConnectionFailed", "Cannot connect to " + url + ": " + e.getMessage(), e);
        }
    }

    public String getUrl() { return url; }

    public Connection getConnection() { return connection; }

    /** On Derby, which takes one change per ALTER TABLE, an ALTER TABLE adding several columns runs as one ALTER per column. */
    public Statement createStatement() throws DatabaseException {
        try {
            Statement statement = connection.createStatement();
            if (!(translator instanceof DerbyQueryTranslator)) {
                return statement;
            }
            return (Statement) Proxy.newProxyInstance(Statement.class.getClassLoader(), new Class<?>[] { Statement.class }, (proxy, method, args) -> {
                Matcher alter = args != null && args.length == 1 && args[0] instanceof String
                    && method.getName().startsWith("execute") ? MULTI_ADD.matcher((String) args[0]) : null;
                try {
                    if (alter == null || !alter.matches()) {
                        return method.invoke(statement, args);
                    }
                    Object result = null;
                    for (String add : alter.group(2).split(", (?=ADD COLUMN )")) {
                        result = method.invoke(statement, "ALTER TABLE " + alter.group(1) + " " + add);
                    }
                    return result;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            });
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
