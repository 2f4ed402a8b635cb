// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database;

import java.sql.ResultSet;
import java.sql.Statement;

public class DatabaseUtils {
    public DatabaseUtils() { }
    public static void safeClose(IDataAccessSession session) {}
    public static void safeCloseResultSet(ResultSet rs) {}
    public static void safeCloseStatement(Statement stmt) {}
    public static void safeCommit(IDataAccessTransaction tx) {}
    public static void safeRollback(IDataAccessTransaction tx) {}
}
