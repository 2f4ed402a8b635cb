// Stand-in for the absent framework: a message-service session over its own database session and transaction.
package com.lorvemex.messageService.database;

import com.lorvemex.core.database.CrossTxDataAccessContext;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.BaseMessageServiceSession;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;
import com.lorvemex.messageService.database.messageStore.MessageStoreDBServer;
import com.lorvemex.messageService.message.IDataMessage;
import com.lorvemex.messageService.message.IMessage;
import com.lorvemex.messageService.message.IReceipt;
import com.lorvemex.messageService.message.ITextMessage;

/**
 * Work done through the session's readers and writers is one transaction, ended by commit or
 * rollback (a new one then begins); closing the session rolls back what was not committed.
 * Subclasses give the readers (with the acknowledgement method the session was opened with), writers, messages and the message store.
 */
public abstract class DatabaseMessageServiceSession extends BaseMessageServiceSession implements IDatabaseMessageServiceSession {
    private final IMessageServiceConnection connection;
    private final AcknowledgementMethod acknowledgementMethod;
    private IDataAccessSession dataAccessSession;
    private IDataAccessTransaction transaction;

    public DatabaseMessageServiceSession(IMessageServiceConnection connection, AcknowledgementMethod acknowledgementMethod) throws MessagingException {
        this.connection = connection;
        this.acknowledgementMethod = acknowledgementMethod;
        try {
            // A session apart from the thread's; the thread keeps the one it had.
            IDataAccessSession current = DataAccessContext.isSessionOpen() ? DataAccessContext.getCurrentSession() : null;
            dataAccessSession = DataAccessContext.getSession();
            CrossTxDataAccessContext.setCurrentSession(current);
            transaction = dataAccessSession.beginTransaction();
        } catch (DatabaseException e) {
            throw new MessagingException(e, "FailedToConnectToServiceProvider", "Failed to open a database session");
        }
        if (connection instanceof DatabaseMessageServiceConnection)
            ((DatabaseMessageServiceConnection) connection).addSession(this);
    }

    protected IMessageServiceConnection getConnection() { return connection; }

    protected AcknowledgementMethod getAcknowledgementMethod() { return acknowledgementMethod; }

    protected IMessageStoreServer getMessageStoreServer() throws MessagingException {
        throw new MessagingException("FailedToConnectToServiceProvider", "This session has no message store");
    }

    /** This store keeps no receipts. */
    protected IReceipt createReceiptMessage() throws MessagingException {
        throw new MessagingException("UnsupportedMessageType", "Receipts are not supported by this message service");
    }

    public IDataAccessSession getDataAccessSession() { return dataAccessSession; }

    /** Every queue of the session shares its one transaction; there is nothing to record. */
    public void registerQueue(String queueName) throws MessagingException { }

    public synchronized void commit() throws MessagingException {
        end(true);
    }

    public synchronized void rollback() throws MessagingException {
        end(false);
    }

    private void end(boolean commit) throws MessagingException {
        try {
            if (commit)
                transaction.commit();
            else
                transaction.rollback();
            transaction = dataAccessSession.beginTransaction();
        } catch (DatabaseException e) {
            throw new MessagingException(e, commit ? "FailedToCommit" : "FailedToRollback", "Failed to end the session's transaction");
        }
    }

    synchronized void close() throws MessagingException {
        if (dataAccessSession == null)
            return;
        try {
            transaction.rollback();
            dataAccessSession.close();
        } catch (DatabaseException e) {
            throw new MessagingException(e, "FailedToClose", "Failed to close the session");
        } finally {
            dataAccessSession = null;
        }
    }

    /** A copy of a text or data message made by this session, initialised from the original. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public IMessage convertMessage(IMessage message) throws MessagingException {
        IMessage converted;
        if (message instanceof ITextMessage)
            converted = createTextMessage();
        else if (message instanceof IDataMessage)
            converted = createDataMessage();
        else
            throw new MessagingException("UnsupportedMessageType", "The message " + message + " type is unsupported.");
        converted.initialise(message);
        return converted;
    }

    public void subscribeToQueue(String queueName) throws QueueException {
        IMessageStoreServer store = getMessageStoreServer();
        run(() -> { ((MessageStoreDBServer<?, ?>) store).subscribe(getConnection().getClientId(), queueName); return null; });
    }

    /** Database work of this session's queues, run on its database session in whatever thread calls. */
    public synchronized <T> T run(Work<T> work) throws QueueException {
        try {
            IDataAccessSession previous = CrossTxDataAccessContext.setCurrentSession(dataAccessSession);
            try {
                return work.run();
            } finally {
                CrossTxDataAccessContext.setCurrentSession(previous);
            }
        } catch (DatabaseException e) {
            throw new MessagingException(e, e.getErrorCode(), e.getMessage());
        }
    }

    public interface Work<T> {
        T run() throws DatabaseException;
    }
}
