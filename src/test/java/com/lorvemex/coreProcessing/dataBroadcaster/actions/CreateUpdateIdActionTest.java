/*
 * Runs CreateUpdateIdAction through the host. A Date input in ISO local date-time form yields an
 * update id made of its digits from year to millisecond with the separators dropped. A call with
 * no inputs fails with the MissingData error code.
 */
package com.lorvemex.coreProcessing.dataBroadcaster.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

class CreateUpdateIdActionTest {
    private static final String ACTION = CreateUpdateIdAction.class.getName();

    @Test
    void updateIdIsTheDateToTheMillisecondAndNeedsADate() throws Exception {
        Host.Result result = Host.runAction(ACTION, Map.of("Date", "2024-01-02T03:04:05.006"));
        assertEquals("Success", result.getOutcome());
        // The id is a 4-digit year, then 2 digits each for month, day, hour, minute and second,
        // then 3 millisecond digits, which makes 17 digits in all.
        assertEquals("20240102030405006", result.get("lorvemex.coreProcessing.UpdateId"));

        // A missing Date raises UIProcessException rather than returning a failure outcome.
        UIProcessException missing = assertThrows(UIProcessException.class, () -> Host.runAction(ACTION, Map.of()));
        assertEquals("MissingData", missing.getErrorCode());
    }
}
