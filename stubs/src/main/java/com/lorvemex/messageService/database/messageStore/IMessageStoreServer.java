// Stand-in for the absent framework: a store of message queues, an entity server.
package com.lorvemex.messageService.database.messageStore;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.servers.IServer;

public interface IMessageStoreServer<K extends IEntityKey, E extends IKeyedEntity<K> > extends IServer<K,E> {
    void write(String queueName, E message) throws DatabaseException;
    int getPendingItemCount(String queueName, String clientId) throws DatabaseException;
}
