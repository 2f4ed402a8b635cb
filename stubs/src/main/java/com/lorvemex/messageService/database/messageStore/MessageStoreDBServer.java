// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.database.messageStore;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.servers.BaseDBServer;

public abstract class MessageStoreDBServer<K extends IEntityKey, E extends IKeyedEntity<K> > extends BaseDBServer<K,E> implements IMessageStoreServer<K,E> {
    public MessageStoreDBServer() { }
    public void write(String queueName, E message) throws DatabaseException {}
    public int getPendingItemCount(String queueName, String clientId) throws DatabaseException { return 0; }
    protected void validateVersion() throws DatabaseException {}
    protected Long getNextMessageId(String queueName) throws DatabaseException { return null; }
    protected void recordNextMessageId(String queueName, Long nextMessageId) throws DatabaseException {}
    protected long getLastAcked(String clientId, String queueName) throws DatabaseException { return 0; }
    protected long internalSubscribe(String clientId, String queueName) throws DatabaseException { return 0; }
    protected void internalAcknowledge(String clientId, String queueName, long sequenceId) throws DatabaseException {}
    protected void cacheSequenceNumber(String queueName, long id, long sequence) {}
}
