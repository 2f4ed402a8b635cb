package com.lorvemex.coreProcessing.database.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.utilities.PropertyRegistry;

import host.Host;

class UpdateStatisticsActionsTest {
    @Test
    void derbyStatisticsAreUpdatedForEachTable() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:derbyStatistics;create=true");
        String printed = run(UpdateDerbyStatisticsAction.class.getName());
        assertTrue(printed.contains("Updating CHANGESETS statistics ... 0 secs"), printed);
    }

    /** Needs the MariaDB server on 127.0.0.1:3306 (user root, no password, database test). */
    @Test
    void mySqlStatisticsAreUpdatedForEachTable() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:mariadb://127.0.0.1:3306/test?user=root");
        try {
            String printed = run(UpdateMySqlStatisticsAction.class.getName());
            assertTrue(printed.matches("(?s).*ChangeSets statistics updated in \\d+ ms.*"), printed);
        } finally {
            PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:derbyStatistics;create=true");
        }
    }

    private static String run(String action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals("Success", Host.runAction(action, Map.of()).getOutcome());
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
