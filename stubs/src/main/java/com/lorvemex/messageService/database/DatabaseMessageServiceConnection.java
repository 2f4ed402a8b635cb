// Stand-in for the absent framework: a connection of a client to the database message service.
package com.lorvemex.messageService.database;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;

/** Each getSession of an open connection makes a new session. */
public class DatabaseMessageServiceConnection implements IMessageServiceConnection {
    private final String clientId;
    private final IQueueProviderEndpointReference endpointRef;
    private volatile boolean open;

    public DatabaseMessageServiceConnection(String clientId, IQueueProviderEndpointReference endpointRef) {
        this.clientId = clientId;
        this.endpointRef = endpointRef;
    }

    public IQueueProviderEndpointReference getEndpointReference() { return endpointRef; }
    public String getClientId() { return clientId; }
    public void open() throws MessagingException { open = true; }
    public void close() throws MessagingException { open = false; }

    public IMessageServiceSession getSession() throws MessagingException { return getSession(AcknowledgementMethod.AUTO_ACKNOWLEDGE); }

    public IMessageServiceSession getSession(AcknowledgementMethod acknowledgementMethod) throws MessagingException {
        if (!open) {
            throw new MessagingException("ConnectionClosed", "The connection of " + clientId + " is not open");
        }
        return new DatabaseMessageServiceSession(this, acknowledgementMethod);
    }
}
