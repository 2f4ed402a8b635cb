// Stand-in for the absent framework: makes a given session the thread's current one across transactions.
package com.lorvemex.core.database;

public class CrossTxDataAccessContext {
    public CrossTxDataAccessContext() { }

    /** Binds the session (none when null) as the thread's current one; gives the one bound before. */
    public static IDataAccessSession setCurrentSession(IDataAccessSession session) throws DatabaseException {
        return DataAccessContext.bind(session);
    }
}
