/*
 * Tests the scheduled-job progress listener end to end against an in-memory Derby database. The
 * GetProgressListeners action builds the listener from a class name. Job actions then save a
 * scheduled job and set it ACTIVE, and a progress row is inserted under the same job id. While the
 * job runs, the listener's count updates reach the stored row. After cancellation is requested,
 * continueSendingProgress turns false and a later count update leaves the stored value unchanged.
 * Running the listener action with no class names must throw.
 */
package com.lorvemex.coreProcessing.data.exporter.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.data.exporter.listeners.actions.GetProgressListeners;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJobProgress.IScheduledJobProgress;
import com.lorvemex.coreProcessing.scheduledJobProgress.IScheduledJobProgressServer;
import com.lorvemex.coreProcessing.scheduledJobProgress.ScheduledJobProgress;
import com.lorvemex.coreProcessing.scheduledJobProgress.ScheduledJobProgressKey;

import host.Host;

class ScheduledJobProgressListenerTest {
    /**
     * Package prefix for the scheduled job actions. Action simple names are appended to it to form
     * the class names that Host.runAction takes.
     */
    private static final String ACTIONS = "com.lorvemex.coreProcessing.scheduledJob.actions.";

    /**
     * Boots once for the whole class, after the URL is set, so every test and helper shares one
     * host and database.
     */
    @BeforeAll
    static void database() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:scheduledJobProgress;create=true");
        Host.boot();
    }

    @Test
    void writesAJobsProgressUntilItIsCancelled() throws Exception {
        Map<String, Object> in = new HashMap<>();
        in.put(GetProgressListeners.PROGRESS_LISTENER_CLASS_NAMES_DATA_NAME, ScheduledJobProgressListener.class.getName());
        // One class name in the input gives a list of one listener, read back under the list data
        // name.
        List<?> listeners = Host.runAction(GetProgressListeners.class.getName(), in).get(GetProgressListeners.PROGRESS_LISTENER_LIST_DATA_NAME);
        assertEquals(1, listeners.size());
        ScheduledJobProgressListener listener = (ScheduledJobProgressListener) listeners.get(0);

        // The same input map is cleared and refilled for each action, so no input carries over
        // from the previous call.
        in.clear();
        in.put("lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", "Export/Proc");
        // The new job's id comes back under JobId. It keys the job, the progress row and the
        // listener below.
        long id = Host.runAction(ACTIONS + "SaveScheduledJobAction", in).<Long>get("lorvemex.coreProcessing.JobId");
        in.clear();
        in.put("lorvemex.coreUI.Key", new ScheduledJobKey(id));
        // The job is made ACTIVE before the listener is first asked, and the first check expects
        // continueSendingProgress to be true.
        in.put("lorvemex.coreProcessing.JobStatus", "ACTIVE");
        Host.runAction(ACTIONS + "UpdateScheduledJobAction", in);
        ScheduledJobProgress progress = new ScheduledJobProgress();
        progress.setScheduledJobId(id);
        // The server insert runs inside an open data access session, which try-with-resources
        // closes afterwards.
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            server().insert(progress);
        }

        // The key names the progress row inserted above. It is set before the first check and
        // update, so the listener writes to that row.
        listener.setScheduledJobProgressKey(new ScheduledJobProgressKey(id));
        assertTrue(listener.continueSendingProgress());
        listener.updateJobProgressTotalCount(5L);
        listener.updateJobProgressCurrentCount(2L);
        // Each load opens its own session, so the counts are read back from the database rather
        // than from the listener.
        assertEquals(5, load(id).getTotalCount());
        assertEquals(2, load(id).getCurrentCount());

        in.clear();
        in.put("lorvemex.coreProcessing.JobId", id);
        // Cancellation is requested by job id alone, with no reference to the listener.
        Host.runAction(ACTIONS + "RequestCancellationOfScheduledJobAction", in);
        assertFalse(listener.continueSendingProgress());
        // After cancellation the update to 3 is not stored, and the row keeps the count of 2
        // written before.
        listener.updateJobProgressCurrentCount(3L);
        assertEquals(2, load(id).getCurrentCount());

        // Without the class name input the action fails with ApplicationProcessException.
        assertThrows(ApplicationProcessException.class, () -> Host.runAction(GetProgressListeners.class.getName(), new HashMap<>()));
    }

    private static IScheduledJobProgressServer server() throws Exception {
        return (IScheduledJobProgressServer) EntityServerProxy.getServer(ScheduledJobProgress.ENTITY_QNAME);
    }

    /**
     * Opens a session only for the read under a read lock. The loaded entity is returned after
     * that session has closed.
     */
    private static IScheduledJobProgress load(long id) throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            return server().load(new ScheduledJobProgressKey(id), LockType.READ_LOCK);
        }
    }
}
