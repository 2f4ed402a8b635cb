// Stand-in for the absent framework: binds data sessions to the thread.
package com.lorvemex.core.database;

/**
 * openSession binds a new session to the thread until it is closed (the one before is then bound
 * again); getCurrentSession gives the bound one, opening and binding one when none is.
 */
public class DataAccessContext {
    private static final ThreadLocal<IDataAccessSession> CURRENT = new ThreadLocal<>();

    public DataAccessContext() { }

    public static boolean isSessionOpen() { return CURRENT.get() != null; }

    public static IDataAccessSession getCurrentSession() throws DatabaseException {
        IDataAccessSession session = CURRENT.get();
        if (session instanceof DataAccessSession && ((DataAccessSession) session).isStale()) {
            session.close();
            session = CURRENT.get();
        }
        return session != null ? session : openSession();
    }

    public static IDataAccessSession openSession() throws DatabaseException {
        IDataAccessSession session = new DataAccessSession(CURRENT.get());
        CURRENT.set(session);
        return session;
    }

    /** A new session, bound like openSession; the caller closes it. */
    public static IDataAccessSession getSession() throws DatabaseException { return openSession(); }

    /** A new session with a transaction apart from the current one's, bound like openSession. */
    public static IDataAccessSession getCrossTxSession() throws DatabaseException { return openSession(); }

    /** Binds the session (none when null); gives the one bound before. */
    static IDataAccessSession bind(IDataAccessSession session) {
        IDataAccessSession old = CURRENT.get();
        if (session == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(session);
        }
        return old;
    }

    /** A session closes: if it is bound, the nearest open one before it is bound again. */
    static void closed(DataAccessSession session) {
        if (CURRENT.get() == session) {
            IDataAccessSession previous = session.getPrevious();
            while (previous instanceof DataAccessSession && ((DataAccessSession) previous).isClosed()) {
                previous = ((DataAccessSession) previous).getPrevious();
            }
            bind(previous);
        }
    }
}
