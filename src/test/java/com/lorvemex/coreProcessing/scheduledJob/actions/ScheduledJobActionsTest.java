/*
 * Drives the scheduled job query and maintenance actions by simple class name through
 * Host.runAction, first queuing each job with SaveScheduledJobAction. run turns alternating names
 * and values into the input map. queue adds the execute process id, calls the save action and
 * returns the new job id, while load and status come from SaveScheduledJobActionTest. All tests
 * share one in-memory database booted once, and test order is not fixed. Each test therefore uses
 * its own process ids, reference ids or runtime context, so its queries only count its own jobs.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import static com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobActionTest.load;
import static com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobActionTest.status;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.changeSet.ChangeSetKey;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobStatus;
import com.lorvemex.coreUI.processes.LocalizedUIProcessException;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

class ScheduledJobActionsTest {
    private static final String JOB_ID = "lorvemex.coreProcessing.JobId";
    private static final String KEY = "lorvemex.coreUI.Key";
    private static final String STATUS = "lorvemex.coreProcessing.JobStatus";

    @BeforeAll
    static void database() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:scheduledJobActions;create=true");
        Host.boot();
    }

    @Test
    void reportsAJobsStatus() throws Exception {
        // The reference id is stored with the job so the by-reference checks below can find it.
        long id = queue("Status/Proc", "lorvemex.coreProcessing.JobReferenceId", "REF-S");
        // The outcome is the status name, and the STATUS data item holds the enum value.
        Host.Result result = run("CheckScheduledJobStatusAction", JOB_ID, id);
        assertEquals("QUEUED", result.getOutcome());
        assertEquals(ScheduledJobStatus.QUEUED, result.get(STATUS));
        // No job with this id is queued here; the action wraps the lookup failure, so the test
        // checks the cause rather than an error code.
        UIProcessException unknown = assertThrows(UIProcessException.class, () -> run("CheckScheduledJobStatusAction", JOB_ID, 987654L));
        assertTrue(unknown.getCause() instanceof NoSuchRecordException, String.valueOf(unknown.getCause()));
        assertEquals("QUEUED", run("CheckScheduledJobByReferenceAction", "lorvemex.coreProcessing.JobReferenceId", "REF-S").getOutcome());
        assertEquals("NoSuchRecord", run("CheckScheduledJobByReferenceAction", "lorvemex.coreProcessing.JobReferenceId", "NONE").getOutcome());
        // A second job with the same reference turns the lookup from one match into MultipleItems.
        queue("Status/Proc", "lorvemex.coreProcessing.JobReferenceId", "REF-S");
        assertEquals("MultipleItems", run("CheckScheduledJobByReferenceAction", "lorvemex.coreProcessing.JobReferenceId", "REF-S").getOutcome());
        // With no reference given, the action still returns an outcome instead of throwing.
        assertNotNull(run("CheckScheduledJobByReferenceAction").getOutcome());
    }

    @Test
    void refusesADuplicateActiveJob() throws Exception {
        queue("Dup/Proc", "lorvemex.coreProcessing.JobReferenceId", "REF-D");
        String device = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId";
        String process = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId";
        String reference = "lorvemex.coreProcessing.scheduledJob.ReferenceId";
        // Fail means an active job for this process already exists on SERVICE, the default device;
        // a different process or a different device passes.
        assertEquals("Fail", run("CheckActiveJobByProcessIdAction", process, "Dup/Proc", device, "SERVICE").getOutcome());
        assertEquals("Success", run("CheckActiveJobByProcessIdAction", process, "Other/Proc", device, "SERVICE").getOutcome());
        assertEquals("Success", run("CheckActiveJobByProcessIdAction", process, "Dup/Proc", device, "OTHER").getOutcome());
        // The same rule is checked by reference id; REF-X was never queued.
        assertEquals("Fail", run("CheckActiveJobByReferenceIdAction", reference, "REF-D", device, "SERVICE").getOutcome());
        assertEquals("Success", run("CheckActiveJobByReferenceIdAction", reference, "REF-X", device, "SERVICE").getOutcome());
    }

    @Test
    void findsJobs() throws Exception {
        // The first job is dated one minute back and the second gets the default run-at time, both
        // in the FIND context, so the list holds just these two.
        long first = queue("Find/Proc", "lorvemex.coreProcessing.scheduledJob.RuntimeContext", "FIND",
            "lorvemex.coreProcessing.scheduledJob.RunAtDateTime", new Date(System.currentTimeMillis() - 60000));
        long second = queue("Find/Proc", "lorvemex.coreProcessing.scheduledJob.RuntimeContext", "FIND",
            "lorvemex.coreProcessing.JobReferenceId", "REF-F");
        List<IKeyedListElement> list = run("ListScheduledJobsAction", "lorvemex.coreProcessing.scheduledJob.RuntimeContext", "FIND")
            .get("lorvemex.coreProcessing.ScheduledJobsList");
        assertEquals(2, list.size());
        // The list is expected in run-at order, so the back-dated job comes first.
        assertEquals(new ScheduledJobKey(first), list.get(0).getKey());
        // statusOrdinal 0 matches the raw status of a freshly queued job.
        assertEquals(0, list.get(1).getData().get("statusOrdinal"));
        // With the earliest run-at set 30 s back, the job dated 60 s back drops out and only the
        // second job remains.
        assertEquals(1, ((List<?>) run("ListScheduledJobsAction", "lorvemex.coreProcessing.scheduledJob.RuntimeContext", "FIND",
            "lorvemex.coreProcessing.EarlistRunAtDateTime", new Date(System.currentTimeMillis() - 30000))
            .get("lorvemex.coreProcessing.ScheduledJobsList")).size());

        // The latest run-at among the Find/Proc jobs belongs to the second job, so that job's
        // stored value is the one expected.
        Host.Result last = run("GetJobLastRunDateAction", "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", "Find/Proc");
        assertEquals("Success", last.getOutcome());
        assertEquals(load(second).getRunAtDateTime(), last.get(GetJobLastRunDateAction.LATEST_RUN_AT_DATE_TIME_DATA_NAME));
        assertEquals("NoSuchRecord", run("GetJobLastRunDateAction", "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", "None").getOutcome());

        // REF-F belongs only to the second job, so its id is the one expected.
        Host.Result job = run("GetLastSuccessfulJobByReferenceAction", "lorvemex.coreProcessing.JobReferenceId", "REF-F");
        assertEquals("Success", job.getOutcome());
        assertEquals(second, job.<IScheduledJob>get("lorvemex.coreProcessing.ScheduledJob").getJobId());
        assertEquals("NoSuchRecord", run("GetLastSuccessfulJobByReferenceAction", "lorvemex.coreProcessing.JobReferenceId", "NONE").getOutcome());
    }

    @Test
    void changesAJob() throws Exception {
        long id = queue("Change/Proc");
        // Status and completion time arrive as strings; the action turns them into the enum and a
        // date.
        Host.Result result = run("UpdateScheduledJobAction", KEY, new ScheduledJobKey(id), STATUS, "SUCCESSFUL",
            "lorvemex.coreProcessing.DateTimeCompleted", "2024-01-02T03:04:05");
        assertEquals(ScheduledJobStatus.SUCCESSFUL, result.<IScheduledJob>get("lorvemex.coreUI.Entity").getStatus());
        // The stored code for SUCCESSFUL is 2.
        assertEquals(2, status(id));
        assertNotNull(load(id).getDateTimeCompleted());
        // A key of another entity type gives INVALID_DATA; a scheduled job key with no row gives
        // NO_SUCH_RECORD.
        assertEquals("INVALID_DATA", assertThrows(LocalizedUIProcessException.class,
            () -> run("UpdateScheduledJobAction", KEY, new ChangeSetKey("CS-1"), STATUS, "FAILED")).getErrorCode());
        assertEquals("NO_SUCH_RECORD", assertThrows(LocalizedUIProcessException.class,
            () -> run("UpdateScheduledJobAction", KEY, new ScheduledJobKey(99999L))).getErrorCode());

        // The previous queued job count goes in as the text 3 and is read back as the Integer 3
        // from the job's input data.
        run("UpdateDataBroadcastScheduledJobAction", KEY, new ScheduledJobKey(id),
            UpdateDataBroadcastScheduledJobAction.PREVIOUS_QUEUED_JOB_COUNT_DATA_NAME, "3");
        assertEquals(3, load(id).getProcessInputData().getData(UpdateDataBroadcastScheduledJobAction.PREVIOUS_QUEUED_JOB_COUNT_DATA_NAME));
    }

    @Test
    void requestsCancellation() throws Exception {
        long id = queue("Cancel/Proc");
        // Cancelling by job id records the request, its time and the requesting user, but the
        // status stays QUEUED.
        run("RequestCancellationOfScheduledJobAction", JOB_ID, id, RequestCancellationOfScheduledJobAction.CANCEL_REQUESTED_BY_DATA_NAME, "admin");
        IScheduledJob job = load(id);
        assertTrue(job.getCancelRequested());
        assertNotNull(job.getCancelRequestedAt());
        assertEquals("admin", job.getCancelRequestedByUserId());
        assertEquals(ScheduledJobStatus.QUEUED, job.getStatus());

        long done = queue("Cancel/Proc", "lorvemex.coreProcessing.JobReferenceId", "REF-C");
        // This job is finished before the request, so cancelling it by reference leaves its flag
        // unset.
        run("UpdateScheduledJobAction", KEY, new ScheduledJobKey(done), STATUS, "SUCCESSFUL");
        run("RequestCancellationOfScheduledJobAction", RequestCancellationOfScheduledJobAction.REFERENCE_ID_DATA_NAME, "REF-C");
        assertFalse(load(done).getCancelRequested());
        assertEquals("NO_SUCH_RECORD", assertThrows(LocalizedUIProcessException.class,
            () -> run("RequestCancellationOfScheduledJobAction", JOB_ID, 99999L)).getErrorCode());
    }

    @Test
    void runsAJobAgain() throws Exception {
        // The 60,000 ms retry delay is what the retry step below adds to the run-at time.
        long single = queue("Again/Proc", "lorvemex.coreProcessing.scheduledJob.RetryDelayMS", 60000L);
        run("UpdateScheduledJobAction", KEY, new ScheduledJobKey(single), STATUS, "FAILED",
            "lorvemex.coreProcessing.DateTimeExecuted", "2024-01-02T03:04:05");
        // Resubmitting the failed job puts it back to raw status 0 and clears the execution time
        // set just before.
        run("ResubmitScheduledJobAction", KEY, new ScheduledJobKey(single));
        assertEquals(0, status(single));
        assertNull(load(single).getDateTimeExecuted());

        // Captured before the retry, so the check is a lower bound: the new run-at must be at
        // least 60,000 ms after this instant.
        long before = System.currentTimeMillis();
        run("RetryScheduledJobAction", KEY, new ScheduledJobKey(single));
        IScheduledJob retried = load(single);
        assertEquals(ScheduledJobStatus.QUEUED_FOR_RETRY, retried.getStatus());
        assertEquals(1, retried.getRetryCount());
        assertTrue(retried.getRunAtDateTime().getTime() >= before + 60000);

        // A parent with one child that is then finished and one that is not; the parent's
        // demo.Item value is used to recognise its copy.
        long parent = queue("Parent/Proc", "demo.Item", "kept");
        long done = queue("Child/Proc", "lorvemex.coreProcessing.scheduledJob.ParentJobId", parent);
        long failed = queue("Child/Proc", "lorvemex.coreProcessing.scheduledJob.ParentJobId", parent);
        run("UpdateScheduledJobAction", KEY, new ScheduledJobKey(done), STATUS, "SUCCESSFUL");
        // Resubmitting the parent gives the parent and the unfinished child code 4, leaves the
        // finished child at 2, and queues a new Parent/Proc job.
        run("ResubmitScheduledJobAction", KEY, new ScheduledJobKey(parent));
        assertEquals(4, status(parent));
        assertEquals(2, status(done));
        assertEquals(4, status(failed));
        // Filtering on process, DEFAULT context and QUEUED status finds only the new copy, since
        // the parent itself now holds code 4.
        List<IKeyedListElement> clones = run("ListScheduledJobsAction", "lorvemex.coreProcessing.scheduledJob.RuntimeContext", "DEFAULT",
            "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", "Parent/Proc", STATUS, "QUEUED").get("lorvemex.coreProcessing.ScheduledJobsList");
        assertEquals(1, clones.size());
        IScheduledJob clone = load(((ScheduledJobKey) clones.get(0).getKey()).getJobId());
        // The copy has its own id but carries the parent's input data.
        assertNotEquals(parent, clone.getJobId());
        assertEquals("kept", clone.getProcessInputData().getData("demo.Item"));
    }

    /**
     * Prepends the execute process id to the given pairs, runs SaveScheduledJobAction and returns
     * the new job id.
     */
    private static long queue(String process, Object... namesAndValues) throws Exception {
        Object[] all = new Object[namesAndValues.length + 2];
        all[0] = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId";
        all[1] = process;
        System.arraycopy(namesAndValues, 0, all, 2, namesAndValues.length);
        return run("SaveScheduledJobAction", all).<Long>get(JOB_ID);
    }

    /**
     * Pairs alternating names and values into a HashMap, where a repeated name replaces the
     * earlier value, and resolves the action within this package.
     */
    private static Host.Result run(String action, Object... namesAndValues) throws Exception {
        Map<String, Object> in = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            in.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return Host.runAction("com.lorvemex.coreProcessing.scheduledJob.actions." + action, in);
    }
}
