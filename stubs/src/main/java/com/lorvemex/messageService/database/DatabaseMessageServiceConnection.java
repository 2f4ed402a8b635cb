// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.database;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;

public class DatabaseMessageServiceConnection implements IMessageServiceConnection {
    public DatabaseMessageServiceConnection() { }
    public DatabaseMessageServiceConnection(String clientId, IQueueProviderEndpointReference endpointRef) { }
    public IQueueProviderEndpointReference getEndpointReference() { return null; }
    public String getClientId() { return null; }
    public void open() throws MessagingException {}
    public void close() throws MessagingException {}
    public IMessageServiceSession getSession() throws MessagingException { return null; }
    public IMessageServiceSession getSession(AcknowledgementMethod acknowledgementMethod) throws MessagingException { return null; }
}
