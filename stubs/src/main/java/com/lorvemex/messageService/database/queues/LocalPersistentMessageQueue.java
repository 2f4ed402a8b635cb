// Stand-in for the absent framework: what the reader and the writer of a persistent queue share: its session, client, name and message store.
package com.lorvemex.messageService.database.queues;

import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.DatabaseMessageServiceSession;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;

/** The store is the subclass's, else one it creates; queue work runs on the session's database session. */
abstract class LocalPersistentMessageQueue implements IQueue {
    final IMessageServiceSession session;
    final String clientId;
    final String queueName;

    LocalPersistentMessageQueue(IMessageServiceSession session, String clientId, String queueName) {
        this.session = session;
        this.clientId = clientId;
        this.queueName = queueName;
    }

    public abstract String getQueueType() throws QueueException;

    protected abstract IMessageStoreServer getMessageStore();

    protected abstract IMessageStoreServer createMessageStore() throws MessagingException;

    IMessageStoreServer<?, ?> store() throws MessagingException {
        IMessageStoreServer<?, ?> store = getMessageStore();
        return store != null ? store : createMessageStore();
    }

    /** The messages on the queue that this client has not acknowledged. */
    public int getNumberQueuedDataItems() throws QueueException {
        IMessageStoreServer<?, ?> store = store();
        return run(() -> store.getPendingItemCount(queueName, clientId));
    }

    public String getQueueID() throws QueueException { return queueName; }

    public String getQueueName() throws QueueException { return queueName; }

    public IQueue.Status getQueueStatus() throws QueueException { return IQueue.Status.RUNNING; }

    <R> R run(DatabaseMessageServiceSession.Work<R> work) throws QueueException {
        return ((DatabaseMessageServiceSession) session).run(work);
    }
}
