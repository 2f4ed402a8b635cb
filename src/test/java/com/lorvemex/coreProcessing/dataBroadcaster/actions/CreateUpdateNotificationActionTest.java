/*
 * Runs CreateUpdateNotificationAction with the six inputs a notification needs and checks the
 * notification it outputs. The update id is built from UpdateDateTime in the same 17-digit form as
 * the update id action. The file name is that id plus .ZIP unless a FileName input is given, and
 * the update name is copied unchanged. Leaving out the sequence number source makes the action
 * fail with MissingData.
 */
package com.lorvemex.coreProcessing.dataBroadcaster.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.lorvemex.coreProcessing.updateNotification.IUpdateNotification;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

class CreateUpdateNotificationActionTest {
    private static final String ACTION = CreateUpdateNotificationAction.class.getName();

    /**
     * Builds a fresh mutable map on each call, so each case can add or remove an input without
     * affecting the others.
     */
    private static Map<String, Object> inputs() {
        Map<String, Object> in = new HashMap<>();
        in.put("lorvemex.coreUI.SequenceNumberSource", "SRC1");
        in.put("lorvemex.coreUI.SequenceNumberSourceApplication", "POS");
        in.put("lorvemex.coreUI.SequenceNumberTopic", "PRICES");
        in.put("lorvemex.coreProcessing.UpdateDateTime", "2024-01-02T03:04:05.006");
        in.put("lorvemex.coreProcessing.UpdateType", "DATA");
        in.put("lorvemex.coreProcessing.UpdateName", "Prices");
        return in;
    }

    @Test
    void notificationIsNamedAfterTheUpdateIdUnlessAFileNameIsGiven() throws Exception {
        Host.Result result = Host.runAction(ACTION, inputs());
        assertEquals("Success", result.getOutcome());
        IUpdateNotification notification = result.get("lorvemex.coreProcessing.UpdateNotification");
        assertEquals("20240102030405006", notification.getUpdateId());
        // The default file name is the 17-digit update id with .ZIP appended.
        assertEquals("20240102030405006.ZIP", notification.getFilename());
        assertEquals("Prices", notification.getUpdateName());

        Map<String, Object> named = inputs();
        // A given file name is used exactly as passed, in lower case and without the .ZIP suffix.
        named.put("lorvemex.commonUI.FileName", "prices.zip");
        IUpdateNotification given = Host.runAction(ACTION, named).get("lorvemex.coreProcessing.UpdateNotification");
        assertEquals("prices.zip", given.getFilename());

        Map<String, Object> noSource = inputs();
        // Only the source is removed; the other five inputs stay, so the MissingData error is
        // caused by the source alone.
        noSource.remove("lorvemex.coreUI.SequenceNumberSource");
        UIProcessException missing = assertThrows(UIProcessException.class, () -> Host.runAction(ACTION, noSource));
        assertEquals("MissingData", missing.getErrorCode());
    }
}
