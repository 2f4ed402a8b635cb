/*
 * Boots the host on an in-memory database and drives the change set server directly: saving,
 * filtered listing with its list data, and purging by last update time. All three rows are saved
 * at test time, so the test backdates one row's LastUpdated with SQL in a committed transaction
 * before purging. It then checks which rows survive.
 */
package com.lorvemex.coreProcessing.changeSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.listFilters.MatchTextValueFilter;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;

import host.Host;

class ChangeSetDBServerTest {
    /**
     * Number of milliseconds in one day.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @BeforeAll
    static void database() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:changeSetServer;create=true");
        Host.boot();
    }

    @Test
    void storesListsAndPurgesChangeSets() throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IChangeSetServer server = (IChangeSetServer) EntityServerProxy.getServer(ChangeSet.ENTITY_QNAME);
            Date start = new Date(System.currentTimeMillis() - 3 * DAY);
            Date end = new Date(System.currentTimeMillis() - DAY);
            server.save(changeSet("CS-1", ChangeSetStatus.CLOSED, start, end));
            server.save(changeSet("CX-2", ChangeSetStatus.CLOSED, start, end));
            server.save(changeSet("CS-3", ChangeSetStatus.OPEN, start, null));

            ListCriteria criteria = new ListCriteria();
            // The status filter and a STARTS_WITH id filter both apply, so only CS-1 is left: CX-2
            // fails the prefix and CS-3 is open.
            criteria.getFilters().add(new TextValueFilter(IChangeSetServer.FILTER_STATUS, "CLOSED"));
            MatchTextValueFilter id = new MatchTextValueFilter(IChangeSetServer.FILTER_CHANGE_SET_ID, "CS-");
            id.setComparisonOperator(ComparisonOperators.STARTS_WITH);
            criteria.getFilters().add(id);
            List<IKeyedListElement> list = server.listAll(criteria);
            assertEquals(1, list.size());
            assertEquals(new ChangeSetKey("CS-1"), list.get(0).getKey());
            Map<String, Object> data = list.get(0).getData();
            // The list data has eight entries, one for each property checked below; the last
            // broadcast time is null because it was never set.
            assertEquals(8, data.size());
            assertEquals("CS-1", data.get(IChangeSet.PROPERTY_CHANGE_SET_ID));
            assertEquals("CLOSED", data.get(IChangeSet.PROPERTY_STATUS));
            assertEquals("Name CS-1", data.get(IChangeSet.PROPERTY_NAME));
            assertEquals("ann", data.get(IChangeSet.PROPERTY_OWNER));
            assertEquals(Boolean.TRUE, data.get(IChangeSet.PROPERTY_MANUAL));
            assertEquals(start, data.get(IChangeSet.PROPERTY_START_DATE_TIME));
            assertEquals(end, data.get(IChangeSet.PROPERTY_END_DATE_TIME));
            assertEquals(null, data.get(IChangeSet.PROPERTY_LAST_BROADCAST_DATE_TIME));

            // Only CS-1's LastUpdated is moved two days back; CX-2 and CS-3 keep their save time.
            IDataAccessTransaction tx = session.beginTransaction();
            try (PreparedStatement age = ((IDBConnection) session.getConnection())
                    .prepareStatement("UPDATE ChangeSets SET LastUpdated = ? WHERE ChangeSetId = ?", false)) {
                age.setTimestamp(1, new java.sql.Timestamp(System.currentTimeMillis() - 2 * DAY));
                age.setString(2, "CS-1");
                age.executeUpdate();
            }
            tx.commit();
            // A cutoff one day back removes only rows last updated before it, so exactly CS-1 goes
            // and purge returns 1. Reloading CS-3 as OPEN shows that the rows left behind are
            // intact.
            assertEquals(1, server.purge(new Date(System.currentTimeMillis() - DAY)));
            assertFalse(server.checkExists(new ChangeSetKey("CS-1")));
            assertTrue(server.checkExists(new ChangeSetKey("CX-2")));
            assertEquals(ChangeSetStatus.OPEN, server.load(new ChangeSetKey("CS-3"), LockType.READ_LOCK).getStatus());
        }
    }

    /**
     * Every change set gets owner ann and manual true, and its name comes from the id, so CS-1
     * gives Name CS-1.
     */
    private static ChangeSet changeSet(String id, ChangeSetStatus status, Date start, Date end) {
        ChangeSet changeSet = new ChangeSet();
        changeSet.setChangeSetId(id);
        changeSet.setName("Name " + id);
        changeSet.setOwner("ann");
        changeSet.setManual(true);
        changeSet.setStatus(status);
        changeSet.setStartDateTime(start);
        changeSet.setEndDateTime(end);
        return changeSet;
    }
}
