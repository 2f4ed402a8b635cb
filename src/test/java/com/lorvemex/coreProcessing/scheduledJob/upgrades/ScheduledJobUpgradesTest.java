/*
 * Builds the ScheduledJobs table as it stood at schema version 1.11, then boots the host so that
 * startup upgrades it to 1.15. It checks the resulting version, index names, type column sizes and
 * the new Description column. Each of the four upgrades is then run a second time directly,
 * followed by a full schema update, to show that repeating them raises no error. Finally a job
 * with a type and a description is saved against the upgraded table.
 */
package com.lorvemex.coreProcessing.scheduledJob.upgrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.database.upgrades.ICustomDBUpgrade;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobAction;

import host.Host;

class ScheduledJobUpgradesTest {
    @Test
    void theStartUpgradesATableMadeAt1_11AndARerunPasses() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:scheduledJobUpgrades;create=true");
        SchemaManager schema = new SchemaManager();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            // The first upgrade's pre-upgrade mapping defines the old table; marking it 1.11 makes
            // the boot treat it as needing every later upgrade.
            schema.createEntitySchema(conn, new ScheduledJobDBUpgrade1_11To1_12().getPreUpgradeEntityMapping());
            schema.setSchemaVersion(conn, ScheduledJob.ENTITY_QNAME, "1.11");
            // The starting table has no Description column, so finding one later shows that an
            // upgrade added it.
            assertFalse(schema.columnExists(conn, "ScheduledJobs", "Description"));
        }

        Host.boot();

        ICustomDBUpgrade[] upgrades = { new ScheduledJobDBUpgrade1_11To1_12(), new ScheduledJobDBUpgrade1_12To1_13(),
            new ScheduledJobDBUpgrade1_13To1_14(), new ScheduledJobDBUpgrade1_14To1_15() };
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            assertEquals("1.15", schema.getSchemaVersion(conn, ScheduledJob.ENTITY_QNAME));
            Set<String> indexes = indexes(conn);
            // Derby reports unquoted names in upper case, which is why index and table names are
            // compared in that form.
            assertTrue(indexes.contains("SCHEDULEDJOBINDEX") && indexes.contains("SCHEDULEDJOBTYPEINDEX")
                && indexes.contains("SCHEDULEDJOBSUBTYPEINDEX"), indexes.toString());
            // The older index names must be gone, not kept next to the new ones.
            assertFalse(indexes.contains("TYPEINDEX") || indexes.contains("SUBTYPEINDEX"), indexes.toString());
            // The LIKE pattern %TYPE matches every column whose name ends in TYPE; each must be
            // 200 wide, and the loop asserts nothing if none match.
            try (ResultSet rs = conn.getMetaData().getColumns(null, null, "SCHEDULEDJOBS", "%TYPE")) {
                while (rs.next()) {
                    assertEquals(200, rs.getInt("COLUMN_SIZE"), rs.getString("COLUMN_NAME"));
                }
            }
            // Reruns the upgrades in version order on the already upgraded table, committing each
            // in its own transaction; any exception fails the test.
            for (ICustomDBUpgrade upgrade : upgrades) {
                upgrade.executeUpgrade(conn, session, session.beginTransaction()).commit();
            }
            assertTrue(schema.columnExists(conn, "ScheduledJobs", "Description"));
        }
        // The full update's printed output goes to an in-memory stream and is discarded.
        schema.updateAllSchemas(new PrintStream(new ByteArrayOutputStream()));

        Map<String, Object> in = new HashMap<>();
        // Uses the action's own data name constants, and sets a type and a description so the save
        // writes to the columns checked above.
        in.put(SaveScheduledJobAction.EXECUTE_PROCESS_ID_DATA_NAME, "Demo/Proc");
        in.put(SaveScheduledJobAction.TYPE_DATA_NAME, "EXPORT");
        in.put(SaveScheduledJobAction.DESCRIPTION_DATA_NAME, "upgraded");
        assertEquals("Success", Host.runAction(SaveScheduledJobAction.class.getName(), in).getOutcome());
    }

    /**
     * Collects the index names on SCHEDULEDJOBS, unique or not, into a set so the checks above can
     * test membership regardless of order.
     */
    private static Set<String> indexes(IDBConnection conn) throws Exception {
        Set<String> names = new HashSet<>();
        try (ResultSet rs = conn.getMetaData().getIndexInfo(null, null, "SCHEDULEDJOBS", false, false)) {
            while (rs.next()) {
                names.add(rs.getString("INDEX_NAME"));
            }
        }
        return names;
    }
}
