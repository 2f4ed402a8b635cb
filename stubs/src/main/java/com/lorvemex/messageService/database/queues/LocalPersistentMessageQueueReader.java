// Stand-in for the absent framework: a reader of a persistent queue kept by a message store in the database.
package com.lorvemex.messageService.database.queues;

import com.lorvemex.core.queues.QueueException;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageReader;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.messageStore.MessageStoreDBServer;
import com.lorvemex.messageService.message.IMessage;
import java.util.List;

/**
 * With automatic acknowledgement a read moves the client's pointer past what it returns; with
 * client acknowledgement acknowledge(messageId) moves it up to that message.
 */
public abstract class LocalPersistentMessageQueueReader<T> extends LocalPersistentMessageQueue implements IMessageReader<T> {
    private final AcknowledgementMethod acknowledgementMethod;

    public LocalPersistentMessageQueueReader(IMessageServiceSession session, String clientId, String queueName, long pollDelay, AcknowledgementMethod acknowledgementMethod) throws MessagingException {
        super(session, clientId, queueName);
        this.acknowledgementMethod = acknowledgementMethod;
    }

    /** The next messages after this client's position, as an IMessage[]; empty when there are none. */
    public Object[] readBatch(int batchSize) throws QueueException {
        MessageStoreDBServer<?, ?> store = (MessageStoreDBServer<?, ?>) store();
        List<?> messages = run(() -> store.read(clientId, queueName, batchSize, acknowledgementMethod == AcknowledgementMethod.AUTO_ACKNOWLEDGE));
        return messages.toArray(new IMessage[messages.size()]);
    }

    public void acknowledge(long messageId) throws QueueException {
        if (acknowledgementMethod == AcknowledgementMethod.CLIENT_ACKNOWLEDGE) {
            MessageStoreDBServer<?, ?> store = (MessageStoreDBServer<?, ?>) store();
            run(() -> { store.acknowledge(clientId, queueName, messageId); return null; });
        }
    }
}
