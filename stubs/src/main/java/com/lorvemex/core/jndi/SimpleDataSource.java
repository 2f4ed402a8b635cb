// Stand-in for the absent framework: a data source that opens each connection through DriverManager.
package com.lorvemex.core.jndi;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

import javax.sql.DataSource;

/** Unpooled; toString gives url;username;password. */
public class SimpleDataSource implements DataSource {
    private final String driverName;
    private final String url;
    private final String username;
    private final String password;
    private PrintWriter logWriter;
    private int loginTimeout;

    public SimpleDataSource(String driverName, String url, String username, String password) {
        this.driverName = driverName;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public Connection getConnection() throws SQLException { return getConnection(username, password); }

    public Connection getConnection(String u, String p) throws SQLException {
        if (driverName != null && !driverName.isEmpty()) {
            try {
                Class.forName(driverName);
            } catch (ClassNotFoundException e) {
                throw new SQLException("JDBC driver not found: " + driverName, e);
            }
        }
        if (loginTimeout > 0) {
            DriverManager.setLoginTimeout(loginTimeout);
        }
        return u == null ? DriverManager.getConnection(url) : DriverManager.getConnection(url, u, p);
    }

    public PrintWriter getLogWriter() { return logWriter; }
    public void setLogWriter(PrintWriter out) { this.logWriter = out; }
    public void setLoginTimeout(int seconds) { this.loginTimeout = seconds; }
    public int getLoginTimeout() { return loginTimeout; }
    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("No java.util.logging logger");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException("Not a wrapper for " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) { return iface.isInstance(this); }

    @Override
    public String toString() { return url + ";" + username + ";" + password; }
}
