// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.database.queues;

import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageReader;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;

public abstract class LocalPersistentMessageQueueReader<T> implements IMessageReader<T> {
    public LocalPersistentMessageQueueReader() { }
    public LocalPersistentMessageQueueReader(IMessageServiceSession session, String clientId, String queueName, long pollDelay, AcknowledgementMethod acknowledgementMethod) throws MessagingException { }
    public abstract String getQueueType() throws QueueException;
    protected abstract IMessageStoreServer getMessageStore();
    protected abstract IMessageStoreServer createMessageStore() throws MessagingException;
    public Object[] readBatch(int batchSize) throws QueueException { return null; }
    public void acknowledge(long messageId) throws QueueException {}
    public String getQueueID() throws QueueException { return null; }
    public String getQueueName() throws QueueException { return null; }
    public int getNumberQueuedDataItems() throws QueueException { return 0; }
    public IQueue.Status getQueueStatus() throws QueueException { return null; }
}
