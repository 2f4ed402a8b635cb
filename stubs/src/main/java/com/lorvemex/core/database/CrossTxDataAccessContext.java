// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database;


public class CrossTxDataAccessContext {
    public CrossTxDataAccessContext() { }
    public static IDataAccessSession setCurrentSession(IDataAccessSession session) throws DatabaseException { return null; }
}
