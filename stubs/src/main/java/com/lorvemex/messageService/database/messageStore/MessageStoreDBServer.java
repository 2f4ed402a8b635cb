// Stand-in for the absent framework: the database store of message queues: messages, client pointers and sequence numbers.
package com.lorvemex.messageService.database.messageStore;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.servers.BaseDBServer;

public abstract class MessageStoreDBServer<K extends IEntityKey, E extends IKeyedEntity<K> > extends BaseDBServer<K,E> implements IMessageStoreServer<K,E> {
    public MessageStoreDBServer() { }
    public void write(String queueName, E message) throws DatabaseException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public int getPendingItemCount(String queueName, String clientId) throws DatabaseException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    protected void validateVersion() throws DatabaseException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    protected Long getNextMessageId(String queueName) throws DatabaseException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    protected void recordNextMessageId(String queueName, Long nextMessageId) throws DatabaseException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    protected long getLastAcked(String clientId, String queueName) throws DatabaseException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    protected long internalSubscribe(String clientId, String queueName) throws DatabaseException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    protected void internalAcknowledge(String clientId, String queueName, long sequenceId) throws DatabaseException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    protected void cacheSequenceNumber(String queueName, long id, long sequence) { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
}
