// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.database.queues;

import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;

public abstract class LocalPersistentMessageQueueWriter<T> implements IMessageWriter<T> {
    public LocalPersistentMessageQueueWriter() { }
    public LocalPersistentMessageQueueWriter(IMessageServiceSession session, String clientId, String queueName) throws MessagingException { }
    public abstract String getQueueType() throws QueueException;
    protected abstract IMessageStoreServer getMessageStore();
    protected abstract IMessageStoreServer createMessageStore() throws MessagingException;
    public String getQueueWriterID() throws QueueException { return null; }
    public int getNumberQueuedItems() throws QueueException { return 0; }
    public void write(T object) throws QueueException {}
    public void write(T[] objects) throws QueueException {}
    public void close() throws QueueException {}
    public String getQueueID() throws QueueException { return null; }
    public String getQueueName() throws QueueException { return null; }
    public int getNumberQueuedDataItems() throws QueueException { return 0; }
    public IQueue.Status getQueueStatus() throws QueueException { return null; }
}
