/*
 * Checks that the extension point lookup action answers Success for test.point and NotFound for
 * other.point. It also checks that the processor utilisation action runs for close to the 200
 * milliseconds it is asked for.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.utilities.PropertyRegistry;

import host.Host;

class UtilityActionsTest {
    @Test
    void checksExtensionPointsAndKeepsTheProcessorBusy() throws Exception {
        // Only the database URL is set here; the test does not call Host.boot.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:scheduledJobUtilities;create=true");
        String check = CheckExtensionPointExistsAction.class.getName();
        assertEquals("Success", Host.runAction(check, Collections.singletonMap("lorvemex.coreUI.ExtensionPointId", "test.point")).getOutcome());
        assertEquals("NotFound", Host.runAction(check, Collections.singletonMap("lorvemex.coreUI.ExtensionPointId", "other.point")).getOutcome());

        // nanoTime is used to measure the run because it only moves forward and is not affected by
        // changes to the wall clock.
        long start = System.nanoTime();
        assertEquals("Success", Host.runAction(UtiliseProcessorAction.class.getName(),
            Collections.singletonMap(UtiliseProcessorAction.TIME_DURATION_MILLIS_DATA_NAME, "200")).getOutcome());
        // Integer division truncates to whole milliseconds; the accepted window of 190 to 1999
        // allows a little under the requested 200 and plenty over it.
        long millis = (System.nanoTime() - start) / 1000000;
        assertTrue(millis >= 190 && millis < 2000, millis + " ms"); // the action reads the millisecond clock
    }
}
