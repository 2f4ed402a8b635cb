// Stand-in for the absent framework: writes messages to a queue kept in the database message store.
package com.lorvemex.messageService.database.queues;

import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;

/** Subclasses give the store; the constructor does not ask for it, as a subclass sets it after super(...). */
public abstract class LocalPersistentMessageQueueWriter<T> implements IMessageWriter<T> {
    protected final IMessageServiceSession session;
    protected final String clientId;
    protected final String queueName;

    public LocalPersistentMessageQueueWriter(IMessageServiceSession session, String clientId, String queueName) throws MessagingException {
        this.session = session;
        this.clientId = clientId;
        this.queueName = queueName;
    }

    public abstract String getQueueType() throws QueueException;
    protected abstract IMessageStoreServer getMessageStore();
    protected abstract IMessageStoreServer createMessageStore() throws MessagingException;
    public String getQueueWriterID() throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public int getNumberQueuedItems() throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public void write(T object) throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public void write(T[] objects) throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public void close() throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public String getQueueID() throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public String getQueueName() throws QueueException { return queueName; }
    public int getNumberQueuedDataItems() throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public IQueue.Status getQueueStatus() throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
}
