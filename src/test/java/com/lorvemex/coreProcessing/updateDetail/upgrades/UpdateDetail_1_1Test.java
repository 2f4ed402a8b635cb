/*
 * Checks that booting the host upgrades the UpdateDetails schema from 1.0 to 1.1 by adding the
 * ICCReader_Configuration column, and that running the same upgrade again afterwards still
 * completes. It first builds the 1.0 table in an in-memory Derby database and records version 1.0,
 * then boots, then reads the version and column back in a fresh session.
 */
package com.lorvemex.coreProcessing.updateDetail.upgrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.updateDetail.UpdateDetail;

import host.Host;

class UpdateDetail_1_1Test {
    @Test
    void theStartAddsTheReaderConfigurationColumnAndARerunPasses() throws Exception {
        // Set before any session opens; the named in-memory Derby database is created on first
        // connection and lasts only while the JVM runs.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:updateDetailUpgrade;create=true");
        UpdateDetail_1_1 upgrade = new UpdateDetail_1_1();
        SchemaManager schema = new SchemaManager();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            // Recreates the 1.0 table layout and version as the starting point for boot.
            schema.createEntitySchema(conn, upgrade.getPreUpgradeEntityMapping());
            schema.setSchemaVersion(conn, UpdateDetail.ENTITY_QNAME, "1.0");
            // Confirms the column is absent first, so its presence after boot shows that boot
            // added it.
            assertFalse(schema.columnExists(conn, "UpdateDetails", "ICCReader_Configuration"));
        }

        Host.boot();

        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            assertEquals("1.1", schema.getSchemaVersion(conn, UpdateDetail.ENTITY_QNAME));
            assertTrue(schema.columnExists(conn, "UpdateDetails", "ICCReader_Configuration"));
            // A second, manual run on a table that already has the column; the test fails if this
            // throws, and the returned transaction is committed.
            upgrade.executeUpgrade(conn, session, session.beginTransaction()).commit();
        }
    }
}
