// Stand-in for the absent framework: a data session, one JDBC connection whose transactions nest.
package com.lorvemex.core.database;

import java.sql.Connection;
import java.sql.SQLException;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.InMemoryPagedListDAO;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityRegistry;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;

/**
 * Outside a transaction statements commit at once; beginTransaction nests, and only the outermost
 * commit or rollback reaches the connection. Closing rolls back an unfinished transaction.
 */
public class DataAccessSession implements IDataAccessSession {
    private final IDataAccessSession previous;
    private final WrappedDBConnection connection;
    private int depth;
    private boolean closed;

    DataAccessSession(IDataAccessSession previous) throws DatabaseException {
        this.previous = previous;
        this.connection = WrappedDBConnection.open();
    }

    IDataAccessSession getPrevious() { return previous; }

    boolean isClosed() { return closed; }

    /** True when the settings now name another database than this session's. */
    boolean isStale() { return !connection.getUrl().equals(WrappedDBConnection.getConfiguredUrl()); }

    public IDataAccessTransaction beginTransaction() throws DatabaseException {
        try {
            if (depth++ == 0) {
                connection.getConnection().setAutoCommit(false);
            }
        } catch (SQLException e) {
            depth--;
            throw connection.getQueryTranslator().translateException(e);
        }
        return new Transaction();
    }

    public void close() throws DatabaseException {
        if (closed) {
            return;
        }
        closed = true;
        try {
            Connection jdbc = connection.getConnection();
            if (depth > 0) {
                jdbc.rollback();
            }
            jdbc.close();
        } catch (SQLException e) {
            throw connection.getQueryTranslator().translateException(e);
        } finally {
            DataAccessContext.closed(this);
        }
    }

    public IConnection getConnection() throws DatabaseException { return connection; }

    public IQueryTranslator getQueryTranslator() throws DatabaseException { return connection.getQueryTranslator(); }

    public IInMemoryPagedListDAO createListDAO() throws DatabaseException { return new InMemoryPagedListDAO(this); }

    public String getEntityCacheId() { return "lorvemex.EntityCache"; }

    public String getListCacheId() { return "lorvemex.ListCache"; }

    /** Loads through the entity's server by the key that has this primary id. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public IEntity load(QName entityQName, String primaryId, LockType lockType) throws DatabaseException {
        EntityRegistry.Entry entry = EntityRegistry.getInstance().getEntry(entityQName);
        if (entry == null || entry.getKeyClass() == null) {
            throw new DatabaseException("ConfigurationError", "No keyed entity registered as " + entityQName);
        }
        try {
            IEntityKey key = (IEntityKey) entry.getKeyClass().getDeclaredConstructor().newInstance();
            key.setId(primaryId);
            return EntityServerProxy.getServer(entityQName).load(key, lockType);
        } catch (UnknownServerException | ReflectiveOperationException | PropertyValidationException e) {
            throw new DatabaseException("ConfigurationError", "Cannot load " + entityQName + " " + primaryId + ": " + e, e);
        }
    }

    private class Transaction implements IDataAccessTransaction {
        private boolean done;

        public void commit() throws DatabaseException { end(true); }

        public void rollback() throws DatabaseException { end(false); }

        private void end(boolean commit) throws DatabaseException {
            if (done || closed) {
                return;
            }
            done = true;
            if (--depth > 0) {
                return;
            }
            try {
                Connection jdbc = connection.getConnection();
                if (commit) {
                    jdbc.commit();
                } else {
                    jdbc.rollback();
                }
                jdbc.setAutoCommit(true);
            } catch (SQLException e) {
                throw connection.getQueryTranslator().translateException(e);
            }
        }
    }
}
