// Stand-in for the absent framework: a client's connection to a message service.
package com.lorvemex.messageService;

import com.lorvemex.core.queues.connection.IQueueConnection;

public interface IMessageServiceConnection extends IQueueConnection {
    String getClientId();
    void open() throws MessagingException;
    void close() throws MessagingException;
    IMessageServiceSession getSession() throws MessagingException;
    IMessageServiceSession getSession(AcknowledgementMethod acknowledgementMethod) throws MessagingException;
}
