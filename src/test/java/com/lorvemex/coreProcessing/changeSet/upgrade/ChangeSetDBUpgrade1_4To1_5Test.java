/*
 * Creates the change set table as it stood at schema version 1.4, using the upgrade's own
 * pre-upgrade mapping, and records that version. The test then boots the host and expects to find
 * version 1.5 recorded and the broadcast index present, so boot ran the upgrade. Finally it runs
 * the same upgrade again by hand on the already-upgraded schema and commits. The test passes only
 * if that second run and its commit throw nothing.
 */
package com.lorvemex.coreProcessing.changeSet.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.changeSet.ChangeSet;

import host.Host;

class ChangeSetDBUpgrade1_4To1_5Test {
    @Test
    void theStartAddsTheBroadcastIndexAndARerunPasses() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:changeSetUpgrade;create=true");
        ChangeSetDBUpgrade1_4To1_5 upgrade = new ChangeSetDBUpgrade1_4To1_5();
        SchemaManager schema = new SchemaManager();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            // The schema is built from the mapping the upgrade declares for its starting point, so
            // the table has the 1.4 layout with no named index.
            schema.createEntitySchema(conn, upgrade.getPreUpgradeEntityMapping());
            // The recorded version is the one the later assertion expects to change from 1.4 to
            // 1.5 once the host boots.
            schema.setSchemaVersion(conn, ChangeSet.ENTITY_QNAME, "1.4");
            assertTrue(indexes(conn).isEmpty());
        }

        Host.boot();

        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            assertEquals("1.5", schema.getSchemaVersion(conn, ChangeSet.ENTITY_QNAME));
            assertTrue(indexes(conn).contains("CHANGESETBROADCASTINDEX"));
            // executeUpgrade gets the session and a freshly begun transaction, and commit is
            // called on the transaction it returns. A rerun that failed on the existing index
            // would make this line throw.
            upgrade.executeUpgrade(conn, session, session.beginTransaction()).commit();
        }
    }

    /**
     * Collects the index names on CHANGESETS. The name is in upper case because Derby folds
     * unquoted identifiers to upper case. Indexes whose names start with SQL are skipped: Derby
     * generates those for keys and constraints, so only explicitly named indexes are left. The
     * last argument of getIndexInfo asks for exact rather than approximate results.
     */
    private static Set<String> indexes(IDBConnection conn) throws Exception {
        Set<String> names = new HashSet<>();
        try (ResultSet rs = conn.getMetaData().getIndexInfo(null, null, "CHANGESETS", false, false)) {
            while (rs.next()) {
                if (!rs.getString("INDEX_NAME").startsWith("SQL")) {
                    names.add(rs.getString("INDEX_NAME"));
                }
            }
        }
        return names;
    }
}
