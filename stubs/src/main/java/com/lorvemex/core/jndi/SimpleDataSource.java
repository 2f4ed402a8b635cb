// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.jndi;

import com.lorvemex.core.utilities.Logger;
import java.io.PrintWriter;
import java.sql.Connection;
import javax.sql.DataSource;

public class SimpleDataSource implements DataSource {
    public SimpleDataSource() { }
    public SimpleDataSource(String driverName, String url, String username, String password) { }
    public Connection getConnection() { return null; }
    public Connection getConnection(String u, String p) { return null; }
    public PrintWriter getLogWriter() { return null; }
    public void setLogWriter(PrintWriter out) {}
    public void setLoginTimeout(int seconds) {}
    public int getLoginTimeout() { return 0; }
    public java.util.logging.Logger getParentLogger() { return null; }
    public <T> T unwrap(Class<T> iface) { return null; }
    public boolean isWrapperFor(Class<?> iface) { return false; }
}
