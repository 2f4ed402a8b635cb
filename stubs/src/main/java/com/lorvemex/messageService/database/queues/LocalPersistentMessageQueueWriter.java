// Stand-in for the absent framework: a writer of a persistent queue kept by a message store in the database.
package com.lorvemex.messageService.database.queues;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.queues.QueueBusyException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;
import java.util.Arrays;
import java.util.Collections;

/** Writes go into the session's transaction, from any thread. */
public abstract class LocalPersistentMessageQueueWriter<T> extends LocalPersistentMessageQueue implements IMessageWriter<T> {
    private final String writerId = StringUtils.getVMID();

    public LocalPersistentMessageQueueWriter(IMessageServiceSession session, String clientId, String queueName) throws MessagingException {
        super(session, clientId, queueName);
    }

    public String getQueueWriterID() throws QueueException { return writerId; }

    public int getNumberQueuedItems() throws QueueException { return getNumberQueuedDataItems(); }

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
}
