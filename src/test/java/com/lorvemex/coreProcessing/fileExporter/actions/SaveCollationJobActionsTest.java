/*
 * Runs each of the three collation job actions with its required items plus an ExecuteProcessId.
 * It then loads the queued scheduled job by the returned id and rebuilds a name-to-value map from
 * the job's stored input data. That map must equal exactly the required items, so the
 * ExecuteProcessId must not be stored among them. Each action is then run again without its first
 * item and must report MissingData. The host is booted once on an in-memory database for the whole
 * class.
 */
package com.lorvemex.coreProcessing.fileExporter.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.group.GroupKey;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobKey;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

/** Collation, compression and source-collation jobs are queued holding only their items; a missing required one is refused. */
class SaveCollationJobActionsTest {
    @BeforeAll
    static void database() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:saveCollationJobs;create=true");
        Host.boot();
    }

    @Test
    void queuesEachJobWithItsItems() throws Exception {
        // A GroupKey value checks that a non-string object survives storage; the comparison relies
        // on GroupKey's equals.
        GroupKey region = new GroupKey();
        region.setGroupId("NORTH");
        // LinkedHashMap keeps the jobs in order and, through items(), keeps each job's items in
        // the order given, so "first item" is fixed.
        Map<Class<?>, Map<String, Object>> jobs = new LinkedHashMap<>();
        // The device set is a mutable HashSet holding "D1", compared by set equality after
        // loading.
        jobs.put(SaveFileCollationFileJobAction.class, items("lorvemex.commonUI.TempCollationDirectory", "/tmp/c-temp",
            "lorvemex.commonUI.CollationDirectory", "/tmp/c", "lorvemex.mfc.GroupId", "G1", "lorvemex.commonUI.TempDirectory", "/tmp/t",
            "lorvemex.mfc.LocationId", "L1", "lorvemex.collation.DevicesSet", new HashSet<>(Set.of("D1")), "lorvemex.collation.Topic", "sales"));
        jobs.put(SaveFileCompressionFileJobAction.class, items("lorvemex.commonUI.CollationFileName", "c.zip",
            "lorvemex.commonUI.CollationDirectory", "/tmp/c", "lorvemex.commonUI.TargetDirectory", "/tmp/out",
            "lorvemex.coreUI.RegionKey", region, "lorvemex.commonUI.TempDirectory", "/tmp/t"));
        jobs.put(SaveSourceCollationFileJobAction.class, items("lorvemex.coreProcessing.SourceDirectory", "/tmp/src",
            "lorvemex.coreProcessing.DownloadDirectory", "/tmp/dl", "lorvemex.coreProcessing.UpdateId", "U1",
            "lorvemex.commonUI.FileName", "f.xml", "lorvemex.commonUI.TargetDirectory", "/tmp/out"));

        for (Map.Entry<Class<?>, Map<String, Object>> job : jobs.entrySet()) {
            Map<String, Object> in = new HashMap<>(job.getValue());
            // ExecuteProcessId goes only into the run inputs and not into the expected map, so the
            // equality check below shows it is not kept among the job's items.
            in.put("lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", "Collation/" + job.getKey().getSimpleName());
            // The explicit Long type argument tells the generic get what the JobId output holds.
            long id = Host.runAction(job.getKey().getName(), in).<Long>get("lorvemex.coreProcessing.JobId");
            IApplicationProcessData stored;
            try (IDataAccessSession session = DataAccessContext.openSession()) {
                // The job is loaded with a read lock inside its own session; only its process
                // input data is kept after the session closes.
                stored = ((IScheduledJobServer) EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME))
                    .load(new ScheduledJobKey(id), LockType.READ_LOCK).getProcessInputData();
            }
            Map<String, Object> kept = new HashMap<>();
            // The stored data is iterated by its data types, and each value is read back by type.
            for (IApplicationProcessDataType type : stored) {
                kept.put(type.getName(), stored.getData(type));
            }
            // The job's simple class name labels any mismatch.
            assertEquals(job.getValue(), kept, job.getKey().getSimpleName());

            // Removing the first item, for example TempCollationDirectory for the collation job,
            // leaves every other item and the ExecuteProcessId in place.
            in.remove(job.getValue().keySet().iterator().next());
            assertEquals("MissingData", assertThrows(UIProcessException.class, () -> Host.runAction(job.getKey().getName(), in)).getErrorCode());
        }
    }

    /**
     * Arguments alternate between name and value; each name must be a String, and an odd count
     * runs past the end of the array.
     */
    private static Map<String, Object> items(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }
}
