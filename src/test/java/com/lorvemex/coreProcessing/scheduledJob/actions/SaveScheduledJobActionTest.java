/*
 * Tests the actions that turn process data into a saved scheduled job, reading each job back
 * through the entity server or with plain SQL. The first test saves a basic job, checks the
 * defaults and conversions applied on the way in, and then checks that a job without a process id
 * is refused. The second test drives each specialised save action from a table of payloads and
 * checks that each item comes back with the same class. It then removes one item per action and
 * expects a refusal. The load and status helpers are also used by ScheduledJobActionsTest, and all
 * tests here share one database booted once for the class.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.business.process.BusinessProcessData;
import com.lorvemex.core.business.process.CallProcessActivity;
import com.lorvemex.core.business.process.CallProcessActivityType;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.broadcast.Broadcast;
import com.lorvemex.coreProcessing.broadcast.BroadcastDetails;
import com.lorvemex.coreProcessing.broadcast.BroadcastLockKey;
import com.lorvemex.coreProcessing.broadcast.DataBroadcastDetails;
import com.lorvemex.coreProcessing.business.process.actions.CreateInitiateBusinessProcessJobAction;
import com.lorvemex.coreProcessing.business.process.actions.CreateServerProcessJobAction;
import com.lorvemex.coreProcessing.indexes.CreateActivityLogIndexUpdateJobAction;
import com.lorvemex.coreProcessing.indexes.CreateIndexUpdateJobAction;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.EntityExportDetails;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.ExportDetails;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobStatus;
import com.lorvemex.coreProcessing.transactionRecoveryNotification.TransactionRecoveryNotification;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

class SaveScheduledJobActionTest {
    /**
     * Every save action here is given this process id; removing it is how the first test provokes
     * the MissingData error.
     */
    private static final String PROCESS = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId";

    @BeforeAll
    static void database() throws Exception {
        // Set before booting, so both tests, and any rows they leave behind, share one in-memory
        // database for the whole class.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:saveScheduledJob;create=true");
        Host.boot();
    }

    @Test
    void queuesAJobWhoseDataComesBackAndRefusesOneWithoutAProcess() throws Exception {
        Map<String, Object> in = new HashMap<>();
        in.put(PROCESS, "Demo/Proc");
        // Only a time of day is given, and the check further down expects the stored run-at
        // date-time to fall in hour 23.
        in.put("lorvemex.coreProcessing.scheduledJob.RunAtTime", "23:30");
        // 150 characters go in, and the check below expects only 100 to be stored.
        in.put("lorvemex.coreProcessing.scheduledJob.Description", "x".repeat(150));
        // A mutable list under a made-up data name shows that extra input is carried into the
        // job's process input data with the same contents.
        in.put("demo.Servers", new ArrayList<>(Arrays.asList("a", "b")));
        // The new job's id comes back as a Long under JobId.
        long id = Host.runAction(SaveScheduledJobAction.class.getName(), in).<Long>get("lorvemex.coreProcessing.JobId");

        // The raw Status column holds 0 straight after saving.
        assertEquals(0, status(id));
        IScheduledJob job = load(id);
        assertEquals("Demo/Proc", job.getExecuteProcessId());
        // No device or runtime context was supplied, so the saved job is expected to get SERVICE
        // and DEFAULT.
        assertEquals("SERVICE", job.getRunAtDeviceId());
        assertEquals("DEFAULT", job.getRuntimeContext());
        assertEquals(100, job.getDescription().length());
        Calendar runAt = Calendar.getInstance();
        runAt.setTime(job.getRunAtDateTime());
        assertEquals(23, runAt.get(Calendar.HOUR_OF_DAY));
        assertEquals(Arrays.asList("a", "b"), job.getProcessInputData().getData("demo.Servers"));

        // The same map without the process id must make the action throw, not return a failure
        // outcome.
        in.remove(PROCESS);
        assertEquals("MissingData", assertThrows(UIProcessException.class,
            () -> Host.runAction(SaveScheduledJobAction.class.getName(), in)).getErrorCode());
    }

    @Test
    void eachVariantKeepsItsPayloadAndRefusesItMissing() throws Exception {
        // Keys are action classes and values their inputs; insertion order is kept so the first
        // name in each payload is the one removed later in the refusal check.
        Map<Class<?>, Map<String, Object>> variants = new LinkedHashMap<>();
        variants.put(SaveApplicationUpdateBroadcastJobAction.class, payload(
            "lorvemex.coreProcessing.BroadcastDetails", new BroadcastDetails(), "lorvemex.coreUI.ProcessConnectionsDefinitionId", "PC"));
        // Kept in its own variable because the sub-job payload below extends it.
        Map<String, Object> data = payload("lorvemex.coreProcessing.Broadcast", new Broadcast(),
            "lorvemex.coreProcessing.BroadcastDetails", new BroadcastDetails(), "lorvemex.coreUI.ProcessConnectionsDefinitionId", "PC");
        variants.put(SaveDataBroadcastJobAction.class, data);
        // BroadcastLockKey is inserted first so it stays the item removed in the refusal check,
        // and the data broadcast items are appended after it by putAll.
        Map<String, Object> sub = payload("lorvemex.coreProcessing.BroadcastLockKey", new BroadcastLockKey(),
            "lorvemex.mfc.BroadcastLockUserId", "u", "lorvemex.coreProcessing.DownloadUrl", "http://localhost/x",
            "lorvemex.coreProcessing.ExportDetails", new EntityExportDetails(), "lorvemex.commonUI.TempDirectory", "/tmp/t",
            "lorvemex.coreProcessing.UpdateId", "U1", "lorvemex.commonUI.TargetDirectory", "/tmp/d");
        sub.putAll(data);
        variants.put(SaveDataBroadcastSubJobAction.class, sub);
        variants.put(SaveFileExportJobAction.class, payload(
            "lorvemex.coreProcessing.ExportDetails", new ExportDetails(), "lorvemex.commonUI.TargetDirectory", "/tmp/out"));
        variants.put(SaveFileImportJobAction.class, payload("lorvemex.commonUI.FileName", "in.xml"));
        // The day counts are Integers and the lists are ArrayLists because the check below
        // compares exact runtime classes.
        variants.put(SavePurgeJobAction.class, payload("lorvemex.coreProcessing.PurgeDays", 5,
            "lorvemex.coreProcessing.ServerNameList", new ArrayList<>(Arrays.asList("document")),
            "lorvemex.coreProcessing.DirPurgeDays", 7, "lorvemex.coreProcessing.DirNameList", new ArrayList<>(Arrays.asList("/tmp"))));
        variants.put(SaveResendRecoveryTransactionsJobAction.class, payload(
            "lorvemex.coreProcessing.TransactionRecoveryNotification", new TransactionRecoveryNotification()));
        // DataBroadcastDetails is passed, so the class check confirms that this subclass, not
        // BroadcastDetails, is what gets stored.
        variants.put(SaveTransactionRecoveryBroadcastJobAction.class, payload(
            "lorvemex.coreProcessing.BroadcastDetails", new DataBroadcastDetails(), "lorvemex.coreUI.ProcessConnectionsDefinitionId", "PC",
            "lorvemex.coreProcessing.ResendTransactionsFrom", new Date(0), "lorvemex.coreProcessing.ResendTransactionsTo", new Date(),
            "lorvemex.coreProcessing.TransactionsType", new ArrayList<>(Arrays.asList("SALE")),
            "lorvemex.coreProcessing.SendToRecoveryQueue", Boolean.TRUE, "lorvemex.coreProcessing.ApplicableTimeWindows", new ArrayList<>()));
        variants.put(CreateInitiateBusinessProcessJobAction.class, payload("lorvemex.core.business.process.BusinessProcessData",
            new BusinessProcessData(), "lorvemex.coreUI.business.process.BusinessProcessID", "BP"));
        // The call process activity entries are keyed by their entity data type names rather than
        // by fixed strings.
        variants.put(CreateServerProcessJobAction.class, payload("lorvemex.core.business.process.BusinessProcessData",
            new BusinessProcessData(), "lorvemex.coreUI.business.process.BusinessProcessActivityInstanceRef", "BP-1/A",
            CallProcessActivity.ENTITY_DATA_TYPE.getName(), new CallProcessActivity(), CallProcessActivityType.ENTITY_DATA_TYPE.getName(),
            new CallProcessActivityType()));
        variants.put(CreateIndexUpdateJobAction.class, payload("lorvemex.search.IndexName", "documents"));
        variants.put(CreateActivityLogIndexUpdateJobAction.class, payload(
            "lorvemex.search.IndexName", "activities", "lorvemex.coreProcessing.StartDate", new Date(0)));

        for (Map.Entry<Class<?>, Map<String, Object>> variant : variants.entrySet()) {
            // A fresh HashMap for each variant, so removing an item later leaves the table used
            // for the class checks untouched.
            Map<String, Object> in = new HashMap<>(variant.getValue());
            // Each action gets its own process id, built from its simple class name.
            in.put(PROCESS, "Demo/" + variant.getKey().getSimpleName());
            long id = Host.runAction(variant.getKey().getName(), in).<Long>get("lorvemex.coreProcessing.JobId");
            IScheduledJob job = load(id);
            for (Map.Entry<String, Object> item : variant.getValue().entrySet()) {
                Object stored = job.getProcessInputData().getData(item.getKey());
                // Only the runtime class is compared, not the value; the stored item must be
                // non-null for getClass to be called.
                assertEquals(item.getValue().getClass(), stored.getClass(), variant.getKey() + " " + item.getKey());
            }
            // Removes the first payload name in insertion order from the copy; the process id
            // stays, so the MissingData error must come from that item.
            in.remove(variant.getValue().keySet().iterator().next());
            assertEquals("MissingData", assertThrows(UIProcessException.class, () -> Host.runAction(variant.getKey().getName(), in),
                variant.getKey().getName()).getErrorCode());
        }

        // The diary job takes a whole process data object; its entries become the job's input
        // data, so demo.Entry is read back directly from the job.
        IApplicationProcessData diary = new ApplicationProcessData();
        diary.setData(new ApplicationProcessDataType("demo.Entry", String.class), "E1");
        long id = Host.runAction(SaveDiaryEntryJobAction.class.getName(),
            payload(PROCESS, "Demo/Diary", "lorvemex.coreProcessing.DiaryEntryProcessData", diary)).<Long>get("lorvemex.coreProcessing.JobId");
        assertEquals("E1", load(id).getProcessInputData().getData("demo.Entry"));
    }

    /**
     * Pairs alternating names and values. Names must be Strings, an odd count throws
     * ArrayIndexOutOfBoundsException on the last name, and insertion order is kept for the refusal
     * check.
     */
    private static Map<String, Object> payload(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Opens its own session and loads the job by key under READ_LOCK, requiring non-null process
     * input data; the caller uses the returned job after that session has closed.
     */
    static IScheduledJob load(long id) throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IScheduledJobServer server = (IScheduledJobServer) EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME);
            IScheduledJob job = server.load(new ScheduledJobKey(id), LockType.READ_LOCK);
            assertNotNull(job.getProcessInputData());
            return job;
        }
    }

    /**
     * Reads the Status column as a raw integer so tests can check the stored code rather than the
     * enum. Exactly one row is expected; next() is not checked, so an unknown id ends in an
     * exception from getInt rather than a value.
     */
    static int status(long id) throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession();
             PreparedStatement stmt = ((IDBConnection) session.getConnection()).prepareStatement("SELECT Status FROM ScheduledJobs WHERE ID = ?", true)) {
            stmt.setLong(1, id);
            try (ResultSet rs = stmt.executeQuery()) {
                rs.next();
                return rs.getInt(1);
            }
        }
    }
}
