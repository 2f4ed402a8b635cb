/*
 * Runs the three database statistics actions and checks what they print or throw. The Derby case
 * adds a table in a second schema and expects one line of output per table. The Db2 case points a
 * Db2 user at a Derby database, so the action fails on a Db2 catalog query. The MySQL case needs a
 * MariaDB server and uses a table named with a reserved word. The property registry is global, so
 * each case resets any property it changes that later cases depend on.
 */
package com.lorvemex.coreProcessing.database.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

class UpdateStatisticsActionsTest {
    @Test
    void derbyStatisticsAreUpdatedForEachTable() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:derbyStatistics;create=true");
        // The extra table sits in schema OTHER. It is expected in the output as AUDIT, in Derby's
        // upper-case form, which shows that tables outside the application's own schema are also
        // covered.
        execute("jdbc:derby:memory:derbyStatistics;create=true", "CREATE TABLE OTHER.Audit (id INT)");
        String printed = run(UpdateDerbyStatisticsAction.class.getName());
        // Passing the captured text as the assertion message shows the whole output when a line is
        // missing.
        assertTrue(printed.contains("Updating CHANGESETS statistics ... 0 secs"), printed);
        assertTrue(printed.contains("Updating AUDIT statistics ... 0 secs"), printed);
    }

    /** No Db2 server is at hand: the action finds the database through the naming service, then fails on its Db2 catalog. */
    @Test
    void db2StatisticsFindTheDatabaseByItsName() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:db2Statistics;create=true");
        PropertyRegistry.getCoreConfigs().setProperty("Database.User", "DB2INST1");
        Files.createDirectories(Path.of(PropertyRegistry.getApplicationHome()));
        try {
            UIProcessException failed = assertThrows(UIProcessException.class, () -> Host.runAction(UpdateDb2StatisticsAction.class.getName(), Map.of()));
            // The failure must wrap an SQLException whose message mentions SYSCAT. The cause is
            // printed as the assertion message so that a different failure is visible.
            assertTrue(failed.getCause() instanceof SQLException && failed.getCause().getMessage().contains("SYSCAT"), String.valueOf(failed.getCause()));
        } finally {
            // Clears the user in finally so that later cases do not connect as this user.
            PropertyRegistry.getCoreConfigs().setProperty("Database.User", "");
        }
    }

    /** Needs the MariaDB server on 127.0.0.1:3306 (user root, no password, database test). */
    @Test
    void mySqlStatisticsAreUpdatedForEachTable() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:mariadb://127.0.0.1:3306/test?user=root");
        // order is a reserved word in MySQL, so the name needs backquotes. The test later checks
        // that the action still reports this table.
        execute("jdbc:mariadb://127.0.0.1:3306/test?user=root", "CREATE TABLE IF NOT EXISTS `order` (id INT)");
        try {
            String printed = run(UpdateMySqlStatisticsAction.class.getName());
            // (?s) lets the dot match across line breaks, so matches() can find the line anywhere
            // in the output, and \d+ accepts any duration. The \n before order in the next pattern
            // requires the name to start a line.
            assertTrue(printed.matches("(?s).*ChangeSets statistics updated in \\d+ ms.*"), printed);
            assertTrue(printed.matches("(?s).*\\norder statistics updated in \\d+ ms.*"), printed);
        } finally {
            // The table is dropped and the Derby URL restored even if an assertion fails.
            execute("jdbc:mariadb://127.0.0.1:3306/test?user=root", "DROP TABLE `order`");
            PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:derbyStatistics;create=true");
        }
    }

    /**
     * Runs one SQL statement on a raw JDBC connection outside the host, closing the connection
     * afterwards.
     */
    private static void execute(String url, String sql) throws SQLException {
        try (Connection connection = DriverManager.getConnection(url)) {
            connection.createStatement().execute(sql);
        }
    }

    /**
     * Captures what the action prints by swapping System.out for a stream into a byte buffer, with
     * auto-flush on. The original stream is restored in finally, even when the outcome is not
     * Success. The buffer is decoded with the platform's default charset.
     */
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
