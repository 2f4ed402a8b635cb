// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database;


public class DataAccessContext {
    public DataAccessContext() { }
    public static boolean isSessionOpen() { return false; }
    public static IDataAccessSession getCurrentSession() throws DatabaseException { return null; }
    public static IDataAccessSession openSession() throws DatabaseException { return null; }
    public static IDataAccessSession getSession() throws DatabaseException { return null; }
    public static IDataAccessSession getCrossTxSession() throws DatabaseException { return null; }
}
