/*
 * Runs the file import actions against a host booted once on an in-memory Derby database. Input
 * files are written into a shared temporary directory. run() adds the file path, runs an action
 * named relative to P and requires the "Success" outcome. name() then reads back the stored
 * ExportType by id in a fresh session. Each test uses its own ids, such as C1 or T2, because all
 * tests share one database.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.data.importer.DataImportException;
import com.lorvemex.core.data.importer.ImportResult;
import com.lorvemex.core.data.transform.TransformKey;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.exportType.ExportType;
import com.lorvemex.coreProcessing.exportType.ExportTypeKey;
import com.lorvemex.coreProcessing.exportType.IExportTypeServer;
import com.lorvemex.coreProcessing.fileImporter.definitions.TransformDirectoryDefinition;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

/** Imports of files and streams in each format into stored entities, and import requests for picked-up files. */
class FileImportActionsTest {
    /**
     * P ends with a dot so that a simple action name can be appended.
     */
    private static final String P = "com.lorvemex.coreProcessing.fileImporter.actions.";
    /**
     * TYPE holds one exportType element, with its id and name filled in by String.format.
     */
    private static final String TYPE = "<core:exportType xmlns:core=\"http://www.lorvemex.com/core\"><core:exportTypeId>%s</core:exportTypeId>"
        + "<core:name>%s</core:name></core:exportType>";

    @TempDir
    static Path dir;

    @BeforeAll
    static void database() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:fileImportActions;create=true");
        Host.boot();
    }

    @Test
    void importsAnXMLFileOfTwoEntities() throws Exception {
        // Two entities inside a Batch root give an entity count of 2.
        File file = write("types.xml", "<Batch>" + String.format(TYPE, "X1", "One") + String.format(TYPE, "X2", "Two") + "</Batch>");
        Host.Result result = Host.runAction(P + "ImportXMLFileAction", Map.of("lorvemex.commonUI.File", file.getPath()));
        assertEquals("Success", result.getOutcome());
        assertEquals(2, ((ImportResult) result.get("lorvemex.coreProcessing.ImportResult")).getEntityCount());
        assertEquals("One", name("X1"));
        assertEquals("Two", name("X2"));

        // Without a File input, the action reports MissingData.
        assertEquals("MissingData", assertThrows(UIProcessException.class,
            () -> Host.runAction(P + "ImportXMLFileAction", Map.of())).getErrorCode());
    }

    @Test
    void aMissingRelativeFileIsFetchedFromTheNamedRepository() throws Exception {
        // The file is written under Repo/Imports in the temporary directory.
        Files.createDirectories(dir.resolve("Repo/Imports"));
        write("Repo/Imports/fetched.xml", String.format(TYPE, "H1", "Fetched"));
        // The relative name is not the path of the written file; the test expects the action to
        // get the file through ServletUrl, RepositoryName and Path, which together point at
        // Repo/Imports.
        run("ImportFileAction", new File("fetched.xml"), Map.of("lorvemex.coreProcessing.ImportProcessorType", "XML",
            "lorvemex.fileRepository.ServletUrl", dir.toUri().toString(), "lorvemex.fileRepository.RepositoryName", "Repo",
            "lorvemex.fileRepository.Path", "Imports"));
        assertEquals("Fetched", name("H1"));
    }

    @Test
    void importsEachFormatThroughItsAction() throws Exception {
        QName entity = ExportType.ENTITY_QNAME;
        // The semicolon delimiter is set, and the quoted field keeps its inner semicolon, so C1's
        // name is "Semi; colon".
        run("ImportCSVFileAction", write("a.csv", "exportTypeId;name;supportsBroadcast\nC1;\"Semi; colon\";true\n"),
            Map.of("lorvemex.coreUI.EntityServerName", entity, "lorvemex.coreProcessing.ColumnDelimiter", ";"));
        // No entity server input is given here; the entity is named only by the file name. Columns
        // are tab-separated.
        run("ImportFlatFileAction", write("exportType.flat", "exportTypeId\tname\nF1\tFlat\n"), Map.of());
        // The JSON's top-level key names the entity and holds an array of entities.
        run("ImportJSONFileAction", write("j.json", "{\"exportType\":[{\"exportTypeId\":\"J1\",\"name\":\"Json\",\"lastUpdated\":\"2024-01-02T03:04:05\"}]}"), Map.of());
        // The XML column carries a whole entity with its quotes doubled for CSV. Its name "Old" is
        // expected to give way to the Name column, so R1 ends up named "Raw".
        run("ImportRawFileAction", write("r.raw", "ExportTypeId,Name,XML\nR1,Raw,\"" + String.format(TYPE, "R1", "Old").replace("\"", "\"\"") + "\"\n"),
            Map.of("lorvemex.coreUI.EntityServerName", entity));
        File zip = dir.resolve("z.zip").toFile();
        // Closing the stream writes the zip's directory before the import reads the file.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("z.xml"));
            out.write(String.format(TYPE, "Z1", "Zipped").getBytes(StandardCharsets.UTF_8));
        }
        run("ImportZIPFileAction", zip, Map.of());
        // A processor class name chooses the import processor here, instead of an
        // ImportProcessorType.
        run("ImportFileAction", write("c.xml", String.format(TYPE, "N1", "By class")),
            Map.of("lorvemex.coreProcessing.ImportProcessorClassName", "com.lorvemex.core.data.importer.processors.XMLImportProcessor"));
        // A stream import has no file, so it goes through Host.runAction directly with a source
        // name.
        Host.Result stream = Host.runAction(P + "ImportXMLStreamAction", Map.of("lorvemex.commonUI.InputStream",
            new ByteArrayInputStream(String.format(TYPE, "S1", "Streamed").getBytes(StandardCharsets.UTF_8)), "lorvemex.commonUI.InputStreamSourceName", "s"));
        assertEquals("Success", stream.getOutcome());

        assertEquals("Semi; colon", name("C1"));
        assertEquals("Flat", name("F1"));
        assertEquals("Json", name("J1"));
        assertEquals("Raw", name("R1"));
        assertEquals("Zipped", name("Z1"));
        assertEquals("By class", name("N1"));
        assertEquals("Streamed", name("S1"));
    }

    @Test
    void aStylesheetTurnsRowsIntoEntities() throws Exception {
        // The Prefix parameter is put before each row's first column, so row "1,First" becomes id
        // "T1" with name "First".
        File xslt = write("rows.xslt", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:core='http://www.lorvemex.com/core'>"
            + "<xsl:param name='Prefix'/><xsl:template match='/rows'><Batch><xsl:for-each select='row'><core:exportType>"
            + "<core:exportTypeId><xsl:value-of select='concat($Prefix, column[1])'/></core:exportTypeId><core:name><xsl:value-of select='column[2]'/></core:name>"
            + "</core:exportType></xsl:for-each></Batch></xsl:template></xsl:stylesheet>");
        // The extra "Prefix" input is expected to reach the stylesheet parameter of the same name.
        run("ImportCSVFileAction", write("rows.csv", "1,First\n2,Second\n"), Map.of("lorvemex.coreProcessing.TransformFile", xslt.getPath(), "Prefix", "T"));
        assertEquals("First", name("T1"));
        assertEquals("Second", name("T2"));
        // The stylesheet matches the XPath functions map/array/string form, which the test expects
        // the JSON import to feed it; {"items":[{"code":"JT1"}]} gives one entity, JT1.
        File json = write("items.xslt", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:fn='http://www.w3.org/2005/xpath-functions'"
            + " xmlns:core='http://www.lorvemex.com/core'><xsl:template match='/fn:map'><Batch><xsl:for-each select='fn:array/fn:map'><core:exportType><core:exportTypeId>"
            + "<xsl:value-of select=\"fn:string[@key='code']\"/></core:exportTypeId><core:name>From JSON</core:name></core:exportType></xsl:for-each></Batch></xsl:template></xsl:stylesheet>");
        run("ImportJSONFileAction", write("items.json", "{\"items\":[{\"code\":\"JT1\"}]}"), Map.of("lorvemex.coreProcessing.TransformFile", json.getPath()));
        assertEquals("From JSON", name("JT1"));

        // A header of only exportTypeId, with no entity server and no transform, fails the import
        // with the DataImportException code "ImportFailed" as the cause.
        ApplicationProcessException failed = assertThrows(ApplicationProcessException.class,
            () -> run("ImportCSVFileAction", write("bad.csv", "exportTypeId\nB1\n"), Map.of()));
        assertEquals("ImportFailed", ((DataImportException) failed.getCause()).getCode());
    }

    @Test
    void importsInboundDocumentsOfTheirSource() throws Exception {
        // Each order element becomes a separate sale element inside Batch.
        File xslt = write("orders.xslt", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'><xsl:template match='/orders'>"
            + "<Batch><xsl:for-each select='order'><sale><xsl:value-of select='.'/></sale></xsl:for-each></Batch></xsl:template></xsl:stylesheet>");
        // A mutable HashMap is used so that the Source input can be added after the first run.
        Map<String, Object> inputs = new HashMap<>(Map.of("lorvemex.commonUI.File", write("orders.xml", "<orders><order>Tea</order><order>Cake</order></orders>").getPath(),
            "lorvemex.coreProcessing.TransformFile", xslt.getPath(), "lorvemex.coreProcessing.ImportProcessorClassName",
            "com.lorvemex.coreProcessing.fileImporters.processors.InboundDocumentsTransformingImportProcessor"));
        // Without a Source input, the inbound document import reports MissingData.
        assertEquals("MissingData", assertThrows(UIProcessException.class,
            () -> Host.runAction(P + "ImportInboundDocumentXMLFileAction", inputs)).getErrorCode());

        inputs.put("lorvemex.coreProcessing.Source", "shop");
        Host.runAction(P + "ImportInboundDocumentXMLFileAction", inputs);
        List<String> stored = new ArrayList<>();
        // XML is quoted as a delimited identifier, which Derby matches case-sensitively against
        // the upper-case column name.
        try (IDataAccessSession session = DataAccessContext.openSession(); ResultSet rs = ((IDBConnection) session.getConnection())
                .createStatement().executeQuery("SELECT Source, Status, \"XML\" FROM InboundDocuments ORDER BY Id")) {
            while (rs.next()) {
                // The stored XML bytes are decoded as UTF-8 for the comparison.
                stored.add(rs.getString(1) + " " + rs.getInt(2) + " " + new String(rs.getBytes(3), StandardCharsets.UTF_8));
            }
        }
        // Each order becomes its own document with source "shop" and status 1, in Id order: Tea,
        // then Cake.
        assertEquals(List.of("shop 1 <sale>Tea</sale>", "shop 1 <sale>Cake</sale>"), stored);
    }

    @Test
    void anImportRequestCarriesTheTransformOfItsDirectory() throws Exception {
        // The definition ties directory "in" to the transform at "xslt/rows.xslt".
        TransformDirectoryDefinition definition = new TransformDirectoryDefinition();
        definition.setDirectory("in");
        definition.setTransformSource("xslt/rows.xslt");
        Host.Result result = Host.runAction(P + "CreateFileImportRequestAction", Map.of("lorvemex.commonUI.File", "in/a.csv",
            "lorvemex.coreProcessing.DirectoryDefinition", definition));
        FileImportRequest request = result.get("lorvemex.coreProcessing.FileImportRequest");
        assertEquals(new File("in/a.csv"), request.getFile());
        // The transform path is resolved against the application home; both sides are made
        // absolute before comparing.
        assertEquals(new File(PropertyRegistry.getApplicationHome(), "xslt/rows.xslt").getAbsoluteFile(), request.getTransformFile().getAbsoluteFile());
        // The transform key comes from the same relative path as the transform file.
        assertEquals(TransformKey.createKeyFromPath("xslt/rows.xslt"), request.getTransformKey());
        // No process id is set on the request.
        assertNull(request.getProcessId());
    }

    /**
     * The caller's inputs are copied, and the File input is put as a path string after them, so it
     * replaces any caller value.
     */
    private static void run(String action, File file, Map<String, Object> inputs) throws Exception {
        Map<String, Object> all = new HashMap<>(inputs);
        all.put("lorvemex.commonUI.File", file.getPath());
        assertEquals("Success", Host.runAction(P + action, all).getOutcome());
    }

    private static File write(String name, String text) throws Exception {
        // Files.writeString creates the file or truncates an existing one, so reusing a name
        // replaces its contents.
        return Files.writeString(dir.resolve(name), text).toFile();
    }

    private static String name(String id) throws Exception {
        // Each lookup opens its own session and loads the entity by key with a read lock.
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IExportTypeServer server = (IExportTypeServer) EntityServerProxy.getServer(ExportType.ENTITY_QNAME);
            return server.load(new ExportTypeKey(id), LockType.READ_LOCK).getName();
        }
    }
}
