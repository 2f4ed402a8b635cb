/*
 * Runs CreateDatasource on an XML datasource definition naming the embedded Derby driver and a
 * JDBC URL, and checks that the returned DataSource opens a connection that answers a query. With
 * no definition in the input map, the action throws UIProcessException with error code
 * MissingData.
 */
package com.lorvemex.coreProcessing.predefinedImportRequest.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

class CreateDatasourceTest {
    @Test
    void makesAWorkingDataSourceFromADefinition() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:createDatasource;create=true");
        String action = CreateDatasource.class.getName();
        // serverName carries the whole JDBC URL, here a second in-memory database separate from
        // the core one.
        DataSource source = Host.runAction(action, Map.of("lorvemex.coreProcessing.DatasourceDef", "<core:datasourceDef xmlns:core=\"http://www.lorvemex.com/core\">"
            + "<core:driverName>org.apache.derby.jdbc.EmbeddedDriver</core:driverName><core:serverName>jdbc:derby:memory:importSource;create=true</core:serverName>"
            + "</core:datasourceDef>")).get("lorvemex.coreProcessing.Datasource");
        try (Connection connection = source.getConnection()) {
            // VALUES 1 yields a single row in Derby, so next() is true once the connection works.
            assertTrue(connection.createStatement().executeQuery("VALUES 1").next());
        }

        assertEquals("MissingData", assertThrows(UIProcessException.class, () -> Host.runAction(action, Map.of())).getErrorCode());
    }
}
