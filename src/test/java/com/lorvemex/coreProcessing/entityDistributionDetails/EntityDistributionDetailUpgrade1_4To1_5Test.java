/*
 * Checks the 1.4 to 1.5 upgrade of EntityDistributionDetails. It builds the 1.4 table by hand and
 * inserts one row whose ID and SERVER_QNAME hold the same qualified name. It then records version
 * 1.4 and boots the host. Afterwards it expects version 1.5, the qualified name in the
 * ENTITY_DIST_DETAIL_ID column and the name's local part in NAME.
 */
package com.lorvemex.coreProcessing.entityDistributionDetails;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.utilities.PropertyRegistry;

import host.Host;

class EntityDistributionDetailUpgrade1_4To1_5Test {
    @Test
    void theStartCopiesTheServerQNameIntoTheNewId() throws Exception {
        // This database has its own in-memory name, so no other test's tables are in it.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:entityDistributionDetailUpgrade;create=true");
        SchemaManager schema = new SchemaManager();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            try (Statement create = conn.createStatement()) {
                // In the 1.4 layout, ID is the primary key; NAME stays null after the insert, so
                // any value found there later comes from the upgrade.
                create.execute("CREATE TABLE EntityDistributionDetails (ID VARCHAR(255) NOT NULL PRIMARY KEY, SERVER_QNAME VARCHAR(255), NAME VARCHAR(100))");
            }
            try (PreparedStatement insert = conn.prepareStatement("INSERT INTO EntityDistributionDetails (ID, SERVER_QNAME) VALUES (?, ?)", false)) {
                insert.setString(1, "{http://x}thing");
                insert.setString(2, "{http://x}thing");
                insert.executeUpdate();
            }
            // Recording 1.4 marks the hand-made table as the pre-upgrade version.
            schema.setSchemaVersion(conn, EntityDistributionDetail.ENTITY_QNAME, "1.4");
        }

        // The boot runs the upgrade against the table prepared above.
        Host.boot();

        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            assertEquals("1.5", schema.getSchemaVersion(conn, EntityDistributionDetail.ENTITY_QNAME));
            try (Statement select = conn.createStatement();
                    ResultSet rs = select.executeQuery("SELECT ENTITY_DIST_DETAIL_ID, NAME FROM EntityDistributionDetails")) {
                rs.next();
                // The qualified name moves unchanged into the new id column.
                assertEquals("{http://x}thing", rs.getString(1));
                assertEquals("thing", rs.getString(2));
            }
        }
    }
}
