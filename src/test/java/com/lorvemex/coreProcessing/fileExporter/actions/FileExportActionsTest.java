/*
 * Runs the file export actions against a host booted once on an in-memory database holding two
 * export types, E1 and E2, and a stored stylesheet. Each test runs an action through
 * Host.runAction with string inputs, then checks ItemsAffected and the written files. export()
 * adds the target directory and entity name and namespace. cursorExport() defaults the cursor list
 * and server to the export type's qualified name. entities() parses a written file and counts its
 * exportType elements. All tests share the saved data and the temporary directory.
 */
package com.lorvemex.coreProcessing.fileExporter.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.data.transform.Transform;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.exportType.ExportType;
import com.lorvemex.coreProcessing.exportType.IExportTypeServer;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.EntityExportDetails;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

/** Exports of one entity type to files, a cursor list to one XML file, and export details for an entity type. */
class FileExportActionsTest {
    /**
     * This namespace is used for the stylesheet prefix, for the entity namespace input and for
     * counting exported elements.
     */
    private static final String CORE = "http://www.lorvemex.com/core";

    /**
     * The directory is static so that setup and every test share it; JUnit removes it after the
     * class has run.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static void twoExportTypesAndAStylesheet() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:fileExportActions;create=true");
        Host.boot();
        // The servers are fetched and used inside an open session.
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IExportTypeServer server = (IExportTypeServer) EntityServerProxy.getServer(ExportType.ENTITY_QNAME);
            for (String id : new String[] { "E1", "E2" }) {
                ExportType type = new ExportType();
                type.setExportTypeId(id);
                type.setName("Name " + id);
                server.save(type);
            }
            ((BaseDBServer) EntityServerProxy.getServer(Transform.ENTITY_QNAME)).save(new Transform("xslt/exportType.xslt",
                "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:core='" + CORE + "'>"
                    + "<xsl:output method='text'/><xsl:template match='/Batch'><xsl:for-each select='core:exportType'>"
                    + "<xsl:value-of select='core:exportTypeId'/>,<xsl:value-of select='core:name'/><xsl:text>&#10;</xsl:text>"
                    + "</xsl:for-each></xsl:template></xsl:stylesheet>"));
        }
    }

    @Test
    void exportsOneEntityTypeInEachFormat() throws Exception {
        // All four formats write into one directory, each to exportType with its own extension.
        Path out = dir.resolve("out");
        // ItemsAffected is 2, one for each saved export type.
        assertEquals(2, export("ExportXMLFileAction", out, Map.of()));
        assertEquals(2, entities(out.resolve("exportType.xml").toFile()));
        assertEquals(2, export("ExportJSONFileAction", out, Map.of()));
        assertTrue(Files.readString(out.resolve("exportType.json")).contains("\"name\" : \"Name E2\""));
        assertEquals(2, export("ExportRawFileAction", out, Map.of()));
        // The raw file starts with a header row ending in CRLF; only the leading "E" of the first
        // row is checked, so either E1 or E2 may come first.
        assertTrue(Files.readString(out.resolve("exportType.raw")).startsWith("ExportTypeId,Name,SupportsBroadcast,SupportsEntityExport,Sequence,LastUpdated,XML\r\nE"));
        // With TransformSource set to "xslt", the stored stylesheet is found; the lines are sorted
        // before comparing because the row order is not fixed.
        assertEquals(2, export("ExportCSVFileAction", out, Map.of("lorvemex.coreProcessing.TransformSource", "xslt")));
        assertEquals(List.of("E1,Name E1", "E2,Name E2"), Files.readAllLines(out.resolve("exportType.csv")).stream().sorted().toList());

        // MaxEntities 1 splits the two entities into numbered files, exportType_1.xml and
        // exportType_2.xml, with one entity each.
        assertEquals(2, export("ExportXMLFileAction", dir.resolve("split"), Map.of("lorvemex.coreProcessing.MaxEntities", "1")));
        assertEquals(1, entities(dir.resolve("split/exportType_1.xml").toFile()));
        assertEquals(1, entities(dir.resolve("split/exportType_2.xml").toFile()));

        // The same CSV export without TransformSource fails, with a FileNotFoundException as the
        // cause.
        ApplicationProcessException noStylesheet = assertThrows(ApplicationProcessException.class, () -> export("ExportCSVFileAction", out, Map.of()));
        assertTrue(noStylesheet.getCause() instanceof FileNotFoundException);
        assertTrue(noStylesheet.getCause().getMessage().startsWith("The transform file directory must be defined"));
    }

    @Test
    void exportsACursorListInBatchesOfMaxEntities() throws Exception {
        // When only a directory is given, the file is named after the entity in that directory and
        // returned as a File.
        Host.Result result = cursorExport(Map.of("lorvemex.commonUI.DirectoryPath", dir.resolve("cursor").toString()));
        assertEquals(2, (Integer) result.get("lorvemex.coreProcessing.ItemsAffected"));
        assertEquals(2, entities(result.get("lorvemex.commonUI.File")));
        assertEquals(new File(dir.resolve("cursor").toFile(), "exportType.xml"), result.get("lorvemex.commonUI.File"));

        File empty = dir.resolve("cursor/empty.xml").toFile();
        // The changeSet cursor has no saved entries, so the file holds an empty Batch that still
        // parses.
        cursorExport(Map.of("lorvemex.commonUI.File", empty.getPath(), "lorvemex.coreUI.CursorList", "{" + CORE + "}changeSet"));
        assertEquals(0, entities(empty));

        File split = dir.resolve("cursor/split.xml").toFile();
        // With MaxEntities 1 in a single file, the output holds one Batch per entity.
        cursorExport(Map.of("lorvemex.commonUI.File", split.getPath(), "lorvemex.coreProcessing.MaxEntities", "1"));
        // Each exportType element becomes "E", then the XML declaration and all whitespace are
        // stripped, which leaves only the Batch structure to compare.
        String shape = Files.readString(split.toPath()).replaceAll("(?s)<core:exportType .*?</core:exportType>", "E")
            .replaceAll("(?s)<\\?xml.*?\\?>|\\s", "");
        assertEquals("<Batch>E</Batch><Batch>E</Batch>", shape);

        // Given only the default inputs, with no file and no directory, the action reports
        // MissingData.
        assertEquals("MissingData", assertThrows(UIProcessException.class, () -> cursorExport(Map.of())).getErrorCode());
    }

    @Test
    void makesExportDetailsForOneEntityType() throws Exception {
        String action = "com.lorvemex.coreProcessing.exportDetails.action.CreateEntityExportDetailsAction";
        EntityExportDetails details = Host.runAction(action, Map.of("lorvemex.coreUI.EntityName", "exportType",
            "lorvemex.coreUI.EntityNamespace", CORE)).get("lorvemex.coreProcessing.ExportDetails");
        // The export name is built from the entity's name: "exportType" gives "Manual ExportType
        // Export".
        assertEquals("Manual ExportType Export", details.getExportName());
        // The distribution key's id is the braced qualified name of the entity.
        assertEquals("{" + CORE + "}exportType", details.getEntityDistributionKeys().get(0).getEntityDistributionDetailId());

        // An entity name with no known entity makes the action fail.
        assertThrows(ApplicationProcessException.class, () -> Host.runAction(action, Map.of("lorvemex.coreUI.EntityName", "noSuchEntity",
            "lorvemex.coreUI.EntityNamespace", CORE)));
    }

    /**
     * The caller's inputs are copied because Map.of is immutable; the three fixed inputs are put
     * afterwards, so they replace any caller value under the same key. The action is a simple
     * class name in this test's package.
     */
    private static int export(String action, Path out, Map<String, String> inputs) throws Exception {
        Map<String, String> all = new HashMap<>(inputs);
        all.put("lorvemex.commonUI.TargetDirectory", out.toString());
        all.put("lorvemex.coreUI.EntityName", "exportType");
        all.put("lorvemex.coreUI.EntityNamespace", CORE);
        return Host.runAction(FileExportActionsTest.class.getPackageName() + "." + action, all).get("lorvemex.coreProcessing.ItemsAffected");
    }

    /**
     * The defaults go in first and the caller's inputs are added with putAll, so a caller value
     * such as a changeSet cursor list replaces the default.
     */
    private static Host.Result cursorExport(Map<String, String> inputs) throws Exception {
        Map<String, String> all = new HashMap<>(Map.of("lorvemex.coreUI.CursorList", ExportType.ENTITY_QNAME.toString(),
            "lorvemex.coreUI.EntityServerName", ExportType.ENTITY_QNAME.toString()));
        all.putAll(inputs);
        return Host.runAction(ExportCursorListXMLFileAction.class.getName(), all);
    }

    /** The exportType elements of a well-formed Batch file. */
    private static int entities(File file) throws Exception {
        // Namespace awareness is needed for getLocalName and getElementsByTagNameNS; without it,
        // getLocalName returns null.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        org.w3c.dom.Element batch = factory.newDocumentBuilder().parse(file).getDocumentElement();
        assertEquals("Batch", batch.getLocalName());
        return batch.getElementsByTagNameNS(CORE, "exportType").getLength();
    }
}
