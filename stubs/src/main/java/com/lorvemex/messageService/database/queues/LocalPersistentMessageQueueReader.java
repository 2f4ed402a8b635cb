// Stand-in for the absent framework: a reader of a persistent queue kept by a message store in the database.
package com.lorvemex.messageService.database.queues;

import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageReader;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.DatabaseMessageServiceSession;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;
import com.lorvemex.messageService.database.messageStore.MessageStoreDBServer;
import com.lorvemex.messageService.message.IMessage;
import java.util.List;

/**
 * With automatic acknowledgement a read moves the client's pointer past what it returns; with
 * client acknowledgement acknowledge(messageId) moves it up to that message.
 */
public abstract class LocalPersistentMessageQueueReader<T> implements IMessageReader<T> {
    private final IMessageServiceSession session;
    private final String clientId;
    private final String queueName;
    private final AcknowledgementMethod acknowledgementMethod;

    public LocalPersistentMessageQueueReader(IMessageServiceSession session, String clientId, String queueName, long pollDelay, AcknowledgementMethod acknowledgementMethod) throws MessagingException {
        this.session = session;
        this.clientId = clientId;
        this.queueName = queueName;
        this.acknowledgementMethod = acknowledgementMethod;
    }

    public abstract String getQueueType() throws QueueException;

    protected abstract IMessageStoreServer getMessageStore();

    protected abstract IMessageStoreServer createMessageStore() throws MessagingException;

    @SuppressWarnings("unchecked")
    private MessageStoreDBServer<?, ?> store() throws MessagingException {
        IMessageStoreServer store = getMessageStore();
        return (MessageStoreDBServer<?, ?>) (store != null ? store : createMessageStore());
    }

    /** The next messages after this client's position, as an IMessage[]; empty when there are none. */
    public Object[] readBatch(int batchSize) throws QueueException {
        MessageStoreDBServer<?, ?> store = store();
        List<?> messages = run(() -> store.read(clientId, queueName, batchSize, acknowledgementMethod == AcknowledgementMethod.AUTO_ACKNOWLEDGE));
        return messages.toArray(new IMessage[messages.size()]);
    }

    public void acknowledge(long messageId) throws QueueException {
        if (acknowledgementMethod == AcknowledgementMethod.CLIENT_ACKNOWLEDGE) {
            MessageStoreDBServer<?, ?> store = store();
            run(() -> { store.acknowledge(clientId, queueName, messageId); return null; });
        }
    }

    public String getQueueID() throws QueueException { return queueName; }

    public String getQueueName() throws QueueException { return queueName; }

    public int getNumberQueuedDataItems() throws QueueException {
        MessageStoreDBServer<?, ?> store = store();
        return run(() -> store.getPendingItemCount(queueName, clientId));
    }

    public IQueue.Status getQueueStatus() throws QueueException { return IQueue.Status.RUNNING; }

    private <R> R run(DatabaseMessageServiceSession.Work<R> work) throws QueueException {
        return ((DatabaseMessageServiceSession) session).run(work);
    }
}
