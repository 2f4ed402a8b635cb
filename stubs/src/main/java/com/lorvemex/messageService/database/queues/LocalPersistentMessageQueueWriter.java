// Stand-in for the absent framework: a writer of a persistent queue kept by a message store in the database.
package com.lorvemex.messageService.database.queues;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.QueueBusyException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.DatabaseMessageServiceSession;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;
import java.util.Arrays;
import java.util.Collections;

/** Writes go into the session's transaction, from any thread. */
public abstract class LocalPersistentMessageQueueWriter<T> implements IMessageWriter<T> {
    private final String writerId = StringUtils.getVMID();
    private final IMessageServiceSession session;
    private final String clientId;
    private final String queueName;

    public LocalPersistentMessageQueueWriter(IMessageServiceSession session, String clientId, String queueName) throws MessagingException {
        this.session = session;
        this.clientId = clientId;
        this.queueName = queueName;
    }

    public abstract String getQueueType() throws QueueException;

    protected abstract IMessageStoreServer getMessageStore();

    protected abstract IMessageStoreServer createMessageStore() throws MessagingException;

    @SuppressWarnings("rawtypes")
    private IMessageStoreServer store() throws MessagingException {
        IMessageStoreServer store = getMessageStore();
        return store != null ? store : createMessageStore();
    }

    public String getQueueWriterID() throws QueueException { return writerId; }

    /** The messages on the queue that this client has not acknowledged. */
    public int getNumberQueuedItems() throws QueueException {
        IMessageStoreServer<?, ?> store = store();
        return run(() -> store.getPendingItemCount(queueName, clientId));
    }

    public void write(T object) throws QueueException {
        write(Collections.singletonList(object));
    }

    public void write(T[] objects) throws QueueException {
        write(Arrays.asList(objects));
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void write(Iterable<T> objects) throws QueueException {
        IMessageStoreServer store = store();
        try {
            run(() -> {
                for (T object : objects)
                    store.write(queueName, (IKeyedEntity) object);
                return null;
            });
        } catch (MessagingException e) {
            if ("LOCKED".equals(e.getErrorCode()))
                throw new QueueBusyException(e, "Failed to write to queue " + queueName, 5000);
            throw new QueueException(e, "QueueWriteError", "Failed to place object on queue " + queueName);
        }
    }

    public void close() throws QueueException { }

    public String getQueueID() throws QueueException { return queueName; }

    public String getQueueName() throws QueueException { return queueName; }

    public int getNumberQueuedDataItems() throws QueueException { return getNumberQueuedItems(); }

    public IQueue.Status getQueueStatus() throws QueueException { return IQueue.Status.RUNNING; }

    private <R> R run(DatabaseMessageServiceSession.Work<R> work) throws QueueException {
        return ((DatabaseMessageServiceSession) session).run(work);
    }
}
