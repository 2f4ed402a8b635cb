// Stand-in for the absent framework: a persistent message store; queues of rows, client pointers, sequence counters.
package com.lorvemex.messageService.database.messageStore;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.messageService.activeQueue.ActiveQueue;
import com.lorvemex.messageService.message.IMessage;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each queue is the rows of getQueueTableName(queue) with that Queue_Name, numbered by Sequence_ID.
 * A client's position on a queue is the last Sequence_ID it acknowledged (pointer table); the next
 * sequence number of each queue is kept in ActiveQueues.
 */
public abstract class MessageStoreDBServer<K extends IEntityKey, E extends IKeyedEntity<K> > extends BaseDBServer<K,E> implements IMessageStoreServer<K,E> {
    /** Message id to sequence, per queue, of messages read without acknowledgement. */
    private final Map<String, Map<Long, Long>> sequenceNumbers = new HashMap<>();

    public MessageStoreDBServer() { }

    protected abstract String getQueueTableName(String queueName);

    protected abstract String getQueuePointerTableName(String queueName);

    /** Up to batchSize messages after the client's pointer, acknowledged as read when acknowledge is set. */
    public abstract List<E> read(String clientId, String queueName, int batchSize, boolean acknowledge) throws DatabaseException;

    protected IVersion getMinimumSupportedVersion() { return null; }

    /** A new message (no id yet) that names its queue goes onto that queue; others are saved as usual. */
    @Override
    public void save(E entity) throws DatabaseException {
        String queueName = entity instanceof IMessage && ((IMessage<?>) entity).getMessageId() == 0 ? queueNameOf(entity) : null;
        if (queueName != null)
            write(queueName, entity);
        else
            super.save(entity);
    }

    private static String queueNameOf(Object entity) {
        try {
            return (String) entity.getClass().getMethod("getQueueName").invoke(entity);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Creates the client's pointer at the start of the queue unless it has one. */
    public void subscribe(String clientId, String queueName) throws DatabaseException {
        if (getLastAcked(clientId, queueName) == -1)
            internalSubscribe(clientId, queueName);
    }

    /** Moves the client's pointer to the sequence of a message read without acknowledgement. */
    public void acknowledge(String clientId, String queueName, long messageId) throws DatabaseException {
        Long sequence;
        synchronized (sequenceNumbers) {
            Map<Long, Long> queue = sequenceNumbers.get(queueName);
            sequence = queue == null ? null : queue.remove(messageId);
            if (queue != null)
                queue.keySet().removeIf(id -> id < messageId);
        }
        if (sequence != null)
            internalAcknowledge(clientId, queueName, sequence);
    }

    public int getPendingItemCount(String queueName, String clientId) throws DatabaseException {
        long lastAcked = Math.max(getLastAcked(clientId, queueName), 0);
        return (int) queryLong("SELECT COUNT(*) FROM " + getQueueTableName(queueName) + " WHERE Queue_Name = ? AND Sequence_ID > ?", queueName, lastAcked);
    }

    /** Fails when the stored schema version is older than the minimum this server supports. */
    protected void validateVersion() throws DatabaseException {
        IVersion minimum = getMinimumSupportedVersion();
        if (minimum == null)
            return;
        String stored = new SchemaManager().getSchemaVersion((IDBConnection) DataAccessContext.getCurrentSession().getConnection(), getServerQName());
        if (stored != null && SchemaManager.compare(stored, minimum.toString()) < 0)
            throw new DatabaseException("UnsupportedVersion", getServerQName() + " schema " + stored + " is older than " + minimum);
    }

    /** The next sequence number of the queue, or null when it has none yet. */
    protected Long getNextMessageId(String queueName) throws DatabaseException {
        long next = queryLong("SELECT Next_Message_Id FROM ActiveQueues WHERE Queue_Name = ?", queueName);
        return next < 0 ? null : next;
    }

    /** Records that the sequence number used (null: the first, 1) is taken. */
    protected void recordNextMessageId(String queueName, Long nextMessageId) throws DatabaseException {
        long next = (nextMessageId == null ? 1 : nextMessageId) + 1;
        long now = System.currentTimeMillis();
        if (update("UPDATE ActiveQueues SET Next_Message_Id = ?, Timestamp = ?, Last_Updated = ? WHERE Queue_Name = ?", next, now, new Timestamp(now), queueName) == 0)
            update("INSERT INTO ActiveQueues (ID, Entity_Name, Queue_Name, Next_Message_Id, Timestamp, Last_Updated) VALUES (?, ?, ?, ?, ?, ?)",
                   StringUtils.getReverseVMID(), ActiveQueue.ENTITY_QNAME.toString(), queueName, next, now, new Timestamp(now));
    }

    /** The last sequence the client acknowledged on the queue, or -1 when it has no pointer. */
    protected long getLastAcked(String clientId, String queueName) throws DatabaseException {
        return queryLong("SELECT Last_Acked FROM " + getQueuePointerTableName(queueName) + " WHERE Client_Id = ? AND Queue_Name = ?", clientId, queueName);
    }

    /** Creates the client's pointer before the first message; returns that position. */
    protected long internalSubscribe(String clientId, String queueName) throws DatabaseException {
        update("INSERT INTO " + getQueuePointerTableName(queueName) + " (Client_Id, Queue_Name, Last_Acked) VALUES (?, ?, ?)", clientId, queueName, 0L);
        return 0;
    }

    protected void internalAcknowledge(String clientId, String queueName, long sequenceId) throws DatabaseException {
        if (update("UPDATE " + getQueuePointerTableName(queueName) + " SET Last_Acked = ? WHERE Client_Id = ? AND Queue_Name = ?", sequenceId, clientId, queueName) == 0)
            update("INSERT INTO " + getQueuePointerTableName(queueName) + " (Client_Id, Queue_Name, Last_Acked) VALUES (?, ?, ?)", clientId, queueName, sequenceId);
    }

    protected void cacheSequenceNumber(String queueName, long id, long sequence) {
        synchronized (sequenceNumbers) {
            sequenceNumbers.computeIfAbsent(queueName, q -> new HashMap<>()).put(id, sequence);
        }
    }

    /** The first column of the first row, or -1 when there is no row or it is null. */
    private long queryLong(String sql, Object... values) throws DatabaseException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        IDBConnection connection = (IDBConnection) DataAccessContext.getCurrentSession().getConnection();
        try {
            stmt = prepare(connection, sql, true, values);
            rs = stmt.executeQuery();
            if (!rs.next())
                return -1;
            long value = rs.getLong(1);
            return rs.wasNull() ? -1 : value;
        } catch (SQLException e) {
            throw connection.getQueryTranslator().translateException(e);
        } finally {
            DatabaseUtils.safeCloseResultSet(rs);
            DatabaseUtils.safeCloseStatement(stmt);
        }
    }

    private int update(String sql, Object... values) throws DatabaseException {
        PreparedStatement stmt = null;
        IDBConnection connection = (IDBConnection) DataAccessContext.getCurrentSession().getConnection();
        try {
            stmt = prepare(connection, sql, false, values);
            return stmt.executeUpdate();
        } catch (SQLException e) {
            throw connection.getQueryTranslator().translateException(e);
        } finally {
            DatabaseUtils.safeCloseStatement(stmt);
        }
    }

    private static PreparedStatement prepare(IDBConnection connection, String sql, boolean readOnly, Object... values) throws DatabaseException, SQLException {
        PreparedStatement stmt = connection.prepareStatement(sql, readOnly);
        for (int i = 0; i < values.length; i++)
            stmt.setObject(i + 1, values[i]);
        return stmt;
    }
}
