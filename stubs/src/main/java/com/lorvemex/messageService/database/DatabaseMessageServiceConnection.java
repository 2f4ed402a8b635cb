// Stand-in for the absent framework: a connection to a message service kept in the database; it closes the sessions it gave out.
package com.lorvemex.messageService.database;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;
import java.util.ArrayList;
import java.util.List;

/** Subclasses make the sessions (getSession); each session registers itself here. */
public abstract class DatabaseMessageServiceConnection implements IMessageServiceConnection {
    private final String clientId;
    private final IQueueProviderEndpointReference endpointRef;
    private final List<DatabaseMessageServiceSession> sessions = new ArrayList<>();

    public DatabaseMessageServiceConnection(String clientId, IQueueProviderEndpointReference endpointRef) {
        this.clientId = clientId;
        this.endpointRef = endpointRef;
    }

    public IQueueProviderEndpointReference getEndpointReference() { return endpointRef; }

    public String getClientId() { return clientId; }

    public void open() throws MessagingException { }

    /** Closes every session of this connection; work not committed is rolled back. */
    public void close() throws MessagingException {
        List<DatabaseMessageServiceSession> open;
        synchronized (sessions) {
            open = new ArrayList<>(sessions);
            sessions.clear();
        }
        for (DatabaseMessageServiceSession session : open)
            session.close();
    }

    void addSession(DatabaseMessageServiceSession session) {
        synchronized (sessions) {
            sessions.add(session);
        }
    }

    public abstract IMessageServiceSession getSession() throws MessagingException;

    public abstract IMessageServiceSession getSession(AcknowledgementMethod acknowledgementMethod) throws MessagingException;
}
