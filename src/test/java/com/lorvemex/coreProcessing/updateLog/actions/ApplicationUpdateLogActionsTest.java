/*
 * Runs the three update-log actions in order through Host.runAction with one shared inputs map.
 * After each step it reads the log file back from XML. The checks are that the first action writes
 * a file-copy entry marked IN_PROGRESS, the second sets that entry's status, and the third sets
 * the log's own status. The order matters because the entry output by the first action is fed into
 * the second.
 */
package com.lorvemex.coreProcessing.updateLog.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreProcessing.updateLog.ApplicationUpdateLog;
import com.lorvemex.coreProcessing.updateLog.FileCopyUpdateLogEntry;

import host.Host;

class ApplicationUpdateLogActionsTest {
    @Test
    void entriesAndStatusesAreWrittenToTheLogFile(@TempDir File dir) throws Exception {
        File file = new File(dir, "update.log");
        Map<String, Object> inputs = new HashMap<>();
        inputs.put("lorvemex.coreProcessing.ApplicationUpdateLog", new ApplicationUpdateLog());
        inputs.put("lorvemex.applicationUpdater.LogFilename", file.getPath());
        // With COPYING_FILE the first entry read back is expected to be a FileCopyUpdateLogEntry;
        // the cast below throws otherwise.
        inputs.put("lorvemex.applicationUpdater.Operation", "COPYING_FILE");
        inputs.put("lorvemex.applicationUpdater.Filename", "a.jar");
        inputs.put("lorvemex.applicationUpdater.TargetFilename", "lib/a.jar");
        Host.Result result = Host.runAction(WriteToApplicationUpdateLogAction.class.getName(), inputs);
        assertEquals("Success", result.getOutcome());
        // Reads the file from disk rather than the in-memory log, so only what was actually
        // written is checked.
        FileCopyUpdateLogEntry entry = (FileCopyUpdateLogEntry) read(file).getLogEntries().get(0);
        assertEquals("lib/a.jar", entry.getTargetFilename());
        assertEquals("IN_PROGRESS", entry.getStatus());

        // Passes the entry output by the first action back in so the status action updates that
        // same entry; the map still holds the earlier inputs, including the log and file name.
        inputs.put("lorvemex.coreProcessing.ApplicationUpdateLogEntry", result.get("lorvemex.coreProcessing.ApplicationUpdateLogEntry"));
        inputs.put("lorvemex.applicationUpdater.LogEntryStatus", "DONE");
        Host.runAction(WriteEntryStatusToApplicationUpdateLogAction.class.getName(), inputs);
        inputs.put("lorvemex.applicationUpdater.LogStatus", "COMPLETE");
        Host.runAction(WriteStatusToApplicationUpdateLogAction.class.getName(), inputs);
        ApplicationUpdateLog log = read(file);
        assertEquals("DONE", log.getLogEntries().get(0).getStatus());
        assertEquals("COMPLETE", log.getStatus());
    }

    /**
     * Deserialises the whole log file and casts it to ApplicationUpdateLog; try-with-resources
     * closes the stream even when parsing throws.
     */
    private static ApplicationUpdateLog read(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return (ApplicationUpdateLog) XMLDeserializerUtil.getInstance().createFromXML(in);
        }
    }
}
