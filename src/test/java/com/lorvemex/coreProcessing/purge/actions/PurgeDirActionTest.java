/*
 * Creates two empty files in a JUnit temporary directory, back-dates one of them, and runs the
 * directory purge action with a seven-day limit. Only the old file should be deleted, with one
 * item reported. A second run with no directory name must throw with the MissingData error code.
 */
package com.lorvemex.coreProcessing.purge.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

class PurgeDirActionTest {
    private static final String ACTION = PurgeDirAction.class.getName();

    @Test
    void filesOlderThanThePurgeDaysGoAndADirectoryIsRequired(@TempDir Path dir) throws Exception {
        File old = Files.createFile(dir.resolve("old.log")).toFile();
        File recent = Files.createFile(dir.resolve("recent.log")).toFile();
        // Ten days back is 864,000,000 ms, past the seven-day DirPurgeDays limit; setLastModified
        // returns false if the change is refused, and the assertion catches that before the purge
        // runs.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 10L * 24 * 3600 * 1000));

        // The directory is passed as a path string and the day count as text.
        Host.Result result = Host.runAction(ACTION, Map.of("lorvemex.coreProcessing.DirName", dir.toString(),
            "lorvemex.coreProcessing.DirPurgeDays", "7"));
        assertEquals("Success", result.getOutcome());
        assertEquals(Integer.valueOf(1), result.get("lorvemex.coreProcessing.ItemsAffected"));
        assertFalse(old.exists());
        assertTrue(recent.exists());

        UIProcessException missing = assertThrows(UIProcessException.class,
            () -> Host.runAction(ACTION, Map.of("lorvemex.coreProcessing.DirPurgeDays", "7")));
        assertEquals("MissingData", missing.getErrorCode());
    }
}
