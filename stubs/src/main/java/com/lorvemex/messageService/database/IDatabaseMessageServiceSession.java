// Stand-in for the absent framework: a session on the database message service, with its data-access session.
package com.lorvemex.messageService.database;

import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;

public interface IDatabaseMessageServiceSession extends IMessageServiceSession {
    IDataAccessSession getDataAccessSession();
    void registerQueue(String queueName) throws MessagingException;
}
