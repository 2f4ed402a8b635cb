/*
 * Calls ScheduledJobService with XML requests and checks the jobs it saves. The same path is also
 * run through the set-up action directly, and a purge job is saved and read back through the
 * status operation. Requests are built as strings in the core namespace. Responses are turned back
 * into objects with XMLDeserializerUtil, and jobs are loaded by id in a fresh session. Bad input
 * reaches the service caller as a fault exception carrying an error code. The action, by contrast,
 * returns the same code as its outcome.
 */
package com.lorvemex.coreProcessing.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledProcessInvokeRequest;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessInvokeRequest;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessInvokeResponse;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessStatusFault;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessStatusResponse;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessInvokeFault;
import com.lorvemex.coreProcessing.scheduledJob.actions.SavePurgeJobAction;
import com.lorvemex.coreProcessing.service.actions.SetUpScheduledJobFromProcessInvokeRequestAction;

import host.Host;

class ScheduledJobServiceTest {
    private static final String SERVICE = ScheduledJobService.class.getName();
    /**
     * Leading space lets this attribute be appended straight after an element name.
     */
    private static final String CORE = " xmlns:core=\"http://www.lorvemex.com/core\"";

    @BeforeAll
    static void database() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:scheduledJobService;create=true");
        Host.boot();
    }

    @Test
    void schedulesAProcessFromARequest() throws Exception {
        // A full request: target process, reference id and a retry delay of 5.
        String xml = Host.callService(SERVICE, "scheduleProcessInvocation", "<core:scheduledProcessInvokeRequest" + CORE
            + "><core:processId>Demo/Target</core:processId><core:referenceId>SOA-1</core:referenceId>"
            + "<core:retryDelay>5</core:retryDelay></core:scheduledProcessInvokeRequest>");
        ScheduledProcessInvokeResponse response = (ScheduledProcessInvokeResponse) XMLDeserializerUtil.getInstance().createFromXML(xml);
        // The response carries the job id as a string; it is parsed to build the job key.
        long id = Long.parseLong(response.getJobId());
        IScheduledJob job = load(id);
        // The job runs the wrapper process, not Demo/Target; the target is kept in the job's input
        // data, checked below.
        assertEquals(ScheduledJobService.SCHEDULED_PROCESS_JOB_WRAPPER_PROCESS, job.getExecuteProcessId());
        // A retry delay of 5 is stored as 300000, which is 5 × 60 × 1000, so the request value is
        // read as minutes.
        assertEquals(300000L, job.getRetryDelay());
        IScheduledProcessInvokeRequest stored = (IScheduledProcessInvokeRequest) job.getProcessInputData()
            .getData(ScheduledProcessInvokeRequest.ENTITY_DATA_TYPE);
        assertEquals("Demo/Target", stored.getProcessId());
        assertEquals("SOA-1", stored.getReferenceId());

        // A request with no process id is refused with fault code INVALID_REQUEST_DATA.
        assertEquals("INVALID_REQUEST_DATA", assertThrows(ScheduledProcessInvokeFault.class, () -> Host.callService(SERVICE,
            "scheduleProcessInvocation", "<core:scheduledProcessInvokeRequest" + CORE + "/>")).getErrorCode());

        // The action takes the request object under its data name and returns the new job's id
        // under JobId.
        String action = SetUpScheduledJobFromProcessInvokeRequestAction.class.getName();
        Map<String, Object> in = new HashMap<>();
        ScheduledProcessInvokeRequest request = new ScheduledProcessInvokeRequest();
        request.setProcessId("Demo/Other");
        in.put("lorvemex.core.ScheduledProcessInvokeRequest", request);
        Host.Result result = Host.runAction(action, in);
        assertEquals("Success", result.getOutcome());
        assertEquals("Demo/Other", ((IScheduledProcessInvokeRequest) load(result.<Long>get("lorvemex.coreProcessing.JobId"))
            .getProcessInputData().getData(ScheduledProcessInvokeRequest.ENTITY_DATA_TYPE)).getProcessId());
        // Reuses the map with an empty request; here the invalid case comes back as the outcome
        // instead of an exception.
        in.put("lorvemex.core.ScheduledProcessInvokeRequest", new ScheduledProcessInvokeRequest());
        assertEquals("INVALID_REQUEST_DATA", Host.runAction(action, in).getOutcome());
    }

    @Test
    void reportsAScheduledProcessStatus() throws Exception {
        // Only the process id is given; referenceId and retryDelay may be left out.
        String xml = Host.callService(SERVICE, "scheduleProcessInvocation",
            "<core:scheduledProcessInvokeRequest" + CORE + "><core:processId>Demo/Status</core:processId></core:scheduledProcessInvokeRequest>");
        String id = ((ScheduledProcessInvokeResponse) XMLDeserializerUtil.getInstance().createFromXML(xml)).getJobId();
        ScheduledProcessStatusResponse status = (ScheduledProcessStatusResponse) XMLDeserializerUtil.getInstance().createFromXML(Host.callService(SERVICE,
            "scheduleProcessStatus", statusRequest(id)));
        // The status response returns the whole job, including the stored request in its input
        // data.
        assertEquals(Long.parseLong(id), status.getJob().getJobId());
        assertTrue(status.getJob().getProcessInputData().containsNotNullData(ScheduledProcessInvokeRequest.ENTITY_DATA_TYPE));
        // An unknown id gives FAILED_TO_FIND_RECORD. An id of 0 is refused as INVALID_REQUEST_DATA
        // instead of being reported as not found.
        assertEquals("FAILED_TO_FIND_RECORD", assertThrows(ScheduledProcessStatusFault.class,
            () -> Host.callService(SERVICE, "scheduleProcessStatus", statusRequest("99999"))).getErrorCode());
        assertEquals("INVALID_REQUEST_DATA", assertThrows(ScheduledProcessStatusFault.class,
            () -> Host.callService(SERVICE, "scheduleProcessStatus", statusRequest("0"))).getErrorCode());

        // A mutable HashMap built from Map.of. The lists are ArrayLists, and the directory list is
        // empty, to check that both round-trip.
        Map<String, Object> purge = new HashMap<>(Map.of("lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", "Demo/Purge",
            "lorvemex.coreProcessing.PurgeDays", 5, "lorvemex.coreProcessing.DirPurgeDays", 7,
            "lorvemex.coreProcessing.ServerNameList", new ArrayList<>(Arrays.asList("document", "update")),
            "lorvemex.coreProcessing.DirNameList", new ArrayList<>()));
        long purgeId = Host.runAction(SavePurgeJobAction.class.getName(), purge).<Long>get("lorvemex.coreProcessing.JobId");
        IApplicationProcessData data = ((ScheduledProcessStatusResponse) XMLDeserializerUtil.getInstance().createFromXML(
            Host.callService(SERVICE, "scheduleProcessStatus", statusRequest(String.valueOf(purgeId))))).getJob().getProcessInputData();
        // Both lists survive the trip through the status XML, and the empty one comes back as an
        // empty list.
        assertEquals(Arrays.asList("document", "update"), data.getData("lorvemex.coreProcessing.ServerNameList"));
        assertEquals(Arrays.asList(), data.getData("lorvemex.coreProcessing.DirNameList"));
    }

    /**
     * Builds the status request for a job id given as text, so non-numeric or zero ids can be sent
     * as well.
     */
    private static String statusRequest(String id) {
        return "<core:scheduledProcessStatusRequest" + CORE + "><core:jobId>" + id + "</core:jobId></core:scheduledProcessStatusRequest>";
    }

    private static IScheduledJob load(long id) throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            // The load runs inside a session that try-with-resources closes when the method
            // returns.
            return ((IScheduledJobServer) EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME)).load(new ScheduledJobKey(id), LockType.READ_LOCK);
        }
    }
}
