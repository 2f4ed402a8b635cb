/*
 * Reports export progress into a persisted scheduled-job progress record and tells the exporter
 * whether to keep reporting. continueSendingProgress loads the owning scheduled job in its own
 * short transaction. It stops reporting when the job is expired, cancelled or failed, when
 * cancellation has been requested, or when the check fails; once false, the result stays false.
 * Each update method opens a cross-transaction session, loads the progress record under a read
 * lock, sets one count, saves, and commits or rolls back on its own. Without a key set through
 * setScheduledJobProgressKey, the updates do nothing and continueSendingProgress returns true.
 */
package com.lorvemex.coreProcessing.data.exporter.listeners;

import com.lorvemex.core.data.exporter.listeners.IProgressListener;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.el.CoreApplicationProcessFunctionMapper;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJobProgress.IScheduledJobProgress;
import com.lorvemex.coreProcessing.scheduledJobProgress.IScheduledJobProgressKey;
import com.lorvemex.coreProcessing.scheduledJobProgress.IScheduledJobProgressServer;
import com.lorvemex.coreProcessing.scheduledJobProgress.ScheduledJobProgress;

public class ScheduledJobProgressListener implements IProgressListener
{
    private static Logger logger = Logger.getLogger(ScheduledJobProgressListener.class.getName());
    private        IScheduledJobProgressKey scheduledJobProgressKey;
    /**
     * Starts true and only continueSendingProgress clears it; it is never reset, so every later
     * check and count update is skipped.
     */
    private        boolean                  shouldProgressBeSent = true;

    public IScheduledJobProgressKey getScheduledJobProgressKey()
    {
        return scheduledJobProgressKey;
    }

    public void setScheduledJobProgressKey(IScheduledJobProgressKey scheduledJobProgressKey)
    {
        this.scheduledJobProgressKey = scheduledJobProgressKey;
    }

    @Override
    public boolean continueSendingProgress()
    {
        if (shouldProgressBeSent)
        {
            // The database is consulted only while reporting is still on, so no job is loaded
            // after reporting has stopped.
            shouldProgressBeSent = checkIfProgressShouldBeSent();
        }
        return shouldProgressBeSent;
    }

    private boolean checkIfProgressShouldBeSent()
    {
       // With no progress record to tie to a job there is nothing to check.
       if (CoreApplicationProcessFunctionMapper.isEmpty(scheduledJobProgressKey))
       {
           //persisted job progress is not available at all, just send the progress
           return true;
       }

       IDataAccessTransaction transaction = null;
       // transaction is declared outside the try so the catch can roll it back; the session itself
       // is closed by try-with-resources.
       try (IDataAccessSession session = DataAccessContext.getCrossTxSession())
       {
           transaction = session.beginTransaction();

           IScheduledJobServer                                        scheduledJobServer = (IScheduledJobServer) EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME);
           IScheduledJob scheduledJob = scheduledJobServer.load(scheduledJobProgressKey.getScheduledJobKey(), LockType.READ_LOCK_NO_CACHE);

           // Committed as soon as the job is read, before its status is examined.
           DatabaseUtils.safeCommit(transaction);

           switch (scheduledJob.getStatus())
           {
               // These statuses throw InvalidData, which the catch below logs and turns into
               // false, so they also stop reporting.
               case QUEUED:
               case QUEUED_FOR_RETRY:
               case SUCCESSFUL:
                   throw new DatabaseException("InvalidData");
               case EXPIRED:
               case CANCELLED:
               case FAILED:
                   return false;
               default:
                   // Any other status keeps reporting unless a cancellation has been requested on
                   // the job.
                   return !scheduledJob.getCancelRequested();
           }
       }
       catch (DatabaseException | UnknownServerException e)
       {
           // Every failure answers false, and through the latch this stops all further progress
           // for this listener.
           logger.log(1000, "Error checking job progress status", e);
           DatabaseUtils.safeRollback(transaction);
           return false;
       }
    }

    @Override
    public void updateJobProgressTotalCount(Long totalCount)
    {
        // Relies on the flag set by continueSendingProgress, so updates stop once it has returned
        // false.
        if (!shouldProgressBeSent)
        {
            //no need for further updates.
            return;
        }

        if (CoreApplicationProcessFunctionMapper.isEmpty(scheduledJobProgressKey))
        {
            //no scheduled job progress key, nothing to update
            return;
        }

        // A null or empty total is skipped rather than written over a stored count.
        if (CoreApplicationProcessFunctionMapper.isEmpty(totalCount))
        {
            //nothing to update
            return;
        }

        IScheduledJobProgress scheduledJobProgress = null;
        IDataAccessTransaction transaction = null;
        try (IDataAccessSession session = DataAccessContext.getCrossTxSession())
        {
            transaction = session.beginTransaction();
            IScheduledJobProgressServer scheduledJobProgressServer = (IScheduledJobProgressServer) EntityServerProxy.getServer(ScheduledJobProgress.ENTITY_QNAME);

            // When no record is found nothing is saved, but the transaction is still committed.
            scheduledJobProgress = scheduledJobProgressServer.load(scheduledJobProgressKey, LockType.READ_LOCK);
            if (null != scheduledJobProgress)
            {
                scheduledJobProgress.setTotalCount(totalCount);
                scheduledJobProgressServer.save(scheduledJobProgress);
            }

            DatabaseUtils.safeCommit(transaction);
        }
        catch (DatabaseException | PropertyValidationException | UnknownServerException e)
        {
            // Errors are only logged and rolled back; a failed progress write never reaches the
            // exporter.
            logger.log(1000, "Error updating job progress total count", e);
            DatabaseUtils.safeRollback(transaction);
        }
    }

    /**
     * Same steps as updateJobProgressTotalCount, but it writes the current count.
     */
    @Override
    public void updateJobProgressCurrentCount(Long currentCount)
    {
        if (!shouldProgressBeSent)
        {
            //no need for further updates.
            return;
        }

        if (CoreApplicationProcessFunctionMapper.isEmpty(scheduledJobProgressKey))
        {
            //no scheduled job progress key, nothing to update
            return;
        }

        if (CoreApplicationProcessFunctionMapper.isEmpty(currentCount))
        {
            //nothing to update
            return;
        }

        IScheduledJobProgress scheduledJobProgress = null;
        IDataAccessTransaction transaction = null;
        try (IDataAccessSession session = DataAccessContext.getCrossTxSession())
        {
            transaction = session.beginTransaction();
            IScheduledJobProgressServer scheduledJobProgressServer = (IScheduledJobProgressServer) EntityServerProxy.getServer(ScheduledJobProgress.ENTITY_QNAME);

            // As with the total count, a missing record is skipped and the transaction still
            // commits.
            scheduledJobProgress = scheduledJobProgressServer.load(scheduledJobProgressKey, LockType.READ_LOCK);
            if (null != scheduledJobProgress)
            {
                scheduledJobProgress.setCurrentCount(currentCount);
                scheduledJobProgressServer.save(scheduledJobProgress);
            }

            DatabaseUtils.safeCommit(transaction);
        }
        catch (DatabaseException | PropertyValidationException | UnknownServerException e)
        {
            // Best effort: a failure is logged and rolled back, and the export is not interrupted.
            logger.log(1000, "Error updating job progress current count", e);
            DatabaseUtils.safeRollback(transaction);
        }
    }
}
