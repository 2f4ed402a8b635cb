// Stand-in for the absent framework: reads a client's messages from a queue kept in the database message store.
package com.lorvemex.messageService.database.queues;

import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageReader;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;

/** Subclasses give the store; the constructor does not ask for it, as a subclass sets it after super(...). */
public abstract class LocalPersistentMessageQueueReader<T> implements IMessageReader<T> {
    protected final IMessageServiceSession session;
    protected final String clientId;
    protected final String queueName;
    protected final long pollDelay;
    protected final AcknowledgementMethod acknowledgementMethod;

    public LocalPersistentMessageQueueReader(IMessageServiceSession session, String clientId, String queueName, long pollDelay, AcknowledgementMethod acknowledgementMethod) throws MessagingException {
        this.session = session;
        this.clientId = clientId;
        this.queueName = queueName;
        this.pollDelay = pollDelay;
        this.acknowledgementMethod = acknowledgementMethod;
    }

    public abstract String getQueueType() throws QueueException;
    protected abstract IMessageStoreServer getMessageStore();
    protected abstract IMessageStoreServer createMessageStore() throws MessagingException;
    public Object[] readBatch(int batchSize) throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public void acknowledge(long messageId) throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public String getQueueID() throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public String getQueueName() throws QueueException { return queueName; }
    public int getNumberQueuedDataItems() throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public IQueue.Status getQueueStatus() throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
}
