/*
 * Checks that booting the host upgrades entity tables that were left at older schema versions. The
 * test builds the broadcast, device status and predefined broadcast tables from mapping resources,
 * records an old version for each and inserts raw XML rows. It then boots the host and inspects
 * the resulting columns, versions and converted data. The seeding has to finish before Host.boot,
 * because the upgrade under test runs during boot.
 */
package com.lorvemex.coreProcessing.broadcast;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreProcessing.entityDistributionDetails.IEntityDistributionDetailKey;

import host.Host;

class BroadcastUpgradesTest {
    private static final String CORE = "xmlns:core=\"http://www.lorvemex.com/core\"";
    /**
     * Classpath prefix of the mapping resources; the upgrade folder holds the older mappings.
     */
    private static final String MAPPINGS = "com/lorvemex/coreProcessing/broadcast/";

    /** The table of an entity made from a mapping and recorded at a version, with rows of (ID, XML). */
    private static void table(IDBConnection conn, QName entity, String mapping, String version, String... idAndXml) throws Exception {
        // The table is created from the deserialized mapping, then stamped with the given version
        // so that boot sees it as outdated.
        SchemaManager schema = new SchemaManager();
        schema.createEntitySchema(conn, (IEntityMapping) XMLDeserializerUtil.getInstance()
            .createFromXML(BroadcastUpgradesTest.class.getClassLoader().getResourceAsStream(MAPPINGS + mapping)));
        schema.setSchemaVersion(conn, entity, version);
        // The varargs are read as ID and XML pairs, so they must come in an even number. The table
        // name is the entity's local part plus s.
        for (int i = 0; i < idAndXml.length; i += 2) {
            // Only ID and XML are written; every other column stays for the upgrade to fill.
            try (PreparedStatement insert = conn.prepareStatement("INSERT INTO " + entity.getLocalPart() + "s (ID, \"XML\") VALUES (?, ?)", false)) {
                insert.setString(1, idAndXml[i]);
                insert.setString(2, idAndXml[i + 1]);
                insert.executeUpdate();
            }
        }
    }

    @Test
    void tablesAtTheirPreUpgradeVersionsAreUpgradedAtTheStart() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:broadcastUpgrades;create=true");
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            table(conn, Broadcast.ENTITY_QNAME, "upgrade/Broadcast_1_9.xml", "1.9",
                "B1", "<core:broadcast " + CORE + "><core:broadcastId>B1</core:broadcastId><core:status>SUCCESSFUL</core:status></core:broadcast>",
                "B2", "<core:broadcast " + CORE + "><core:broadcastId>B2</core:broadcastId></core:broadcast>");
            // This table gets no rows; only its version step is checked.
            table(conn, BroadcastDeviceStatus.ENTITY_QNAME, "upgrade/BroadcastDeviceStatus_1_2.xml", "1.2");
            // The row stores broadcastDetails in its older form, a list of prefixed qName
            // elements.
            table(conn, PredefinedBroadcast.ENTITY_QNAME, "PredefinedBroadcast.xml", "1.5",
                "WEEKLY", "<core:predefinedBroadcast " + CORE + "><core:broadcastDetails><core:qName>retail:item</core:qName>"
                    + "<core:qName>core:price</core:qName></core:broadcastDetails><core:predefinedBroadcastId>WEEKLY</core:predefinedBroadcastId></core:predefinedBroadcast>");
        }
        Host.boot();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDBConnection conn = (IDBConnection) session.getConnection();
            List<String> rows = new ArrayList<>();
            // The Status column is read directly. B1 gets SUCCESSFUL from its XML, while B2, whose
            // XML has no status, gets "-".
            try (PreparedStatement query = conn.prepareStatement("SELECT ID, Status FROM Broadcasts ORDER BY ID", true); ResultSet rs = query.executeQuery()) {
                while (rs.next()) {
                    rows.add(rs.getString(1) + "=" + rs.getString(2));
                }
            }
            assertEquals(List.of("B1=SUCCESSFUL", "B2=-"), rows);
            SchemaManager schema = new SchemaManager();
            // Each table is raised to its current version: broadcast from 1.9 to 2.0, device
            // status from 1.2 to 1.3 and predefined broadcast from 1.5 to 1.6.
            assertEquals("2.0", schema.getSchemaVersion(conn, Broadcast.ENTITY_QNAME));
            assertEquals("1.3", schema.getSchemaVersion(conn, BroadcastDeviceStatus.ENTITY_QNAME));
            assertEquals("1.6", schema.getSchemaVersion(conn, PredefinedBroadcast.ENTITY_QNAME));

            IPredefinedBroadcast weekly = (IPredefinedBroadcast) EntityServerProxy.getServer(PredefinedBroadcast.ENTITY_QNAME)
                .load(new PredefinedBroadcastKey("WEEKLY"), LockType.READ_LOCK);
            List<String> ids = new ArrayList<>();
            // The old qName list has become entity distribution keys whose ids are the names in
            // expanded form, with the namespace in braces before the local name, in the original
            // order.
            for (IEntityDistributionDetailKey key : ((IDataBroadcastDetails) weekly.getBroadcastDetails()).getEntityDistributionKeys()) {
                ids.add(key.getEntityDistributionDetailId());
            }
            assertEquals(List.of("{http://www.lorvemex.com/retail}item", "{http://www.lorvemex.com/core}price"), ids);
        }
    }
}
