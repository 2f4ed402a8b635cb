/*
 * Checks the update window computed from XML inputs. A last broadcast at 10:00, a change delay of
 * PT5M and a current date of 11:00 give a window from 09:55 to 10:55, with both ends shifted back
 * five minutes.
 */
package com.lorvemex.coreProcessing.broadcast.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;

import host.Host;

class CalculateUpdatedTimeIntervalActionTest {
    private static final String CORE = "xmlns:core=\"http://www.lorvemex.com/core\"";

    @Test
    void windowRunsFromLastBroadcastToDateShiftedBackByTheDelay() throws Exception {
        Host.Result result = Host.runAction(CalculateUpdatedTimeIntervalAction.class.getName(), Map.of(
            "lorvemex.coreProcessing.LastBroadcast",
            "<core:broadcast " + CORE + "><core:dateTimeBroadcast>2024-01-02T10:00:00</core:dateTimeBroadcast></core:broadcast>",
            "lorvemex.coreProcessing.BroadcastDetails",
            "<core:dataBroadcastDetails " + CORE + "><core:changeBroadcastDelay>PT5M</core:changeBroadcastDelay></core:dataBroadcastDetails>",
            "Date", "2024-01-02T11:00:00"));
        assertEquals("Success", result.getOutcome());
        assertEquals(local("2024-01-02T09:55:00"), result.get("lorvemex.coreProcessing.UpdatedSinceDate"));
        assertEquals(local("2024-01-02T10:55:00"), result.get("lorvemex.coreProcessing.UpdatedUpToDate"));
    }

    /**
     * The expected values are the local times in the JVM default zone, since the input times carry
     * no offset.
     */
    private static Date local(String time) {
        return Date.from(LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant());
    }
}
