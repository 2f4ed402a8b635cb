package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.update.IUpdate;
import com.lorvemex.coreProcessing.update.IUpdateKey;
import com.lorvemex.coreProcessing.update.IUpdateServer;
import com.lorvemex.coreProcessing.update.Update;

import java.util.Date;
import java.util.List;

/**
 * This abstract superclass enables actions to simply mutate the status of an update or list of
 * updates.
 */
public abstract class UpdateStatusUpdateAction {

    /** This class's logger. */
    private static Logger logger = Logger.getLogger(UpdateStatusUpdateAction.class.getName());

    /**
     * Mutates the status of an update or list of
     * updates. Either an Entity Key or a list of records can be provided. If the latter, these records
     * must have entity keys which use the IKeyedListElement.
     *
     * @param updateKey
     *            [in] - the singular update to modify
     * @param list
     *            [in] - the list of updates to modify
     * @param newStatus
     *            [in] - the new status to attach to the update(s);
     * 
     */
    protected void updateStatus(IUpdateKey updateKey, List<IKeyedListElement<IUpdateKey>> list,
            int newStatus) throws DatabaseException,
            UnknownServerException {
        // A status of -1 means no prohibited existing status, and the run at time is left null.
        updateStatus(updateKey, list, newStatus, null, IUpdate.STATUS_DONT_CARE);
    }

    /**
     * Mutates the status of an update or list of
     * updates. Either an Entity Key or a list of records can be provided. If the latter, these records
     * must have entity keys which use the IKeyedListElement.
     *
     * @param updateKey
     *            [in] - the singular update to modify
     * @param list
     *            [in] - the list of updates to modify
     * @param newStatus
     *            [in] - the new status to attach to the update(s);
     * @param runAtTime
     *            [in] - the run at time passed to the server with the new status, may be null
     * 
     */
    protected void updateStatus(IUpdateKey updateKey, List<IKeyedListElement<IUpdateKey>> list,
            int newStatus, Date runAtTime) throws DatabaseException,
            UnknownServerException {
        // A status of -1 selects the plain setStatus overload with no existing-status check.
        updateStatus(updateKey, list, newStatus, runAtTime, IUpdate.STATUS_DONT_CARE);
    }

    /**
     * Mutates the status of an update or list of
     * updates. Either an Entity Key or a list of records can be provided. If the latter, these records
     * must have entity keys which use the IKeyedListElement.
     *
     * @param updateKey
     *            [in] - the singular update to modify
     * @param list
     *            [in] - the list of updates to modify
     * @param newStatus
     *            [in] - the new status to attach to the update(s);
     * @param runAtTime
     *            [in] - the run at time passed to the server with the new status, may be null
     * @param prohibitedExistingStatus
     *            [in] - only update document if the status is not this status, should be set to -1
     *            if not used
     * 
     */
    protected void updateStatus(IUpdateKey updateKey, List<IKeyedListElement<IUpdateKey>> list,
            int newStatus, Date runAtTime, int prohibitedExistingStatus) throws DatabaseException,
            UnknownServerException {

        // One of updateKey or list must be non-null. When both are given, only the key is updated.
        IDataAccessSession session = null;
        IDataAccessTransaction transaction = null;
        boolean newSession = false;
        boolean success = false;

        try {
            // use the current session or open a new one
            if (DataAccessContext.isSessionOpen()) {
                session = DataAccessContext.getCurrentSession();
            } else {
                session = DataAccessContext.openSession();
                newSession = true;
            }

            // All status changes share this one transaction. If any setStatus fails, the earlier
            // changes in the list are rolled back with it.
            transaction = session.beginTransaction();

            IUpdateServer server = (IUpdateServer) EntityServerProxy.getServer(Update.ENTITY_QNAME);

            if (updateKey != null) {
                // The -1 sentinel picks the unconditional overload, so -1 itself can never act as
                // a prohibited status.
                if (prohibitedExistingStatus == IUpdate.STATUS_DONT_CARE) {
                    server.setStatus(updateKey, newStatus, runAtTime);
                } else {
                    server.setStatus(updateKey, newStatus, runAtTime, prohibitedExistingStatus);
                }
            } else {
                // An empty list changes nothing and still commits.
                for (IKeyedListElement<IUpdateKey> elem : list) {
                    if (prohibitedExistingStatus == IUpdate.STATUS_DONT_CARE) {
                        server.setStatus(elem.getKey(), newStatus, runAtTime);
                    } else {
                        server.setStatus(elem.getKey(), newStatus, runAtTime,
                                prohibitedExistingStatus);
                    }
                }
            }

            success = true;
        } catch (DatabaseException e) {
            // Database errors are logged and rethrown unchanged. UnknownServerException passes
            // through unlogged but still causes a rollback.
            logger.log(1000, "Database error updating status", e);
            throw e;
        } finally {
            // The transaction commits only when every setStatus call returned normally.
            if (success) {
                DatabaseUtils.safeCommit(transaction);
            } else {
                DatabaseUtils.safeRollback(transaction);
            }

            if (newSession) {
                DatabaseUtils.safeClose(session);
            }
        }
    }
}
