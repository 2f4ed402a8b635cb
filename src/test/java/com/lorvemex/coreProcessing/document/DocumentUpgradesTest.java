/*
 * Checks that booting the host brings an InboundDocuments table made at each older schema version
 * up to 1.18. For each version, the test first builds that version's table in its own in-memory
 * Derby database. It builds the table from a mapping resource, records the old version and inserts
 * one row, all before the boot. After the boot it reads JDBC metadata for the required columns and
 * indexes, the recorded schema version and the migrated row's values.
 */
package com.lorvemex.coreProcessing.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLDeserializerUtil;

import host.Host;

/** The InboundDocuments upgrades, each from a table made at its pre-upgrade version, run by the host's start. */
class DocumentUpgradesTest {

    @ParameterizedTest
    @ValueSource(strings = { "1_7", "1_9", "1_10", "1_11", "1_12", "1_15", "1_16", "1_17" })
    void upgradeToTheCurrentVersion(String version) throws Exception {
        // The database name carries the version, so each parameter gets a fresh in-memory
        // database, which create=true makes Derby create. It is set before the first session
        // opens.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:documentUpgrade" + version + ";create=true");
        try (IDataAccessSession session = DataAccessContext.openSession();
             InputStream in = getClass().getResourceAsStream("upgradeMappings/Document_" + version + ".xml")) {
            IDataAccessTransaction tx = session.beginTransaction();
            IDBConnection conn = (IDBConnection) session.getConnection();
            // The table is built as that version's mapping resource describes it; for example,
            // "1_9" reads upgradeMappings/Document_1_9.xml.
            new SchemaManager().createEntitySchema(conn, (IEntityMapping) XMLDeserializerUtil.getInstance().createFromXML(in));
            // Schema versions are stored with dots, so "1_10" is recorded as "1.10"; this is the
            // version the upgrade starts from.
            new SchemaManager().setSchemaVersion(conn, Document.ENTITY_QNAME, version.replace('_', '.'));
            // One row with status 1 and source SHOP gives the upgrade data to rewrite; Id is not
            // supplied and is left to the table's definition.
            conn.createStatement().executeUpdate("INSERT INTO InboundDocuments (Status, Source, Date_Received) VALUES (1, 'SHOP', CURRENT_TIMESTAMP)");
            // The commit comes before the boot so that the old schema and the row are in place
            // when the host starts.
            tx.commit();
        }

        Host.boot();

        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection db = (IDBConnection) session.getConnection();
            DatabaseMetaData meta = db.getMetaData();
            Set<String> columns = new HashSet<>();
            // Derby keeps unquoted identifiers in upper case, so the table is looked up as
            // INBOUNDDOCUMENTS and column names come back in upper case.
            try (ResultSet rs = meta.getColumns(null, null, "INBOUNDDOCUMENTS", null)) {
                while (rs.next()) {
                    columns.add(rs.getString("COLUMN_NAME"));
                }
            }
            // containsAll lets extra columns pass, and the message lists every column found.
            assertTrue(columns.containsAll(Set.of("QUEUE_NAME", "DOCUMENT_ID", "CORRELATION_ID", "SEQUENCE_ID")), columns.toString());
            Set<String> indexes = new HashSet<>();
            // With unique=false, all indexes are returned and not just unique ones;
            // approximate=false asks for exact results.
            try (ResultSet rs = meta.getIndexInfo(null, null, "INBOUNDDOCUMENTS", false, false)) {
                while (rs.next()) {
                    indexes.add(rs.getString("INDEX_NAME"));
                }
            }
            assertTrue(indexes.containsAll(Set.of("INDOCS_SOURCE", "INDOCS_QUEUE_NAME_ID_SEQ", "INDOCS_CORRELATION_ID", "INDOCS_DOC_ID")), indexes.toString());
            ResultSet version18 = db.createStatement().executeQuery("SELECT SchemaVersion FROM SchemaVersions WHERE EntityName = '" + Document.ENTITY_QNAME + "'");
            version18.next();
            // The end version is 1.18 whatever version the table started from.
            assertEquals("1.18", version18.getString(1));

            ResultSet row = db.createStatement().executeQuery("SELECT Id, Sequence_ID, Queue_Name FROM InboundDocuments");
            row.next();
            // Only tables from 1.15 or older expect Sequence_ID equal to the row's Id; rows from
            // 1.16 and 1.17 are not checked here.
            if (Set.of("1_7", "1_9", "1_10", "1_11", "1_12", "1_15").contains(version)) {
                assertEquals(row.getLong(1), row.getLong(2), "sequence seeded from the id");
            }
            // Only 1.7 and 1.9 expect the status 1 row to get queue "TP" and an ActiveQueues entry
            // one past the row's Id; for example, Id 1 gives Next_Message_Id 2.
            if (Set.of("1_7", "1_9").contains(version)) {
                assertEquals("TP", row.getString(3), "queue named from the status");
                ResultSet next = db.createStatement().executeQuery("SELECT Next_Message_Id FROM ActiveQueues WHERE Queue_Name = 'TP'");
                assertTrue(next.next());
                assertEquals(row.getLong(1) + 1, next.getLong(1));
            }
        }
    }
}
