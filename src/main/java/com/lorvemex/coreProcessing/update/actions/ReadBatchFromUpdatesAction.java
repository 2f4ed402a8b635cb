/*
 * Reads the next page of pending updates from the update server, holding at most the requested
 * batch size, and puts it in the output as the update batch. It reuses the caller's data access
 * session when one is open and otherwise opens its own, and it always works inside a transaction
 * begun here. Outcomes cover three cases: records found gives Success, an empty page gives
 * NoSuchRecord and a lock error gives RecordLocked; any other failure becomes a
 * UIProcessException. The finally block commits or rolls back, and it closes only a session that
 * this method opened.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseLockException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.PageInfo;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.update.IUpdateServer;
import com.lorvemex.coreProcessing.update.Update;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.List;

/**
 * The ReadBatchFromUpdatesAction reads a batch from the next updates
 * 
 * 
 */
@Inputs({
        // Although this input is declared required, execute falls back to DEFAULT_BATCH_SIZE when
        // it is missing or null.
        @Input(name = "lorvemex.coreProcessing.BatchSize", type = Integer.class, required = true) })
@Outputs({ @Output(name = "lorvemex.coreProcessing.UpdateBatch", type = List.class) })
@Outcomes({ "Success", "NoSuchRecord",
        "RecordLocked" })
public class ReadBatchFromUpdatesAction implements IUIAction {
    /**
     * A serial ID for serializable objects
     */
    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(ReadBatchFromUpdatesAction.class.getName());

    /** The batch size to use if none specified */
    public static int DEFAULT_BATCH_SIZE = 10;

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.core.application.process.IApplicationProcessAction#execute
     * (com.lorvemex.core.application.process.IApplicationProcessData,
     * com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException {

        // DEFAULT_BATCH_SIZE is public and not final, so a change at runtime affects every
        // instance; with no input the page holds up to 10 rows, and with an input of 25 it holds
        // up to 25.
        int batchSize = DEFAULT_BATCH_SIZE;

        if (inputData.containsNotNullData(CoreProcessingDataTypes.BATCH_SIZE_DATA)) {
            batchSize = (Integer) inputData.getData(CoreProcessingDataTypes.BATCH_SIZE_DATA);
        }

        // clear the batch if it has already been defined
        List<IKeyedListElement> lastBatch = null;
        if (inputData.containsNotNullData(CoreProcessingDataTypes.UPDATE_BATCH_DATA)) {
            lastBatch = (List<IKeyedListElement>) inputData
                    .getData(CoreProcessingDataTypes.UPDATE_BATCH_DATA);
            // The earlier batch list is emptied in place, so anything still holding it sees an
            // empty list, even when this run ends in NoSuchRecord and sets no new batch.
            lastBatch.clear();
        }

        boolean newSession = false;
        boolean success = false;
        IDataAccessSession session = null;
        IDataAccessTransaction transaction = null;

        try {
            // use the current session or open a new one
            if (DataAccessContext.isSessionOpen()) {
                session = DataAccessContext.getCurrentSession();
            } else {
                session = DataAccessContext.openSession();
                // Remembered so that finally closes only a session opened here and leaves a
                // caller's session open.
                newSession = true;
            }

            transaction = session.beginTransaction();

            IUpdateServer server = (IUpdateServer) EntityServerProxy
                    .getServer(Update.ENTITY_QNAME);

            IListCriteria criteria = new ListCriteria();
            criteria.setPageInfo(new PageInfo());
            // The row count caps how many pending updates listPending returns.
            criteria.getPageInfo().setRowCount(batchSize);

            List<IKeyedListElement> data = server.listPending(criteria);

            // Set before either return so that finally commits; the outcome is chosen first and
            // the commit runs after it.
            success = true;

            if (logger.isDebugEnabled()) {
                logger.log(300, "ReadBatchFromUpdatesAction:BatchSize:"
                        + data.size());
            }
            if (data.size() > 0) {
                outputData.setData(CoreProcessingDataTypes.UPDATE_BATCH_DATA, data);
                return CoreUIOutcomes.SUCCESS_OUTCOME;
            }

            // An empty page leaves the output batch unset.
            return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
        } catch (DatabaseLockException e) {
            logger.log(1000, "Update database is locked.", e);
            // success is still false here, so the transaction is rolled back before RecordLocked
            // is returned.
            return CoreUIOutcomes.RECORD_LOCKED_OUTCOME;
        } catch (Exception e) {
            throw new UIProcessException(e, "ErrorRunningAction",
                    "Failed to read from updates in.");
        } finally {
            if (transaction != null) {
                try {
                    if (success) {
                        transaction.commit();
                    } else {
                        transaction.rollback();
                    }
                } catch (Exception e) {
                    // A commit or rollback failure is only logged, so the outcome already chosen,
                    // Success included, is still returned.
                    logger.log(1000, "Failed to commit/rollback transaction.", e);
                }
            }

            // must close if we opened
            if (newSession) {
                if (session != null) {
                    try {
                        session.close();
                    } catch (Exception e) {
                        logger.log(1000, "Failed to close session.", e);
                    }
                }
            }
        }
    }
}
