/*
 * Boots the host on an in-memory Derby database and exercises broadcast records end to end. It
 * checks status through the broadcast service and load actions, finds the latest broadcast of a
 * predefined id, cancels an active broadcast together with its scheduled job, and lists, counts
 * and purges the broadcast tables. The setup runs once and inserts three broadcasts plus three
 * device statuses for B1, which several tests read. The cancel and list tests also add rows of
 * their own. Every direct server call runs inside an open data access session.
 */
package com.lorvemex.coreProcessing.broadcast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.listFilters.MatchTextValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.broadcast.IBroadcastDeviceStatusServer.DeviceStatusCount;
import com.lorvemex.coreProcessing.broadcast.service.BroadcastInvokeFault;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobStatus;

import host.Host;

class BroadcastRecordsTest {
    private static final String CORE = "http://www.lorvemex.com/core";

    @BeforeAll
    static void database() throws Exception {
        // The URL is set before the host boots so that the boot uses this in-memory database;
        // create=true makes the database on first use.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:broadcastRecords;create=true");
        Host.boot();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            // B1 and B2 both belong to WEEKLY, with B2 an hour later, and the last-broadcast test
            // depends on that; B3 is DAILY and the earliest.
            server(Broadcast.ENTITY_QNAME).insert(broadcast("B1", "WEEKLY", "2024-03-01 10:00:00", BroadcastJobStatus.SENDING_TO_RECIPIENTS));
            server(Broadcast.ENTITY_QNAME).insert(broadcast("B2", "WEEKLY", "2024-03-01 11:00:00", BroadcastJobStatus.SUCCESSFUL));
            server(Broadcast.ENTITY_QNAME).insert(broadcast("B3", "DAILY", "2024-03-01 09:00:00", BroadcastJobStatus.FAILED));
            // The pre-increment numbers the devices D1, D2 and D3, giving B1 exactly one sent, one
            // success and one not-subscribed row. The list test derives its counts from these
            // rows: total 3 and failed 0.
            int device = 0;
            for (int status : new int[] { BroadcastDeviceStatus.STATUS_SENT, BroadcastDeviceStatus.STATUS_SUCCESS, BroadcastDeviceStatus.STATUS_NOT_SUBSCRIBED }) {
                BroadcastDeviceStatus row = new BroadcastDeviceStatus();
                row.setBroadcastId("B1");
                row.setDeviceId("D" + ++device);
                row.setStatus(status);
                server(BroadcastDeviceStatus.ENTITY_QNAME).insert(row);
            }
        }
    }

    /**
     * This raw server lookup by entity name lets one helper insert and list any entity type.
     */
    @SuppressWarnings("rawtypes")
    static IServer server(QName entity) throws Exception { return EntityServerProxy.getServer(entity); }

    /**
     * An empty criteria lists every row. Each caller runs this inside an open session.
     */
    @SuppressWarnings("unchecked")
    static List<IKeyedListElement> listAll(QName entity) throws Exception { return server(entity).listAll(new ListCriteria()); }

    static Broadcast broadcast(String id, String predefinedId, String at, BroadcastJobStatus status) throws Exception {
        Broadcast broadcast = new Broadcast();
        broadcast.setBroadcastId(id);
        broadcast.setPredefinedBroadcastId(predefinedId);
        broadcast.setDateTimeBroadcast(Timestamp.valueOf(at));
        broadcast.setStatus(status);
        return broadcast;
    }

    /**
     * Wraps the given key XML in a core-namespace check-status request; an empty key gives a
     * request with no broadcast key at all.
     */
    private static String statusRequest(String key) {
        return "<core:checkBroadcastStatusRequest xmlns:core=\"" + CORE + "\">" + key + "</core:checkBroadcastStatusRequest>";
    }

    @Test
    void checkBroadcastStatusByServiceAndAction() throws Exception {
        String service = "com.lorvemex.coreProcessing.broadcast.service.BroadcastService";
        // The service is called by its class name and the operation name with raw XML. B1 was
        // inserted as SENDING_TO_RECIPIENTS, so the response must carry that status.
        String response = Host.callService(service, "checkBroadcastStatus",
            statusRequest("<core:broadcastKey><core:broadcastId>B1</core:broadcastId></core:broadcastKey>"));
        assertTrue(response.contains("<core:broadcastJobStatus>SENDING_TO_RECIPIENTS</core:broadcastJobStatus>"), response);
        // A request without a key is rejected with a BroadcastInvokeFault carrying
        // INVALID_REQUEST_DATA instead of returning a response.
        BroadcastInvokeFault fault = assertThrows(BroadcastInvokeFault.class, () -> Host.callService(service, "checkBroadcastStatus", statusRequest("")));
        assertEquals("INVALID_REQUEST_DATA", fault.getErrorCode());

        String action = "com.lorvemex.coreProcessing.broadcast.actions.LoadBroadcastStatusAction";
        // The action reads the key from one named input and puts the loaded status in a named
        // output. B9 was never inserted, so it yields NotFound.
        Host.Result found = Host.runAction(action, Map.of("lorvemex.coreProcessing.BroadcastKey", new BroadcastKey("B2")));
        assertEquals("Success", found.getOutcome());
        assertEquals(BroadcastJobStatus.SUCCESSFUL, found.get("lorvemex.coreProcessing.BroadcastJobStatus"));
        assertEquals("NotFound", Host.runAction(action, Map.of("lorvemex.coreProcessing.BroadcastKey", new BroadcastKey("B9"))).getOutcome());
    }

    @Test
    void lastBroadcastOfAPredefinedBroadcast() throws Exception {
        String action = "com.lorvemex.coreProcessing.broadcast.actions.LoadLastBroadcastAction";
        String input = "com.lorvemex.coreProcessing.broadcast.Broadcast.PredefinedBroadcastId";
        // WEEKLY has B1 at 10:00 and B2 at 11:00, so B2 is the latest. MONTHLY matches no
        // broadcast and yields NoSuchRecord.
        Host.Result result = Host.runAction(action, Map.of(input, "WEEKLY"));
        assertEquals("Success", result.getOutcome());
        IBroadcast last = result.get("lorvemex.coreProcessing.Broadcast");
        assertEquals("B2", last.getBroadcastId());
        assertEquals(BroadcastJobStatus.SUCCESSFUL, last.getStatus());
        assertEquals("NoSuchRecord", Host.runAction(action, Map.of(input, "MONTHLY")).getOutcome());
    }

    @Test
    void cancelAnActiveBroadcastAndItsScheduledJobs() throws Exception {
        // The job is inserted first so that its key can go into the broadcast's job map under the
        // name send.
        ScheduledJob job = new ScheduledJob();
        job.setStatus(ScheduledJobStatus.ACTIVE);
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            server(ScheduledJob.ENTITY_QNAME).insert(job);
            // The listing test expects B2 and then B1 at the head of the list, which matches
            // newest-first order by broadcast time. The 2023 dates keep these extra rows below
            // them.
            Broadcast active = broadcast("C1", "CANCEL", "2023-03-02 10:00:00", BroadcastJobStatus.SENDING_TO_RECIPIENTS);
            active.getBroadcastDetails().setScheduledJobKeyMap(new HashMap<>(Map.of("send", job.getKey())));
            server(Broadcast.ENTITY_QNAME).insert(active);
            server(Broadcast.ENTITY_QNAME).insert(broadcast("C2", "CANCEL", "2023-03-02 11:00:00", BroadcastJobStatus.SUCCESSFUL));
        }
        String action = "com.lorvemex.coreProcessing.broadcast.actions.CancelBroadcastAction";
        // The map is mutable so that the user and reason inputs can be reused while only the key
        // changes between runs.
        Map<String, Object> in = new HashMap<>(Map.of("broadcastKey", new BroadcastKey("C1"), "lorvemex.coreUI.UserId", "ops",
            "lorvemex.broadcast.CancelRequestedReason", "wrong prices"));
        // C1 is active, so it is cancelled. C2 already succeeded, which gives BroadcastNotActive,
        // and C9 does not exist, which gives the generic Fail.
        assertEquals("Success", Host.runAction(action, in).getOutcome());
        in.put("broadcastKey", new BroadcastKey("C2"));
        assertEquals("BroadcastNotActive", Host.runAction(action, in).getOutcome());
        in.put("broadcastKey", new BroadcastKey("C9"));
        assertEquals("Fail", Host.runAction(action, in).getOutcome());

        try (IDataAccessSession session = DataAccessContext.openSession()) {
            // The record is reloaded in a new session to confirm that the cancel was persisted: C1
            // has the status, flag and reason, and its linked job is cancelled with the user id
            // taken from the ops input.
            IBroadcast cancelled = (IBroadcast) server(Broadcast.ENTITY_QNAME).load(new BroadcastKey("C1"), LockType.READ_LOCK);
            assertEquals(BroadcastJobStatus.CANCELLED, cancelled.getStatus());
            assertTrue(cancelled.getCancelRequested());
            assertEquals("wrong prices", cancelled.getCancelRequestedReason());
            ScheduledJob cancelledJob = (ScheduledJob) server(ScheduledJob.ENTITY_QNAME).load(job.getKey(), LockType.READ_LOCK);
            assertEquals(ScheduledJobStatus.CANCELLED, cancelledJob.getStatus());
            assertEquals("ops", cancelledJob.getCancelRequestedByUserId());
            // The refused cancel must leave C2 unchanged, with its status still SUCCESSFUL and no
            // cancel flag set.
            IBroadcast ended = (IBroadcast) server(Broadcast.ENTITY_QNAME).load(new BroadcastKey("C2"), LockType.READ_LOCK);
            assertEquals(BroadcastJobStatus.SUCCESSFUL, ended.getStatus());
            assertFalse(ended.getCancelRequested());
        }
    }

    @Test
    void listCountAndPurgeBroadcastRecords() throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            // B1's list row carries counts derived from its device rows: total 3, success 1 and
            // unsubscribed 1. The failed count is missing rather than 0, because no row has that
            // status.
            List<IKeyedListElement> list = listAll(Broadcast.ENTITY_QNAME);
            assertEquals(new BroadcastKey("B2"), list.get(0).getKey());
            Map<String, Object> b1 = list.get(1).getData();
            assertEquals("B1", b1.get("broadcastId"));
            assertEquals("SENDING_TO_RECIPIENTS", b1.get("status"));
            assertEquals(3, ((Number) b1.get("totalCount")).intValue());
            assertEquals(1, ((Number) b1.get("successCount")).intValue());
            assertNull(b1.get("failedCount"));
            assertEquals(1, ((Number) b1.get("unsubscribedCount")).intValue());

            BroadcastDeviceStatusDBServer statuses = (BroadcastDeviceStatusDBServer) server(BroadcastDeviceStatus.ENTITY_QNAME);
            // Unlike the list data, this map holds every count key, with FAILED at 0 and SENT at 1
            // for D1. A broadcast with no device rows gives null rather than an empty map.
            Map<DeviceStatusCount, Integer> counts = statuses.getBroadcastDeviceStatusCounts("B1");
            assertEquals(Map.of(DeviceStatusCount.TOTAL, 3, DeviceStatusCount.SENT, 1, DeviceStatusCount.SUCCESS, 1,
                DeviceStatusCount.FAILED, 0, DeviceStatusCount.NOT_SUBSCRIBED, 1), counts);
            assertNull(statuses.getBroadcastDeviceStatusCounts("B9"));
            ListCriteria byBroadcast = new ListCriteria();
            // Filtering on the BroadcastId column selects B1's three device rows.
            byBroadcast.getFilters().add(new MatchTextValueFilter("BroadcastId", "B1"));
            assertEquals(3, statuses.listAll(byBroadcast).size());

            // This file status row is linked to device D1 of B1; its nested client status appears
            // in the list data under the dotted key fileStatusInfo.clientStatus.
            BroadcastDeviceFileStatus file = new BroadcastDeviceFileStatus();
            file.setBroadcastDeviceStatusKey(new BroadcastDeviceStatusKey("B1", "D1"));
            file.setReferenceFilename("prices.zip");
            file.getFileStatusInfo().setClientStatus(BroadcastClientStatus.SUCCESS);
            server(BroadcastDeviceFileStatus.ENTITY_QNAME).insert(file);
            List<IKeyedListElement> files = listAll(BroadcastDeviceFileStatus.ENTITY_QNAME);
            assertEquals(file.getKey(), files.get(0).getKey());
            assertEquals("SUCCESS", files.get(0).getData().get("fileStatusInfo.clientStatus"));
            BroadcastTarget target = new BroadcastTarget();
            target.setConnectionPointId("STORES");
            server(BroadcastTarget.ENTITY_QNAME).insert(target);
            assertEquals(new BroadcastTargetKey("STORES"), listAll(BroadcastTarget.ENTITY_QNAME).get(0).getKey());
            PredefinedBroadcast predefined = new PredefinedBroadcast();
            predefined.setPredefinedBroadcastId("WEEKLY");
            predefined.setDescription("Weekly prices");
            server(PredefinedBroadcast.ENTITY_QNAME).insert(predefined);
            List<IKeyedListElement> predefinedList = listAll(PredefinedBroadcast.ENTITY_QNAME);
            assertEquals("Weekly prices", predefinedList.get(0).getData().get("description"));
        }
        // With PurgeDays set to -1, the file status row inserted moments earlier is purged and
        // ItemsAffected reports 1. The entity is chosen by the name and namespace inputs.
        Map<String, Object> purge = new HashMap<>(Map.of("lorvemex.coreProcessing.PurgeDays", -1,
            "lorvemex.coreUI.EntityName", "broadcastDeviceFileStatus", "lorvemex.coreUI.EntityNamespace", CORE));
        assertEquals(1, (Integer) Host.runAction("com.lorvemex.coreProcessing.purge.actions.PurgeAction", purge).get("lorvemex.coreProcessing.ItemsAffected"));
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            // A new session confirms that the purged row is gone.
            assertTrue(listAll(BroadcastDeviceFileStatus.ENTITY_QNAME).isEmpty());
        }
    }
}
