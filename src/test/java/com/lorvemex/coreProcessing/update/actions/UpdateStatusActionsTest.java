/*
 * Runs the update status actions against an in-memory Derby Updates table, which is emptied before
 * each test. save stores an update with a given status and run time and returns the id it was
 * given. load reads the update back by key in its own session. element wraps an id as a keyed list
 * element for the actions that take a list. The tests cover batch selection, setting status by key
 * or by list, all-or-nothing list updates, and the release of retry-waiting updates.
 */
package com.lorvemex.coreProcessing.update.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.update.IUpdate;
import com.lorvemex.coreProcessing.update.IUpdateKey;
import com.lorvemex.coreProcessing.update.IUpdateServer;
import com.lorvemex.coreProcessing.update.Update;
import com.lorvemex.coreProcessing.update.UpdateKey;
import com.lorvemex.coreProcessing.updateNotification.UpdateNotification;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

class UpdateStatusActionsTest {
    private static final String KEY = "lorvemex.coreUI.Key";
    private static final String LIST = "lorvemex.coreUI.List";
    private static final String BATCH = "lorvemex.coreProcessing.UpdateBatch";
    /**
     * One hour in milliseconds, used for run times ahead of now.
     */
    private static final long HOUR = 3600 * 1000L;

    @BeforeEach
    void emptyUpdatesTable() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:updateStatusActions;create=true");
        Host.boot();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            ((IDBConnection) session.getConnection()).createStatement().executeUpdate("DELETE FROM Updates");
        }
    }

    @Test
    void batchHoldsOnlyDueRunnableUpdates() throws Exception {
        String action = ReadBatchFromUpdatesAction.class.getName();
        // An empty table gives the NoSuchRecord outcome, not an empty batch.
        assertEquals("NoSuchRecord", Host.runAction(action, Map.of("lorvemex.coreProcessing.BatchSize", "10")).getOutcome());

        // Only a pending update with no run time is due. The retry update is not selected, and the
        // pending one set 24 hours ahead is not due yet.
        long due = save(IUpdate.STATUS_PENDING, null);
        save(IUpdate.STATUS_RETRY, null);
        save(IUpdate.STATUS_PENDING, new Date(System.currentTimeMillis() + 24 * HOUR));
        // A mutable earlier batch is passed in. The action empties it and returns the due update
        // in a separate list, so the old list is empty afterwards while the result holds one
        // element.
        List<Object> lastBatch = new ArrayList<>(List.of("old"));
        Host.Result result = Host.runAction(action, Map.of("lorvemex.coreProcessing.BatchSize", "10", BATCH, lastBatch));
        assertEquals("Success", result.getOutcome());
        assertTrue(lastBatch.isEmpty());
        List<IKeyedListElement<UpdateKey>> batch = result.get(BATCH);
        assertEquals(1, batch.size());
        assertEquals(new UpdateKey(due), batch.get(0).getKey());
    }

    @Test
    void statusIsSetByKeyOrList() throws Exception {
        long id = save(IUpdate.STATUS_PENDING, null);
        // Cut to whole seconds, so the comparison with the stored value does not depend on
        // sub-second precision.
        Date runAt = new Date(System.currentTimeMillis() / 1000 * 1000 + HOUR);
        Map<String, Object> inputs = new HashMap<>(Map.of(KEY, new UpdateKey(id), "lorvemex.coreProcessing.NextApplicableRunTime", runAt));
        // Given a single Key and a run time, the retry action sets the Retry status and that
        // runAt, and raises the retry count from 0 to 1.
        assertEquals("Success", Host.runAction(MarkUpdateRetryAction.class.getName(), inputs).getOutcome());
        IUpdate update = load(id);
        assertEquals(IUpdate.STATUS_RETRY, update.getStatus());
        assertEquals(runAt, update.getRunAt());
        assertEquals(1, update.getRetryCount());

        // The cancel action takes its keys from a List of keyed elements instead of a single Key.
        Host.runAction(MarkUpdateCancelledAction.class.getName(), Map.of(LIST, List.of(element(id))));
        assertEquals(IUpdate.STATUS_CANCELLED, load(id).getStatus());

        // With neither a Key nor a List, the action throws with MissingData.
        UIProcessException missing = assertThrows(UIProcessException.class, () -> Host.runAction(MarkUpdateProcessedAction.class.getName(), Map.of()));
        assertEquals("MissingData", missing.getErrorCode());
    }

    @Test
    void aFailingKeyRollsBackTheWholeList() throws Exception {
        long id = save(IUpdate.STATUS_PENDING, null);
        // Only id is stored after the table was emptied, so id + 1000 matches no update.
        Map<String, Object> inputs = Map.of(LIST, List.of(element(id), element(id + 1000)));
        UIProcessException failed = assertThrows(UIProcessException.class, () -> Host.runAction(MarkUpdateRetryAction.class.getName(), inputs));
        assertEquals("ErrorRunningAction", failed.getErrorCode());
        // The unknown second key makes the action throw ErrorRunningAction, and the first update
        // keeps its Pending status. This shows that the list is not applied element by element.
        assertEquals(IUpdate.STATUS_PENDING, load(id).getStatus());
    }

    @Test
    void retryWaitingUpdatesAreReleasedWithTheirCountRaised() throws Exception {
        long retry = save(IUpdate.STATUS_RETRY, null);
        long retryDownloaded = save(IUpdate.STATUS_RETRY_DOWNLOADED, null);
        // Retry goes back to Pending, and RetryDownloaded goes back to Downloaded. Each retry
        // count rises from 0 to 1.
        assertEquals("Success", Host.runAction(ResetRetryDocumentsAction.class.getName(), Map.of()).getOutcome());
        assertEquals(IUpdate.STATUS_PENDING, load(retry).getStatus());
        assertEquals(1, load(retry).getRetryCount());
        assertEquals(IUpdate.STATUS_DOWNLOADED, load(retryDownloaded).getStatus());
        assertEquals(1, load(retryDownloaded).getRetryCount());
    }

    /**
     * A null runAt gives an update that is due at once. The id, read after the session closes, is
     * the one the save assigned.
     */
    private static long save(int status, Date runAt) throws Exception {
        Update update = new Update();
        UpdateNotification notification = new UpdateNotification();
        notification.setSource("S");
        update.setUpdateNotification(notification);
        update.setStatus(status);
        update.setRunAt(runAt);
        update.setDateReceived(new Date());
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            EntityServerProxy.getServer(Update.ENTITY_QNAME).save(update);
        }
        return update.getUpdateId();
    }

    private static IUpdate load(long id) throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            return ((IUpdateServer) EntityServerProxy.getServer(Update.ENTITY_QNAME)).load(new UpdateKey(id), null);
        }
    }

    /**
     * The element carries only a key and empty data.
     */
    private static IKeyedListElement<IUpdateKey> element(long id) {
        return new IKeyedListElement<IUpdateKey>() {
            public IUpdateKey getKey() { return new UpdateKey(id); }

            public Map<String, Object> getData() { return Map.of(); }
        };
    }
}
