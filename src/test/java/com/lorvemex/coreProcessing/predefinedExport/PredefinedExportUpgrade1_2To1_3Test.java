/*
 * Checks that booting upgrades stored predefined exports from schema version 1.2 to 1.3. The test
 * creates the table from the current mapping, inserts one row whose XML is in the 1.2 form, with
 * export details listing prefixed qName elements, and marks the entity at 1.2. Host.boot() must
 * come after this setup so the upgrade finds that row. Afterwards the version reads 1.3 and the
 * details hold one entity distribution key per former qName, in the same order, each prefix
 * replaced by its namespace in braces.
 */
package com.lorvemex.coreProcessing.predefinedExport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.PreparedStatement;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.entityDistributionDetails.IEntityDistributionDetailKey;

import host.Host;

class PredefinedExportUpgrade1_2To1_3Test {
    private static final String STORED_1_2 = "<core:predefinedExport xmlns:core=\"http://www.lorvemex.com/core\">"
        + "<core:predefinedExportId>P1</core:predefinedExportId><core:name>Old</core:name>"
        + "<core:exportDetails xsi:type=\"core:EntityExportDetails\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
        + "<core:qName>retail:X</core:qName><core:qName>core:exportType</core:qName></core:exportDetails></core:predefinedExport>";

    @Test
    void theStartTurnsStoredQNamesIntoEntityDistributionDetails() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:predefinedExportUpgrade;create=true");
        SchemaManager schema = new SchemaManager();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            schema.createEntitySchema(conn, MappingManager.getInstance().getMapping(PredefinedExport.ENTITY_QNAME));
            // The XML column name is quoted so Derby reads it as an identifier and not as the XML
            // keyword.
            try (PreparedStatement insert = conn.prepareStatement("INSERT INTO PredefinedExports (ID, Name, \"XML\") VALUES ('P1', 'Old', ?)", false)) {
                insert.setString(1, STORED_1_2);
                insert.executeUpdate();
            }
            // Recording 1.2 makes the schema update at boot treat this table as needing the 1.3
            // upgrade.
            schema.setSchemaVersion(conn, PredefinedExport.ENTITY_QNAME, "1.2");
        }

        Host.boot();

        try (IDataAccessSession session = DataAccessContext.openSession()) {
            assertEquals("1.3", schema.getSchemaVersion((IDBConnection) session.getConnection(), PredefinedExport.ENTITY_QNAME));
            PredefinedExport export = (PredefinedExport) EntityServerProxy.getServer(PredefinedExport.ENTITY_QNAME)
                .load(new PredefinedExportKey("P1"), LockType.READ_LOCK);
            assertEquals(List.of("{http://www.lorvemex.com/retail}X", "{http://www.lorvemex.com/core}exportType"),
                export.getExportDetails().getEntityDistributionKeys().stream().map(IEntityDistributionDetailKey::getEntityDistributionDetailId).toList());
        }
    }
}
