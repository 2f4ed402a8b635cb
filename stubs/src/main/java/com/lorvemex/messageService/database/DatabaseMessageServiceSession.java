// Stand-in for the absent framework: a session on the database message service: readers, writers and one transaction.
package com.lorvemex.messageService.database;

import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.BaseMessageServiceSession;
import com.lorvemex.messageService.IMessageReader;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;
import com.lorvemex.messageService.message.IDataMessage;
import com.lorvemex.messageService.message.IMessage;
import com.lorvemex.messageService.message.IReceipt;
import com.lorvemex.messageService.message.ITextMessage;
import com.lorvemex.messageService.message.TextMessage;

public class DatabaseMessageServiceSession extends BaseMessageServiceSession implements IDatabaseMessageServiceSession {
    private final IMessageServiceConnection connection;
    private final AcknowledgementMethod acknowledgementMethod;

    public DatabaseMessageServiceSession(IMessageServiceConnection connection, AcknowledgementMethod acknowledgementMethod) throws MessagingException {
        this.connection = connection;
        this.acknowledgementMethod = acknowledgementMethod;
    }

    protected IMessageServiceConnection getConnection() { return connection; }
    protected IMessageStoreServer getMessageStoreServer() throws MessagingException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    protected IReceipt createReceiptMessage() throws MessagingException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public IDataAccessSession getDataAccessSession() { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public void registerQueue(String queueName) throws MessagingException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public void commit() throws MessagingException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public void rollback() throws MessagingException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public ITextMessage createTextMessage() throws MessagingException { return new TextMessage(); }
    public IDataMessage createDataMessage() throws MessagingException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public IMessage convertMessage(IMessage message) throws MessagingException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public void subscribeToQueue(String queueName) throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public IMessageReader getQueueReader(String queueName) throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
    public IMessageWriter getQueueWriter(String queueName) throws QueueException { throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]"); }
}
