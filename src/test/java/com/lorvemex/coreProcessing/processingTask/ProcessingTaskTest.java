/*
 * Covers processing tasks on an in-memory Derby database that starts at schema version 1.2.1. The
 * @BeforeAll hook builds the table from the upgrade's pre-upgrade mapping and records 1.2.1 before
 * Host.boot(), so booting applies the 1.2.2 upgrade. One test inserts a task through
 * ProcessingTaskService, changes its status and filters the list by it. The other reruns
 * updateAllSchemas and checks that the version stays 1.2.2 and the status index exists.
 */
package com.lorvemex.coreProcessing.processingTask;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.listFilters.IntegerValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.processingTask.service.ProcessingTaskService;
import com.lorvemex.coreProcessing.processingTask.upgradeMappings.ProcessingTaskDBUpgrade1_2_1To1_2_2;

import host.Host;

class ProcessingTaskTest {
    @BeforeAll
    static void database() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:processingTasks;create=true");
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            // The pre-upgrade mapping gives the table its 1.2.1 layout, which the boot then
            // upgrades.
            new SchemaManager().createEntitySchema(conn, new ProcessingTaskDBUpgrade1_2_1To1_2_2().getPreUpgradeEntityMapping());
            new SchemaManager().setSchemaVersion(conn, ProcessingTask.ENTITY_QNAME, "1.2.1");
        }
        Host.boot();
    }

    @Test
    void queuesTasksAndChangesTheirStatus() throws Exception {
        // The service takes the task as an XML string: task 7 in INIT for worker w1.
        Host.callService(ProcessingTaskService.class.getName(), "insertProcessingTask", "<core:processingTask xmlns:core="
            + "\"http://www.lorvemex.com/core\"><taskId>7</taskId><status>INIT</status><workerId>w1</workerId></core:processingTask>");
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            ProcessingTaskDBServer server = (ProcessingTaskDBServer) EntityServerProxy.getServer(ProcessingTask.ENTITY_QNAME);
            server.updateTaskStatus(new ProcessingTaskKey(7L), ProcessingTaskStatus.IN_PROGRESS);
            assertEquals(ProcessingTaskStatus.IN_PROGRESS, server.load(new ProcessingTaskKey(7L), LockType.READ_LOCK).getStatus());
            ListCriteria criteria = new ListCriteria();
            // The status filter is given the enum's ordinal, an integer, rather than the enum
            // itself.
            criteria.getFilters().add(new IntegerValueFilter(IProcessingTaskServer.FILTER_STATUS, ProcessingTaskStatus.IN_PROGRESS.ordinal()));
            List<IKeyedListElement> list = server.listAll(criteria);
            assertEquals(1, list.size());
            assertEquals("w1", list.get(0).getData().get("workerId"));

            // Points the server at a table that does not exist; listAll then yields an empty list
            // rather than failing.
            server.setTableName("processingtasksmissing");
            try {
                assertTrue(server.listAll(new ListCriteria()).isEmpty());
            } finally {
                // Restored in finally so the server is back on its default table even if the
                // assertion fails.
                server.setTableName(ProcessingTaskDBServer.DEFAULT_TABLE_NAME);
                server.getEntityMapping();
            }
        }
    }

    @Test
    void theStartUpgradesTheTaskTableOnce() throws Exception {
        // Rerunning every schema update after boot, with its output discarded, must leave the
        // version at 1.2.2 and not fail on the already-upgraded table.
        new SchemaManager().updateAllSchemas(new PrintStream(new ByteArrayOutputStream()));
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            assertEquals("1.2.2", new SchemaManager().getSchemaVersion(conn, ProcessingTask.ENTITY_QNAME));
            boolean found = false;
            // Names are uppercase because Derby stores unquoted identifiers that way; every index
            // row is scanned and found turns true if any of them is the status index.
            try (ResultSet rs = conn.getMetaData().getIndexInfo(null, null, "PROCESSINGTASKS", false, false)) {
                while (rs.next()) {
                    found |= "PROCESSINGTASKSSTATUSIDX".equals(rs.getString("INDEX_NAME"));
                }
            }
            assertTrue(found);
        }
    }
}
