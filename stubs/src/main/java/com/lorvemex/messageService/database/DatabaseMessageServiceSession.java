// Stand-in for the absent framework: generated skeleton.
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

public class DatabaseMessageServiceSession extends BaseMessageServiceSession implements IDatabaseMessageServiceSession {
    public DatabaseMessageServiceSession() { }
    public DatabaseMessageServiceSession(IMessageServiceConnection connection, AcknowledgementMethod acknowledgementMethod) throws MessagingException { }
    protected IMessageServiceConnection getConnection() { return null; }
    protected IMessageStoreServer getMessageStoreServer() throws MessagingException { return null; }
    protected IReceipt createReceiptMessage() throws MessagingException { return null; }
    public IDataAccessSession getDataAccessSession() { return null; }
    public void registerQueue(String queueName) throws MessagingException {}
    public void commit() throws MessagingException {}
    public void rollback() throws MessagingException {}
    public ITextMessage createTextMessage() throws MessagingException { return null; }
    public IDataMessage createDataMessage() throws MessagingException { return null; }
    public IMessage convertMessage(IMessage message) throws MessagingException { return null; }
    public void subscribeToQueue(String queueName) throws QueueException {}
    public IMessageReader getQueueReader(String queueName) throws QueueException { return null; }
    public IMessageWriter getQueueWriter(String queueName) throws QueueException { return null; }
}
