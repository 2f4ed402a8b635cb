/*
 * Checks the transaction-recovery actions run through Host.runAction: the execution-time check,
 * the next-applicable-time calculation and the split of an acknowledgement by device. Alongside
 * these, it checks the entity servers for recoveries, recovery data, device statuses, distribution
 * details and notifications, and endpoint references. Action inputs are given either as
 * core-namespace XML strings or as entity objects under the same data name. The @BeforeAll hook
 * only sets the database URL. Of the tests, only the server and endpoint-reference ones call
 * Host.boot.
 */
package com.lorvemex.coreProcessing.transactionRecovery;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvemex.core.config.DatasourceDef;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.dates.LocalTime;
import com.lorvemex.core.entities.TimePeriod;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.entityDistributionDetails.EntityDistributionDetail;
import com.lorvemex.coreProcessing.entityDistributionDetails.EntityDistributionDetailKey;
import com.lorvemex.coreProcessing.reference.DatasourceEndpointReference;
import com.lorvemex.coreProcessing.reference.SFTPFileImporterEndpointReference;
import com.lorvemex.coreProcessing.transactionRecoveryAcknowledgement.TransactionRecoveryAcknowledgement;
import com.lorvemex.coreProcessing.transactionRecoveryData.TransactionRecoveryData;
import com.lorvemex.coreProcessing.transactionRecoveryData.TransactionRecoveryDataKey;
import com.lorvemex.coreProcessing.transactionRecoveryDeviceStatus.TransactionRecoveryDeviceStatus;
import com.lorvemex.coreProcessing.transactionRecoveryDeviceStatus.TransactionRecoveryDeviceStatusKey;
import com.lorvemex.coreProcessing.transactionRecoveryNotification.TransactionRecoveryNotification;
import com.lorvemex.coreProcessing.transactionRecoveryNotification.TransactionRecoveryNotificationKey;
import com.lorvemex.coreUI.actions.UIActionFunctions;

import host.Host;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TransactionRecoveryTest {
    /**
     * Has no leading space, so callers put a space before it.
     */
    static final String NS = "xmlns:core=\"http://www.lorvemex.com/core\"";
    /**
     * Package prefix; each test appends the action's simple class name.
     */
    static final String ACTIONS = "com.lorvemex.coreProcessing.transactionRecovery.actions.";

    @BeforeAll
    static void database() {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:recoveryTest;create=true");
    }

    /**
     * Milliseconds in one day, kept as long so multiples such as 366 * DAY don't overflow int.
     */
    static final long DAY = 24L * 3600 * 1000;

    /**
     * Builds a recovery with broadcast id B1. The broadcast time is written in local time to the
     * second, with no zone.
     */
    static String recovery(Date broadcast) {
        return "<core:transactionRecovery " + NS + "><core:broadcastId>B1</core:broadcastId><core:dateTimeBroadcast>"
            + new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(broadcast) + "</core:dateTimeBroadcast></core:transactionRecovery>";
    }

    @Test
    void executionTimeExceeded() throws Exception {
        String action = ACTIONS + "CheckExecutionTimeExceededAction", name = "lorvemex.coreProcessing.TransactionRecovery";
        // A broadcast ten days old counts as exceeded, and one an hour old does not.
        Host.Result tenDays = Host.runAction(action, Map.of(name, recovery(new Date(System.currentTimeMillis() - 10 * DAY))));
        assertEquals("Success", tenDays.getOutcome());
        assertEquals(Boolean.TRUE, tenDays.get("lorvemex.coreProcessing.ExecutionTimeExceeded"));
        Host.Result anHour = Host.runAction(action, Map.of(name, recovery(new Date(System.currentTimeMillis() - 3600 * 1000))));
        assertEquals(Boolean.FALSE, anHour.get("lorvemex.coreProcessing.ExecutionTimeExceeded"));
        // a year and a day ago, with a window only tomorrow: still more than a week
        TransactionRecovery yearOld = new TransactionRecovery();
        yearOld.setDateTimeBroadcast(new Date(System.currentTimeMillis() - 366 * DAY));
        // DAY_OF_WEEK % 7 + 1 gives tomorrow's Calendar weekday and wraps Saturday (7) to Sunday
        // (1). For example, Tuesday 3 gives 4. The window lasts one second from midnight.
        yearOld.getApplicationWindows().add(new TimePeriod(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1, LocalTime.valueOf("00:00"), LocalTime.valueOf("00:00:01")));
        // The recovery is passed as an object here, not as XML, under the same data name.
        assertEquals(Boolean.TRUE, Host.runAction(action, Map.of(name, yearOld)).get("lorvemex.coreProcessing.ExecutionTimeExceeded"));
        // With no input the action throws, and the message names the missing data item.
        Exception missing = assertThrows(Exception.class, () -> Host.runAction(action, Map.of()));
        assertTrue(missing.getMessage().contains(name), missing.getMessage());
    }

    @Test
    void executionWindowsAreReadByCalendarDayWithZeroForEveryDay() throws Exception {
        // broadcast 3 days ago; a window 00:00-00:00:01 today, every day, or tomorrow only
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar weekdays run 1 to 7, so today, 0 and tomorrow are always three distinct keys
        // and Map.of cannot see duplicates. A window today or on every day (0) marks the 3-day-old
        // broadcast as exceeded; a window only tomorrow does not.
        for (Map.Entry<Integer, Boolean> day : Map.of(today, true, 0, true, today % 7 + 1, false).entrySet()) {
            TransactionRecovery recovery = new TransactionRecovery();
            recovery.setDateTimeBroadcast(new Date(System.currentTimeMillis() - 3 * DAY));
            recovery.getApplicationWindows().add(new TimePeriod(day.getKey(), LocalTime.valueOf("00:00"), LocalTime.valueOf("00:00:01")));
            Host.Result result = Host.runAction(ACTIONS + "CheckExecutionTimeExceededAction", Map.of("lorvemex.coreProcessing.TransactionRecovery", recovery));
            assertEquals(day.getValue(), result.get("lorvemex.coreProcessing.ExecutionTimeExceeded"), "window day " + day.getKey());
            // The window's stored dayOfWeek must be left as it was, including the 0.
            assertEquals(day.getKey(), recovery.getApplicationWindows().get(0).getDayOfWeek());
        }
    }

    @Test
    void nextApplicableTimeIsReadAsTheNextApplicableRunTime() throws Exception {
        Calendar now = Calendar.getInstance();
        // Skips the test at 23:58 and 23:59, so the 23:59:00 window is still ahead later today
        // when expected.
        Assumptions.assumeTrue(now.get(Calendar.HOUR_OF_DAY) < 23 || now.get(Calendar.MINUTE) < 58);
        String window = "<core:applicationWindows><core:item xsi:type=\"core:TimePeriod\"><core:dayOfWeek>" + now.get(Calendar.DAY_OF_WEEK)
            + "</core:dayOfWeek><core:startTime>23:59:00</core:startTime><core:endTime>23:59:30</core:endTime></core:item></core:applicationWindows>";
        // Template for an update with id U1; %s takes the applicationWindows element, or nothing.
        String update = "<core:update " + NS + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><core:updateId>1</core:updateId>"
            + "<core:updateNotification><core:updateId>U1</core:updateId>%s</core:updateNotification></core:update>";
        String action = ACTIONS + "GetNextApplicableTimeAction";
        Host.Result later = Host.runAction(action, Map.of("lorvemex.coreProcessing.Update", String.format(update, window)));
        assertEquals("Success", later.getOutcome());
        // read as MarkUpdateNextApplicableTimeAction reads it
        Date next = (Date) UIActionFunctions.getOptionalDataItem(later.getOutput(), CoreProcessingDataTypes.NEXT_APPLICABLE_RUN_TIME_DATA);
        // Expected value: today at 23:59:00.000, the window's start.
        Calendar expected = (Calendar) now.clone();
        expected.set(Calendar.HOUR_OF_DAY, 23);
        expected.set(Calendar.MINUTE, 59);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals(expected.getTime(), next);
        // This action sets no acknowledgement output.
        assertNull(later.get("lorvemex.coreProcessing.TransactionRecoveryAcknowledgement"));
        // an every-day window later today does not hide an earlier window of today's weekday
        String item = "<core:item xsi:type=\"core:TimePeriod\"><core:dayOfWeek>%d</core:dayOfWeek><core:startTime>%s</core:startTime>"
            + "<core:endTime>23:59:30</core:endTime></core:item>";
        // Two windows: every day from 23:59:00 and today's weekday from 23:58:00. The earlier
        // start, 23:58, is expected.
        String both = "<core:applicationWindows>" + String.format(item, 0, "23:59:00") + String.format(item, now.get(Calendar.DAY_OF_WEEK), "23:58:00")
            + "</core:applicationWindows>";
        expected.set(Calendar.MINUTE, 58);
        assertEquals(expected.getTime(), Host.runAction(action, Map.of("lorvemex.coreProcessing.Update", String.format(update, both))).get("lorvemex.coreProcessing.NextApplicableRunTime"));
        expected.set(Calendar.MINUTE, 59);
        String daily = "<core:applicationWindows><core:item xsi:type=\"core:TimePeriod\"><core:dayOfWeek>0</core:dayOfWeek>"
            + "<core:startTime>00:00:00</core:startTime><core:endTime>00:00:01</core:endTime></core:item></core:applicationWindows>";
        // The daily window starts at 00:00:00, which today has passed, so the next start is
        // tomorrow at midnight; Calendar.add rolls the month and year as needed.
        expected.add(Calendar.DATE, 1);
        expected.set(Calendar.HOUR_OF_DAY, 0);
        expected.set(Calendar.MINUTE, 0);
        assertEquals(expected.getTime(), Host.runAction(action, Map.of("lorvemex.coreProcessing.Update", String.format(update, daily))).get("lorvemex.coreProcessing.NextApplicableRunTime"));

        // With no windows the next time is "now", checked to fall between the clock readings taken
        // before and after the run.
        long before = System.currentTimeMillis();
        Host.Result none = Host.runAction(action, Map.of("lorvemex.coreProcessing.Update", String.format(update, "")));
        Date immediately = none.get("lorvemex.coreProcessing.NextApplicableRunTime");
        assertTrue(immediately.getTime() >= before && immediately.getTime() <= System.currentTimeMillis());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void recordsAreStoredListedAndPurgedThroughTheirServers() throws Exception {
        // Booting is needed here because the servers are used.
        Host.boot();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IServer recoveries = EntityServerProxy.getServer(TransactionRecovery.ENTITY_QNAME);
            TransactionRecovery recovery = new TransactionRecovery();
            recovery.setBroadcastId("B1");
            // The transaction-type array and the window list both round-trip through save and
            // load.
            recovery.setTransactionTypes(new String[] { "SALE", "REFUND" });
            recovery.getApplicationWindows().add(new TimePeriod(2, LocalTime.valueOf("08:00"), LocalTime.valueOf("09:00")));
            recoveries.save(recovery);
            TransactionRecovery loaded = (TransactionRecovery) recoveries.load(new TransactionRecoveryKey("B1"), LockType.READ_LOCK);
            assertArrayEquals(new String[] { "SALE", "REFUND" }, loaded.getTransactionTypes());
            assertEquals(LocalTime.valueOf("08:00"), loaded.getApplicationWindows().get(0).getStartTime());
            assertEquals(1, recoveries.listAll(new ListCriteria()).size());

            IServer data = EntityServerProxy.getServer(TransactionRecoveryData.ENTITY_QNAME);
            // The two rows differ only by device, so the key (transactionId, recoveryId, deviceId)
            // keeps them apart.
            for (String device : new String[] { "D1", "D2" }) {
                TransactionRecoveryData record = new TransactionRecoveryData();
                record.setTransactionId("T1");
                record.setTransactionRecoveryId("R1");
                record.setDeviceId(device);
                data.save(record);
            }
            ListCriteria byDevice = new ListCriteria();
            byDevice.getFilters().add(new TextValueFilter("DeviceId", "D2"));
            List<IKeyedListElement> d2 = data.listAll(byDevice);
            assertEquals(new TransactionRecoveryDataKey("T1", "R1", "D2"), d2.get(0).getKey());
            assertEquals(1, d2.size());
            // A record saved with no status set loads back as PENDING.
            assertEquals("PENDING", ((TransactionRecoveryData) data.load(new TransactionRecoveryDataKey("T1", "R1", "D1"), LockType.READ_LOCK)).getTransactionStatus());

            IServer statuses = EntityServerProxy.getServer(TransactionRecoveryDeviceStatus.ENTITY_QNAME);
            TransactionRecoveryDeviceStatus status = new TransactionRecoveryDeviceStatus();
            status.setBroadcastId("B1");
            status.setDeviceId("D2");
            status.setItemsAffected(2);
            statuses.save(status);
            assertEquals(2, ((TransactionRecoveryDeviceStatus) statuses.load(new TransactionRecoveryDeviceStatusKey("B1", "D2"), LockType.READ_LOCK)).getItemsAffected());

            IServer details = EntityServerProxy.getServer(EntityDistributionDetail.ENTITY_QNAME);
            EntityDistributionDetail detail = new EntityDistributionDetail();
            detail.setEntityDistributionDetailId("detail1");
            // The QName field survives saving with its namespace and local part.
            detail.setServerQName(new QName("http://x", "thing"));
            details.save(detail);
            assertEquals(new QName("http://x", "thing"), ((EntityDistributionDetail) details.load(new EntityDistributionDetailKey("detail1"), LockType.READ_LOCK)).getServerQName());
            ListCriteria byComponent = new ListCriteria();
            byComponent.getFilters().add(new TextValueFilter("entitydistributionDetailId", "detail1"));
            assertEquals(1, details.listAll(byComponent).size());

            IServer notifications = EntityServerProxy.getServer(TransactionRecoveryNotification.ENTITY_QNAME);
            // The maximum count is taken when notification() builds the object, not at save: N1
            // gets 50. Once the property is cleared to "", N2 gets 1000.
            PropertyRegistry.getCoreConfigs().setProperty("TransactionRecovery.MaximumTransactionsCount", "50");
            TransactionRecoveryNotification old = notification("N1", new Date(System.currentTimeMillis() - 3 * DAY));
            PropertyRegistry.getCoreConfigs().setProperty("TransactionRecovery.MaximumTransactionsCount", "");
            notifications.save(old);
            notifications.save(notification("N2", new Date()));
            assertEquals(50, ((TransactionRecoveryNotification) notifications.load(new TransactionRecoveryNotificationKey("N1"), LockType.READ_LOCK)).getMaxTransactionsCount());
            assertEquals(1000, ((TransactionRecoveryNotification) notifications.load(new TransactionRecoveryNotificationKey("N2"), LockType.READ_LOCK)).getMaxTransactionsCount());
            // Purging before one day ago removes only N1, dated three days back; N2 stays and is
            // the one row left listed.
            assertEquals(1, ((com.lorvemex.core.servers.IPurgeableServer) notifications).purge(new Date(System.currentTimeMillis() - DAY)));
            assertFalse(notifications.checkExists(new TransactionRecoveryNotificationKey("N1")));
            assertEquals(1, notifications.listAll(new ListCriteria()).size());
        }
    }

    static TransactionRecoveryNotification notification(String id, Date dateTime) throws Exception {
        TransactionRecoveryNotification notification = new TransactionRecoveryNotification();
        notification.setUpdateId(id);
        notification.setUpdateDateTime(dateTime);
        return notification;
    }

    /**
     * XML fragment for one transaction, always with recovery id R1; it is used inside an
     * acknowledgement's transactions element.
     */
    static String data(String transactionId, String deviceId) {
        return "<core:recoveryData><core:transactionId>" + transactionId + "</core:transactionId><core:transactionRecoveryId>R1"
            + "</core:transactionRecoveryId><core:deviceId>" + deviceId + "</core:deviceId></core:recoveryData>";
    }

    @Test
    void missingDevicesFromAcknowledgement() throws Exception {
        // DEV1 acknowledges 10 items while listing transactions for DEV1 once, DEV2 twice and DEV3
        // once.
        String ack = "<core:transactionRecoveryAcknowledgement " + NS + "><core:updateId>U1</core:updateId><core:deviceId>DEV1</core:deviceId>"
            + "<core:itemsAffected>10</core:itemsAffected><core:transactions>" + data("T1", "DEV1") + data("T2", "DEV2") + data("T3", "DEV2")
            + data("T4", "DEV3") + "</core:transactions></core:transactionRecoveryAcknowledgement>";
        Host.Result result = Host.runAction(ACTIONS + "GetMissingDevicesFromAcknowledgementAction",
            Map.of("lorvemex.coreProcessing.TransactionRecoveryAcknowledgement", ack));
        assertEquals("Success", result.getOutcome());
        Map<String, Integer> counts = new TreeMap<>();
        // The action returns a status for each device other than the acknowledging one, with its
        // transaction count.
        for (TransactionRecoveryDeviceStatus status : result.<List<TransactionRecoveryDeviceStatus>>get("lorvemex.coreUI.List")) {
            counts.put(status.getDeviceId(), status.getItemsAffected());
        }
        // Only the other devices appear: DEV2 with 2 and DEV3 with 1.
        assertEquals(Map.of("DEV2", 2, "DEV3", 1), counts);
        // The acknowledging device's count drops from 10 to 7, removing the 3 transactions that
        // belong to other devices.
        assertEquals(7, result.<TransactionRecoveryAcknowledgement>get("lorvemex.coreProcessing.TransactionRecoveryAcknowledgement").getItemsAffected());
    }

    @Test
    void endpointReferencesRoundTripAndResolveToCopies() throws Exception {
        Host.boot();
        SFTPFileImporterEndpointReference sftp = new SFTPFileImporterEndpointReference();
        sftp.setAccountCredentialsId("cred1");
        sftp.setRemoteFolder("inbound");
        SFTPFileImporterEndpointReference read = (SFTPFileImporterEndpointReference) XMLDeserializerUtil.getInstance()
            .createFromXML(XMLSerializerUtil.getInstance().getXML(sftp));
        // resolve(null) returns a new object with the same fields; isDynamicEndpoint stays false
        // when it was never set.
        SFTPFileImporterEndpointReference copy = (SFTPFileImporterEndpointReference) read.resolve(null);
        assertNotSame(read, copy);
        assertEquals("cred1", copy.getAccountCredentialsId());
        assertEquals("inbound", copy.getRemoteFolder());
        assertFalse(copy.getIsDynamicEndpoint());

        DatasourceEndpointReference datasource = new DatasourceEndpointReference();
        datasource.setDatasourceName("reports");
        datasource.setIsDynamicEndpoint(true);
        datasource.setDatasource(new DatasourceDef());
        DatasourceEndpointReference back = (DatasourceEndpointReference) XMLDeserializerUtil.getInstance()
            .createFromXML(XMLSerializerUtil.getInstance().getXML(datasource));
        DatasourceEndpointReference resolved = (DatasourceEndpointReference) back.resolve(null);
        assertNotSame(back, resolved);
        assertEquals("reports", resolved.getDatasourceName());
        assertTrue(resolved.getIsDynamicEndpoint());
        // The datasource definition survives the XML round trip and is shared by reference with
        // the resolved copy, not copied.
        assertSame(back.getDatasource(), resolved.getDatasource());
        assertNotNull(resolved.getDatasource());
    }
}
