/*
 * Chains three import actions: ReadBatchFromDirectory lists a directory's files,
 * InstantiateFileFromNameAction turns a name into a File, and CheckFileTypeAction reports as its
 * outcome which listed type the file matches, or "Unknown".
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;

/** Take in files from a directory: read a batch, make a file of a name, route it by its type. */
class DirectoryImportActionsTest {

    @Test
    void batchOfFilesIsReadAndEachIsRoutedByItsType(@TempDir Path dir) throws Exception {
        // The files are empty because only their names and listing matter.
        File csv = Files.createFile(dir.resolve("a.csv")).toFile();
        File xml = Files.createFile(dir.resolve("b.xml")).toFile();
        Host.Result batch = Host.runAction(ReadBatchFromDirectory.class.getName(), Map.of("lorvemex.commonUI.DirectoryPath", dir.toString()));
        assertEquals("Success", batch.getOutcome());
        // The batch is expected in name order, a.csv before b.xml.
        assertArrayEquals(new File[] { csv, xml }, batch.get("lorvemex.commonUI.Files"));

        assertEquals("csv", typeOf(csv.getPath()));
        // The extension "txt" is not in "csv,xml", so the outcome is "Unknown".
        assertEquals("Unknown", typeOf(dir.resolve("a.txt").toString()));
    }

    private static String typeOf(String fileName) throws Exception {
        File file = Host.runAction(InstantiateFileFromNameAction.class.getName(), Map.of("lorvemex.commonUI.FileName", fileName))
            .get("lorvemex.commonUI.File");
        // FileTypes is a comma-separated list of the types to match against.
        return Host.runAction(CheckFileTypeAction.class.getName(), Map.of("lorvemex.commonUI.File", file,
            "lorvemex.commonUI.FileTypes", "csv,xml")).getOutcome();
    }
}
