/*
 * Boots the host against an in-memory Derby database, saves two change sets and back-dates one of
 * them with plain SQL. It then runs the purge action for the change set entity and checks that
 * only the back-dated row is removed and that one item is reported. A second run with no entity
 * name or namespace must throw with the MissingData error code. The setup, the purge and the
 * existence checks each open their own data access session.
 */
package com.lorvemex.coreProcessing.purge.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.changeSet.ChangeSet;
import com.lorvemex.coreProcessing.changeSet.ChangeSetKey;
import com.lorvemex.coreProcessing.changeSet.IChangeSetServer;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

class PurgeActionTest {
    private static final String ACTION = PurgeAction.class.getName();

    @Test
    void purgesTheEntityRowsOlderThanThePurgeDays() throws Exception {
        // The URL is set before Host.boot so the boot uses this in-memory database; create=true
        // makes Derby build it on first connection.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:purgeAction;create=true");
        Host.boot();
        IChangeSetServer server = (IChangeSetServer) EntityServerProxy.getServer(ChangeSet.ENTITY_QNAME);
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            // Both rows get the current time when saved; only OLD is aged below, so NEW is the row
            // that must survive the purge.
            for (String id : new String[] { "OLD", "NEW" }) {
                ChangeSet changeSet = new ChangeSet();
                changeSet.setChangeSetId(id);
                server.save(changeSet);
            }
            try (PreparedStatement age = ((IDBConnection) session.getConnection())
                    .prepareStatement("UPDATE ChangeSets SET LastUpdated = ? WHERE ChangeSetId = ?", false)) {
                // Two days back is 2 × 24 × 3600 × 1000 = 172,800,000 ms, so OLD is past the
                // one-day PurgeDays limit while NEW, saved moments ago, is not.
                age.setTimestamp(1, new Timestamp(System.currentTimeMillis() - 2L * 24 * 3600 * 1000));
                age.setString(2, "OLD");
                age.executeUpdate();
            }
        }

        // The entity is named by its local name and namespace, and PurgeDays is passed as text
        // rather than a number.
        Host.Result result = Host.runAction(ACTION, Map.of("lorvemex.coreUI.EntityName", "changeSet",
            "lorvemex.coreUI.EntityNamespace", "http://www.lorvemex.com/core", "lorvemex.coreProcessing.PurgeDays", "1"));
        assertEquals("Success", result.getOutcome());
        // One row, OLD, is expected to be removed.
        assertEquals(Integer.valueOf(1), result.get("lorvemex.coreProcessing.ItemsAffected"));
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            assertFalse(server.checkExists(new ChangeSetKey("OLD")));
            assertTrue(server.checkExists(new ChangeSetKey("NEW")));
        }

        // Without the entity name and namespace the action throws instead of returning a failure
        // outcome.
        UIProcessException missing = assertThrows(UIProcessException.class,
            () -> Host.runAction(ACTION, Map.of("lorvemex.coreProcessing.PurgeDays", "1")));
        assertEquals("MissingData", missing.getErrorCode());
    }
}
