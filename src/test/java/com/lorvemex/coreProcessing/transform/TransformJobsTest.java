/*
 * Exercises transform lookup and transformation actions through Host.runAction against one
 * in-memory Derby database that is booted once for the whole class. database() stores three
 * stylesheets under path names, and the tests then resolve them by name, by process-set prefix, by
 * URL or by file, and run string, file, multi-threaded and transform-and-send actions on them. The
 * helpers write files into one shared temp directory, run an action by its class name, and return
 * the error code of an expected UIProcessException. The tests share the ProcessSet core property,
 * so resolveATransform sets it back to empty in a finally block.
 */
package com.lorvemex.coreProcessing.transform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transform.Transform;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.data.transform.actions.TransformHelperAction;
import com.lorvemex.coreProcessing.document.DocumentMessageServiceConnection;
import com.lorvemex.coreProcessing.document.IDocument;
import com.lorvemex.coreProcessing.fileImporter.actions.ImportXMLFileAction;
import com.lorvemex.coreProcessing.transform.actions.MultiThreadedMessageTransformAction;
import com.lorvemex.coreProcessing.transform.actions.MultiThreadedMessageTransformAndSendAction;
import com.lorvemex.coreProcessing.transform.actions.TransformXMLFileAction;
import com.lorvemex.coreProcessing.transform.actions.TransformXMLStringAction;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

/** The transform jobs, in one in-memory database. */
class TransformJobsTest {
    /**
     * The %s slot takes the templates of each stylesheet. The declared parameter has the same name
     * as an action input, so an input called lorvemex.test.Shop reaches the stylesheet as
     * $lorvemex.test.Shop. omit-xml-declaration keeps the expected output strings free of an XML
     * header.
     */
    private static final String XSL = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
        + "<xsl:output omit-xml-declaration=\"yes\"/><xsl:param name=\"lorvemex.test.Shop\"/>%s</xsl:stylesheet>";
    /** Copies a to b, with the input item lorvemex.test.Shop as an attribute. */
    private static final String A_TO_B = String.format(XSL, "<xsl:template match=\"a\"><b shop=\"{$lorvemex.test.Shop}\"><xsl:value-of select=\".\"/></b></xsl:template>");
    /**
     * Copies every attribute and node unchanged. It is stored as PS/t/a2b.xsl, so a lookup under
     * process set PS gives a result that can be told apart from the plain t/a2b.xsl.
     */
    private static final String IDENTITY = String.format(XSL, "<xsl:template match=\"@*|node()\"><xsl:copy><xsl:apply-templates select=\"@*|node()\"/></xsl:copy></xsl:template>");
    /**
     * Stops any run with xsl:message terminate="yes", so the action reports a failed
     * transformation. It has no PS/ copy, which makes it the general fallback under a process set.
     */
    private static final String FAILS = String.format(XSL, "<xsl:template match=\"/\"><xsl:message terminate=\"yes\">no</xsl:message></xsl:template>");
    /**
     * Wraps each line child of order in its own Batch inside Batches. For example, an order with
     * two lines gives two Batch elements, which the send test expects as two separate queued
     * documents.
     */
    private static final String BATCHES = String.format(XSL, "<xsl:template match=\"/order\"><Batches><xsl:for-each select=\"line\"><Batch>"
        + "<xsl:copy-of select=\".\"/></Batch></xsl:for-each></Batches></xsl:template>");

    @TempDir
    static Path dir;

    /**
     * Runs once before all tests, so every test sees the same three stored transforms.
     */
    @BeforeAll
    static void database() throws Exception {
        // This must be set before Host.boot so that the boot connects to the named in-memory
        // database; create=true makes it on first use.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:transformJobs;create=true");
        Host.boot();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IDataAccessTransaction tx = session.beginTransaction();
            IServer server = EntityServerProxy.getServer(Transform.ENTITY_QNAME);
            server.save(new Transform("t/a2b.xsl", A_TO_B));
            server.save(new Transform("PS/t/a2b.xsl", IDENTITY));
            server.save(new Transform("t/fails.xsl", FAILS));
            // The three saves go into one transaction, and all of them are committed before any
            // test runs an action.
            tx.commit();
        }
    }

    @Test
    void resolveATransform() throws Exception {
        // TransformName finds a stored transform by its exact path. The action returns it under
        // the lorvemex.core.data.Transform output.
        ITransform byName = run(TransformHelperAction.class, Map.of("lorvemex.coreProcessing.TransformName", "t/a2b.xsl")).get("lorvemex.core.data.Transform");
        assertEquals(A_TO_B, ((Transform) byName).getXslt());
        // With ProcessSet PS, TransformFileName t/a2b.xsl resolves to the PS/ copy (IDENTITY).
        // t/fails.xsl has no PS/ copy, so it resolves to the general one (FAILS).
        PropertyRegistry.getCoreConfigs().setProperty("ProcessSet", "PS");
        try {
            ITransform ofProcessSet = run(TransformHelperAction.class, Map.of("lorvemex.coreProcessing.TransformFileName", "t/a2b.xsl")).get("lorvemex.core.data.Transform");
            assertEquals(IDENTITY, ((Transform) ofProcessSet).getXslt());
            ITransform general = run(TransformHelperAction.class, Map.of("lorvemex.coreProcessing.TransformFileName", "t/fails.xsl")).get("lorvemex.core.data.Transform");
            assertEquals(FAILS, ((Transform) general).getXslt());
        } finally {
            // Resetting to empty keeps the process-set lookup out of the other tests, which run in
            // the same JVM.
            PropertyRegistry.getCoreConfigs().setProperty("ProcessSet", "");
        }
        File file = write("x.xsl", A_TO_B);
        String url = file.toURI().toURL().toExternalForm();
        // TransformURLPath and TransformFile resolve to the same transform, whose system id is the
        // file URL in external form; a file path gives the same URL as the URL input.
        assertEquals(url, run(TransformHelperAction.class, Map.of("lorvemex.coreProcessing.TransformURLPath", url)).<ITransform>get("lorvemex.core.data.Transform").getSystemId());
        assertEquals(url, run(TransformHelperAction.class, Map.of("lorvemex.coreProcessing.TransformFile", file.getPath())).<ITransform>get("lorvemex.core.data.Transform").getSystemId());

        // A malformed URL and an unknown name give the Fail outcome rather than an exception. With
        // no input at all, the action throws with MissingData.
        assertEquals("Fail", run(TransformHelperAction.class, Map.of("lorvemex.coreProcessing.TransformURLPath", "::bad")).getOutcome());
        assertEquals("Fail", run(TransformHelperAction.class, Map.of("lorvemex.coreProcessing.TransformName", "t/none.xsl")).getOutcome());
        assertEquals("MissingData", failure(TransformHelperAction.class, Map.of()));
    }

    @Test
    void anImportedTransformIsFoundByItsPath() throws Exception {
        // The CDATA section carries the stylesheet markup as the text of core:xslt, and core:path
        // becomes the name used to look it up.
        File stored = write("transform.xml", "<core:transform xmlns:core=\"http://www.lorvemex.com/core\"><core:path>t/imported.xsl</core:path>"
            + "<core:xslt><![CDATA[" + IDENTITY + "]]></core:xslt></core:transform>");
        run(ImportXMLFileAction.class, Map.of("lorvemex.commonUI.File", stored.getPath()));
        // Resolving the imported path by name shows that the import stored a Transform the helper
        // can find.
        assertEquals(IDENTITY, ((Transform) run(TransformHelperAction.class, Map.of("lorvemex.coreProcessing.TransformName", "t/imported.xsl"))
            .get("lorvemex.core.data.Transform")).getXslt());
    }

    @Test
    void transformAStringOrAFile() throws Exception {
        // Copied into a HashMap because Map.of is immutable and the test removes and adds keys.
        // The stylesheet comes as an InputStream, and Shop S1 fills the shop attribute.
        Map<String, Object> inputs = new HashMap<>(Map.of("lorvemex.coreUI.XML", "<a>1</a>", "lorvemex.test.Shop", "S1",
            "lorvemex.coreProcessing.Transform", new ByteArrayInputStream(A_TO_B.getBytes(StandardCharsets.UTF_8))));
        assertEquals("<b shop=\"S1\">1</b>", run(TransformXMLStringAction.class, inputs).get("lorvemex.coreUI.XML"));
        // The stream input is removed before the byte-array form is added, so only one stylesheet
        // source is present on the second run.
        inputs.remove("lorvemex.coreProcessing.Transform");
        inputs.put("lorvemex.coreProcessing.TransformByteArray", A_TO_B.getBytes(StandardCharsets.UTF_8));
        assertEquals("<b shop=\"S1\">1</b>", run(TransformXMLStringAction.class, inputs).get("lorvemex.coreUI.XML"));
        // The static helper takes a stored transform name and the XML, and passes no Shop
        // parameter. The attribute therefore comes out empty.
        assertEquals("<b shop=\"\">2</b>", TransformXMLStringAction.transform("t/a2b.xsl", "<a>2</a>"));

        // TransformSource naming the terminating stylesheet gives the FailedToTransform outcome,
        // with the thrown exception in the Exception output.
        Host.Result failed = run(TransformXMLStringAction.class, Map.of("lorvemex.coreUI.XML", "<a/>", "lorvemex.coreProcessing.TransformSource", "t/fails.xsl"));
        assertEquals("FailedToTransform", failed.getOutcome());
        assertTrue(failed.get("Exception") instanceof Exception);
        // XML without any stylesheet source is rejected with MissingData.
        assertEquals("MissingData", failure(TransformXMLStringAction.class, Map.of("lorvemex.coreUI.XML", "<a/>")));

        // The file action reads its XML from SourceFilename. A path that does not exist gives the
        // SourceFileNotFound outcome instead of an exception.
        Map<String, Object> file = Map.of("lorvemex.commonUI.SourceFilename", write("in.xml", "<a>3</a>").getPath(), "lorvemex.coreProcessing.TransformSource", "t/a2b.xsl");
        assertEquals("<b shop=\"\">3</b>", run(TransformXMLFileAction.class, file).get("lorvemex.coreUI.XML"));
        Map<String, Object> missing = Map.of("lorvemex.commonUI.SourceFilename", dir.resolve("none.xml").toString(), "lorvemex.coreProcessing.TransformSource", "t/a2b.xsl");
        assertEquals("SourceFileNotFound", run(TransformXMLFileAction.class, missing).getOutcome());
    }

    @Test
    void transformManyMessagesInParallel() throws Exception {
        // TransformSource is a file path here, not a stored name. Each MessageData child of the
        // root is transformed on one of 2 threads.
        Map<String, Object> inputs = Map.of("lorvemex.coreUI.XML", "<r><MessageData><x/></MessageData><MessageData><y/></MessageData></r>",
            "lorvemex.coreProcessing.TransformSource", write("identity.xsl", IDENTITY).getPath(), "lorvemex.coreProcessing.ThreadCount", 2);
        // List equality checks order as well as content, so the results come back in input order
        // whatever the thread timing.
        assertEquals(List.of("<MessageData><x/></MessageData>", "<MessageData><y/></MessageData>"),
            run(MultiThreadedMessageTransformAction.class, inputs).get("lorvemex.coreUI.List"));
        assertEquals("MissingData", failure(MultiThreadedMessageTransformAction.class, Map.of()));
    }

    @Test
    void transformAndSendToTheConnectedProcessQueue() throws Exception {
        Map<String, Object> inputs = new HashMap<>(Map.of("lorvemex.coreUI.XMLIterable", List.of("<order><line n=\"1\"/><line n=\"2\"/></order>", "not xml"),
            "lorvemex.coreProcessing.TransformSource", write("batches.xsl", BATCHES).getPath(), "lorvemex.coreProcessing.ThreadCount", 2,
            "lorvemex.coreUI.ConnectedProcessClientId", "SHOP", "lorvemex.coreUI.ConnectedProcessId", "DocumentImport",
            "lorvemex.coreUI.ConnectionPointId", "Out", "lorvemex.coreUI.ProcessConnectionsDefinitionId", "Default"));
        // The order yields two Batch documents, so MessageCount is 2. The "not xml" string does
        // not fail the action; it is returned in FailedTransformXMLs.
        Host.Result sent = run(MultiThreadedMessageTransformAndSendAction.class, inputs);
        assertEquals(2, (int) sent.<Integer>get("lorvemex.coreUI.MessageCount"));
        assertEquals(List.of("not xml"), sent.get("lorvemex.coreUI.FailedTransformXMLs"));
        List<String> texts = new ArrayList<>();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            // Reads up to 10 documents from the TP_Pending queue. Each one carries the
            // ConnectedProcessClientId SHOP as its source.
            for (Object document : new DocumentMessageServiceConnection("reader", null).getSession().getQueueReader("TP_Pending").readBatch(10)) {
                assertEquals("SHOP", ((IDocument) document).getSource());
                texts.add(((IDocument) document).getText());
            }
        }
        // Two threads may send in either order, so the texts are sorted in natural order before
        // they are compared.
        texts.sort(null);
        assertEquals(List.of("<Batch><line n=\"1\"/></Batch>", "<Batch><line n=\"2\"/></Batch>"), texts);

        inputs.put("lorvemex.coreUI.ConnectedProcessId", "Nobody");
        // An unknown connected process id is rejected with InvalidData. This check reads
        // getMessage, not the error code.
        assertEquals("InvalidData", assertThrows(UIProcessException.class, () -> run(MultiThreadedMessageTransformAndSendAction.class, inputs)).getMessage());
    }

    /**
     * Writes UTF-8 text into the shared temp directory and returns the file. By default,
     * Files.write replaces a file of the same name.
     */
    private static File write(String name, String text) throws Exception {
        return Files.write(dir.resolve(name), text.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    private static Host.Result run(Class<?> action, Map<String, ?> inputs) throws Exception {
        // Actions are run by their fully qualified class name.
        return Host.runAction(action.getName(), inputs);
    }

    private static String failure(Class<?> action, Map<String, ?> inputs) {
        // Asserts that the action throws UIProcessException and returns its error code. An action
        // that completes normally fails the test.
        return assertThrows(UIProcessException.class, () -> run(action, inputs)).getErrorCode();
    }
}
