/*
 * Asks the update server to reset its retry updates inside a transaction begun on the caller's
 * current session. Unlike ReadBatchFromUpdatesAction it never opens a session of its own, so one
 * must already be open. A lock error yields RecordLocked after a rollback, database and
 * server-lookup errors become DatabaseError exceptions, and a normal run commits. A failed commit
 * turns the Success outcome into a UIProcessException thrown from the finally block.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseLockException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.update.IUpdateServer;
import com.lorvemex.coreProcessing.update.Update;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * The ResetRetryDocumentsAction action asks the update server to reset its retry updates.
 */
@Inputs({})
@Outputs({})
@Outcomes({ "Success", "RecordLocked" })
public class ResetRetryDocumentsAction extends UpdateStatusUpdateAction implements IUIAction {

    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger
            .getLogger(ResetRetryDocumentsAction.class.getName());

    /*
     * (non-Javadoc)
     *
     * @see com.lorvemex.core.application.process.IApplicationProcessAction#execute
     * (com.lorvemex.core.application.process.IApplicationProcessData,
     * com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws ApplicationProcessException,
            UIProcessException {

        // Drives the finally block: true commits and false rolls back.
        boolean success = false;
        IDataAccessSession session = null;
        IDataAccessTransaction transaction = null;

        try {

            // The session is neither opened nor closed here; its lifetime belongs to the caller.
            session = DataAccessContext.getCurrentSession();
            transaction = session.beginTransaction();

            // open update server
            IUpdateServer updateServer = (IUpdateServer) EntityServerProxy
                    .getServer(Update.ENTITY_QNAME);

            // reset the retry updates
            updateServer.resetRetryUpdates();

            // Set only after resetRetryUpdates returns, so any exception it throws leads to a
            // rollback.
            success = true;
            return CoreUIOutcomes.SUCCESS_OUTCOME;

        } catch (DatabaseLockException e) {
            logger.log(1000, "Inbound documents database is locked.", e);
            // Returned rather than thrown, so the process can route on RecordLocked; finally rolls
            // back first.
            return CoreUIOutcomes.RECORD_LOCKED_OUTCOME;

        } catch (DatabaseException e) {
            // Database and unknown-server errors share the DatabaseError code and message, and the
            // original exception is kept as the cause.
            throw new UIProcessException(e, "DatabaseError",
                "Failed to reset retry documents.");

        } catch (UnknownServerException e) {
            throw new UIProcessException(e, "DatabaseError",
                "Failed to reset retry documents.");

        } finally {
            // commit on success, otherwise roll back
            try {
                if (success) {
                    transaction.commit();
                } else {
                    transaction.rollback();
                }
            } catch (Exception e) {
                // Rollback failures here are only logged, so they do not hide the outcome or the
                // exception already leaving the try block. A failed commit is reported as an error.
                logger.log(1000,
                    "Failed to commit/rollback transaction.", e);
                if (success) {
                    // Throwing from finally discards the Success outcome returned in the try
                    // block, so the caller sees the commit failure.
                    throw new UIProcessException(e, "DatabaseError",
                        "Failed to reset retry documents.");
                }
            }
        }
    }
}
