// Stand-in for the absent framework: a session on a message service: messages, readers, writers and one transaction.
package com.lorvemex.messageService;

import com.lorvemex.core.queues.QueueException;
import com.lorvemex.messageService.message.IDataMessage;
import com.lorvemex.messageService.message.IMessage;
import com.lorvemex.messageService.message.ITextMessage;

public interface IMessageServiceSession {
    void commit() throws MessagingException;
    void rollback() throws MessagingException;
    ITextMessage createTextMessage() throws MessagingException;
    IDataMessage createDataMessage() throws MessagingException;
    IMessage convertMessage(IMessage message) throws MessagingException;
    void subscribeToQueue(String queueName) throws QueueException;
    IMessageReader getQueueReader(String queueName) throws QueueException;
    IMessageWriter getQueueWriter(String queueName) throws QueueException;
}
