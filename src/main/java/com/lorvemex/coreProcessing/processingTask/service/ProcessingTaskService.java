/*
 * Inserts one processing task through the entity server registered for
 * ProcessingTask.ENTITY_QNAME, inside the caller's open data-access session if there is one,
 * otherwise inside a session it opens and closes itself.
 */
package com.lorvemex.coreProcessing.processingTask.service;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.utilities.XMLException;
import com.lorvemex.coreProcessing.processingTask.IProcessingTask;
import com.lorvemex.coreProcessing.processingTask.IProcessingTaskServer;
import com.lorvemex.coreProcessing.processingTask.ProcessingTask;

public class ProcessingTaskService implements IProcessingTaskService
{
    @Override
    public void insertProcessingTask(IProcessingTask processingTask) throws XMLException
    {
        // Records whether this call opened the session, so that the finally block closes only a
        // session this method owns and leaves a caller's session open.
        boolean newSession = false;
        IDataAccessSession session = null;
        try
        {
            if (DataAccessContext.isSessionOpen())
            {
                session = DataAccessContext.getCurrentSession();
            }
            else
            {
                session = DataAccessContext.openSession();
                newSession = true;
            }
            // The server is looked up on each call by the entity's qualified name and cast to the
            // processing-task server type, so a server registered under that name with another
            // type fails here with a ClassCastException.
            IProcessingTaskServer processingTaskServer =
                    (IProcessingTaskServer) EntityServerProxy.getServer(ProcessingTask.ENTITY_QNAME);
            processingTaskServer.insert(processingTask);
        }
        catch (Exception e)
        {
            // Any failure, whether from opening the session, looking up the server or the insert
            // itself, is rethrown as one ServiceException with the original as its cause.
            throw new ServiceException("ServiceCallFailed", "Exception while inserting processing task", e);
        }
        finally
        {
            if (newSession)
            {
                DatabaseUtils.safeClose(session);
            }
        }

    }
}
