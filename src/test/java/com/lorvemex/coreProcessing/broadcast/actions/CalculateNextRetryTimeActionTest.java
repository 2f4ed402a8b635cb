/*
 * Runs the retry-time action for a first retry and for a retry count of 16. A seeded Random fixes
 * the jitter of the first run, and its delay is measured from a time taken before the call. The
 * count of 16 yields Cancel and sets no next time.
 */
package com.lorvemex.coreProcessing.broadcast.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;

import host.Host;

class CalculateNextRetryTimeActionTest {
    private static final String ACTION = CalculateNextRetryTimeAction.class.getName();

    @Test
    void firstRetryComesTenToThirtySecondsOnAndTooManyRetriesCancel() throws Exception {
        long before = System.currentTimeMillis();
        Host.Result first = Host.runAction(ACTION, Map.of("lorvemex.coreProcessing.retryCount", "0",
            "lorvemex.coreProcessing.random", new Random(7)));
        assertEquals("Success", first.getOutcome());
        long delay = first.<Date>get("lorvemex.coreProcessing.nextApplicableTime").getTime() - before;
        // The upper bound is 30 seconds plus the time the run itself took, so a slow run cannot
        // fail a correct delay.
        assertTrue(delay >= 10000 && delay <= 30000 + (System.currentTimeMillis() - before), "delay " + delay);

        Host.Result tooMany = Host.runAction(ACTION, Map.of("lorvemex.coreProcessing.retryCount", "16"));
        assertEquals("Cancel", tooMany.getOutcome());
        assertNull(tooMany.get("lorvemex.coreProcessing.nextApplicableTime"));
    }
}
