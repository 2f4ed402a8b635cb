// Stand-in for the absent framework: null-safe closing, committing and rolling back that swallows failures.
package com.lorvemex.core.database;

import java.sql.ResultSet;
import java.sql.Statement;

public class DatabaseUtils {
    public DatabaseUtils() { }

    public static void safeClose(IDataAccessSession session) {
        try {
            if (session != null) {
                session.close();
            }
        } catch (Exception ignored) {
            // nothing to do
        }
    }

    public static void safeCloseResultSet(ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (Exception ignored) {
            // nothing to do
        }
    }

    public static void safeCloseStatement(Statement stmt) {
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (Exception ignored) {
            // nothing to do
        }
    }

    public static void safeCommit(IDataAccessTransaction tx) {
        try {
            if (tx != null) {
                tx.commit();
            }
        } catch (Exception ignored) {
            // nothing to do
        }
    }

    public static void safeRollback(IDataAccessTransaction tx) {
        try {
            if (tx != null) {
                tx.rollback();
            }
        } catch (Exception ignored) {
            // nothing to do
        }
    }
}
