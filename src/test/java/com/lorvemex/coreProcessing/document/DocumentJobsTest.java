/*
 * All tests share one in-memory Derby database that is never reset, so rows left by one test stay
 * visible to the others. Each test therefore uses its own base name, J1 to J20, and asserts only
 * on that base name's queues. Most tests go through Host.runAction via run and failure. store and
 * write create documents the way the two write actions do. rows reads table contents as maps from
 * column name to value. As the assertions show, status 1 goes with pending, 2 with processed, 3
 * with failed, 4 with retry and 6 with unsupported. Queues are named from the base name: _Pending,
 * _Allocated_n, _Retry and _Failed.
 */
package com.lorvemex.coreProcessing.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.ListFilterFactory;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.document.actions.CheckDocumentTypeAction;
import com.lorvemex.coreProcessing.document.actions.DispatchBatchToProcessorQueueAction;
import com.lorvemex.coreProcessing.document.actions.ListRecentlyReceivedForSource;
import com.lorvemex.coreProcessing.document.actions.MarkDocumentFailedAction;
import com.lorvemex.coreProcessing.document.actions.MarkDocumentForRetryAction;
import com.lorvemex.coreProcessing.document.actions.MarkDocumentPendingAction;
import com.lorvemex.coreProcessing.document.actions.MarkDocumentProcessedAction;
import com.lorvemex.coreProcessing.document.actions.MarkDocumentUnsupportedAction;
import com.lorvemex.coreProcessing.document.actions.OpenDocumentQueueConnectionAction;
import com.lorvemex.coreProcessing.document.actions.ReadBatchFromInboundDocumentsAction;
import com.lorvemex.coreProcessing.document.actions.ResetRetryDocumentsAction;
import com.lorvemex.coreProcessing.document.actions.ResolveEmbeddedQueueNameAction;
import com.lorvemex.coreProcessing.document.actions.ResubmitFailedDocumentsAction;
import com.lorvemex.coreProcessing.document.actions.WriteDocumentsToInboundDocumentsAction;
import com.lorvemex.coreProcessing.document.actions.WriteToInboundDocumentsAction;
import com.lorvemex.coreProcessing.queues.actions.CheckInboundDocumentQueuesAction;
import com.lorvemex.coreProcessing.queues.actions.CheckPendingDocumentQueuesAction;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.messageService.IMessageReader;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.message.ITextMessage;

import host.Host;

/** The document jobs, each on queues of its own base name, in one in-memory database. */
class DocumentJobsTest {
    @BeforeAll
    static void database() {
        // Only the URL is set here, once, before any test makes its first action or session call.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:documentJobs;create=true");
    }

    @Test
    void storeAnInboundDocument() throws Exception {
        long id = store("J1", "<Order id=\"1\"/>", "SHOP", "X1");
        Map<String, Object> row = rows("SELECT * FROM InboundDocuments WHERE Id = ?", id).get(0);
        // Map keys are upper case because Derby reports unquoted column names that way. A document
        // stored under base name J1 goes on J1_Pending.
        assertEquals("J1_Pending", row.get("QUEUE_NAME"));
        assertEquals(1, row.get("STATUS"));
        assertEquals("Order", row.get("DOCUMENT_TYPE"));
        // SEQUENCE_ID is 1 because this is the first document on J1_Pending.
        assertEquals(1L, row.get("SEQUENCE_ID"));
        assertEquals("X1", row.get("SOURCE_ID"));

        assertEquals("MissingData", failure(WriteDocumentsToInboundDocumentsAction.class, Map.of()));
        // Giving only Source fails with ErrorRunningAction rather than MissingData.
        assertEquals("ErrorRunningAction", failure(WriteToInboundDocumentsAction.class, Map.of("lorvemex.coreProcessing.Source", "SHOP")));
    }

    @Test
    void spreadAPendingBatchOntoAllocatedQueues() throws Exception {
        long id = store("J2", "<Order/>", "SHOP", "X");
        // With no thread count, the document is copied to J2_Allocated_1. The pointer for client
        // J2 on J2_Pending then records 1 as the last acknowledged sequence.
        assertEquals("Success", run(ReadBatchFromInboundDocumentsAction.class, Map.of("lorvemex.coreProcessing.BaseQueueName", "J2")).getOutcome());
        assertEquals(1, rows("SELECT * FROM InboundDocuments WHERE Queue_Name = 'J2_Allocated_1' AND Document_ID = ?", id).size());
        assertEquals(1L, rows("SELECT Last_Acked FROM MessageQueue_Ptr WHERE Client_Id = 'J2' AND Queue_Name = 'J2_Pending'").get(0).get("LAST_ACKED"));
        long second = store("J2", "<Order/>", "SHOP", "Y");
        // With two threads the second document may land on either allocated queue, so the query
        // accepts both.
        assertEquals("Success", run(ReadBatchFromInboundDocumentsAction.class, Map.of("lorvemex.coreProcessing.BaseQueueName", "J2", "lorvemex.coreUI.NumberOfThreads", "2")).getOutcome());
        assertEquals(1, rows("SELECT * FROM InboundDocuments WHERE Queue_Name IN ('J2_Allocated_1', 'J2_Allocated_2') AND Document_ID = ?", second).size());

        // Once nothing is left unread on J2_Pending, the action returns the NoSuchRecord outcome
        // instead of throwing.
        assertEquals("NoSuchRecord", run(ReadBatchFromInboundDocumentsAction.class, Map.of("lorvemex.coreProcessing.BaseQueueName", "J2")).getOutcome());
        assertEquals("MissingData", failure(ReadBatchFromInboundDocumentsAction.class, Map.of()));
    }

    @Test
    void dispatchABatchToAProcessorQueue() throws Exception {
        long id = store("J3", "<Order/>", "SHOP", "X");
        // The batch is copied into a mutable list because the action removes dispatched entries
        // from it, and the test later asserts that it is empty.
        List<IKeyedListElement<IDocumentKey>> batch = new ArrayList<>(list("J3_Pending"));
        ListWriter writer = new ListWriter();
        Deque<Object> finished = new ArrayDeque<>();
        // A HashMap is used so that the working set returned by the first run can be fed back into
        // the second.
        Map<String, Object> inputs = new HashMap<>(Map.of("lorvemex.coreProcessing.DocumentBatch", batch,
            "lorvemex.coreUI.QueueWriter", writer, "lorvemex.coreUI.QueueReader", new ListReader(finished)));
        Host.Result dispatched = run(DispatchBatchToProcessorQueueAction.class, inputs);
        assertEquals("Success", dispatched.getOutcome());
        assertEquals("<Order/>", writer.written.get(0).getContent());
        // The Set output holds the ids of documents sent to the processor and not yet finished.
        Set<?> working = dispatched.get("lorvemex.commonUI.Set");
        assertTrue(working.contains(id) && batch.isEmpty());

        // Putting the id on the finished deque makes ListReader return it. The second run then
        // removes the id from the working set and, with the batch empty, returns NoSuchRecord.
        finished.add(id);
        inputs.put("lorvemex.commonUI.Set", working);
        assertEquals("NoSuchRecord", run(DispatchBatchToProcessorQueueAction.class, inputs).getOutcome());
        assertTrue(working.isEmpty());
        assertEquals("MissingData", failure(DispatchBatchToProcessorQueueAction.class, Map.of("lorvemex.coreUI.QueueWriter", writer)));
    }

    @Test
    void setTheStatusOfADocumentByKeyOrList() throws Exception {
        long id = store("J4", "<Order/>", "SHOP", "X");
        Map<String, Object> key = Map.of("lorvemex.coreUI.Key", new DocumentKey(id));
        assertEquals("Success", run(MarkDocumentProcessedAction.class, key).getOutcome());
        assertEquals(2, status(id));
        run(MarkDocumentFailedAction.class, key);
        // Once a document is processed, marking it failed leaves its status at 2.
        assertEquals(2, status(id), "a processed document is not marked failed");
        // Both flags are set, so the retry count goes from 0 to 1 and the last-processed date is
        // filled in.
        run(MarkDocumentForRetryAction.class, Map.of("lorvemex.coreUI.Key", new DocumentKey(id),
            "lorvemex.coreUI.IncrementRetryCount", true, "lorvemex.coreUI.UpdateLastProcessed", true));
        Map<String, Object> row = rows("SELECT * FROM InboundDocuments WHERE Id = ?", id).get(0);
        assertEquals(4, row.get("STATUS"));
        assertEquals(1, row.get("RETRY_COUNT"));
        assertNotNull(row.get("DATE_LAST_PROCESSED"));

        // The List form sets the status of every document in the given list. Here that is the one
        // document on J4_Pending.
        run(MarkDocumentUnsupportedAction.class, Map.of("lorvemex.coreUI.List", list("J4_Pending")));
        assertEquals(6, status(id));
        run(MarkDocumentPendingAction.class, Map.of("lorvemex.coreUI.List", list("J4_Pending")));
        assertEquals(1, status(id));
        assertEquals("MissingData", failure(MarkDocumentProcessedAction.class, Map.of()));
    }

    @Test
    void resubmitAFailedDocument() throws Exception {
        // The failed document is written straight onto J5_Failed with status 3 and never passes
        // through J5_Pending.
        long failed = write("J5_Failed", 3, null);
        long pending = store("J5", "<Order/>", "SHOP", "X");
        for (long id : new long[] { failed, pending }) {
            assertEquals("Success", run(ResubmitFailedDocumentsAction.class, Map.of("lorvemex.coreUI.ConnectedProcessClientId", "J5",
                "lorvemex.coreUI.Key", new DocumentKey(id))).getOutcome());
        }
        // The failed row is gone under its old id, and a pending row takes its place. J5_Pending
        // then holds 2 status-1 rows: this one and the stored document.
        assertEquals(0, rows("SELECT * FROM InboundDocuments WHERE Id = ?", failed).size());
        assertEquals(2, rows("SELECT * FROM InboundDocuments WHERE Queue_Name = 'J5_Pending' AND Status = 1").size());
        // Resubmitting a document that is already pending succeeds but leaves its row in place.
        assertEquals(1, rows("SELECT * FROM InboundDocuments WHERE Id = ?", pending).size(), "a pending document stays");

        // A document on an allocated queue goes back to pending only when ForceResubmit is set.
        // J5_Pending then holds 3 rows.
        long allocated = write("J5_Allocated_2", 1, null);
        run(ResubmitFailedDocumentsAction.class, Map.of("lorvemex.coreUI.ConnectedProcessClientId", "J5",
            "lorvemex.coreUI.Key", new DocumentKey(allocated), "lorvemex.coreProcessing.ForceResubmit", true));
        assertEquals(3, rows("SELECT * FROM InboundDocuments WHERE Queue_Name = 'J5_Pending' AND Status = 1").size(), "forced back to pending");
    }

    @Test
    void releaseDueRetryDocuments() throws Exception {
        Date yesterday = DateUtils.addDays(new Date(), -1);
        write("J6_Retry", 4, yesterday);
        long again = write("J6_Retry", 4, yesterday);
        // Increments the retry count of `again` to 1. MaxRetryCount is 0 below, so this document
        // is over the limit.
        run(MarkDocumentForRetryAction.class, Map.of("lorvemex.coreUI.Key", new DocumentKey(again), "lorvemex.coreUI.IncrementRetryCount", true));
        long notDue = write("J6_Retry", 4, new Date());
        // A HashMap is used so that inputs can be removed between runs.
        Map<String, Object> inputs = new HashMap<>(Map.of("lorvemex.coreProcessing.BaseQueueName", "J6", "lorvemex.coreUI.RetryTimeLimitSecs", 3600,
            "lorvemex.coreUI.MaxRetryCount", 0, "lorvemex.coreUI.RetryDelaySecs", 3600));
        assertEquals("Success", run(ResetRetryDocumentsAction.class, inputs).getOutcome());
        // Trace of the first run: the first yesterday document, with retry count 0, goes back to
        // pending; `again`, with retry count 1 over the maximum of 0, moves to J6_Failed with
        // status 3; notDue, last processed just now, stays because the 3600-second delay has not
        // passed.
        assertEquals(1, rows("SELECT * FROM InboundDocuments WHERE Queue_Name = 'J6_Pending' AND Status = 1").size());
        assertEquals(again, rows("SELECT Document_ID FROM InboundDocuments WHERE Queue_Name = 'J6_Failed' AND Status = 3").get(0).get("DOCUMENT_ID"));
        assertEquals("Success", run(ResetRetryDocumentsAction.class, inputs).getOutcome(), "the document not yet due stays on J6_Retry");
        // Without RetryDelaySecs, notDue is released even though it was last processed moments
        // ago.
        inputs.remove("lorvemex.coreUI.RetryDelaySecs");
        assertEquals("Success", run(ResetRetryDocumentsAction.class, inputs).getOutcome());
        assertEquals(1, rows("SELECT * FROM InboundDocuments WHERE Queue_Name = 'J6_Pending' AND Document_ID = ?", notDue).size());
        // With J6_Retry now empty, the outcome is NoSuchRecord.
        assertEquals("NoSuchRecord", run(ResetRetryDocumentsAction.class, inputs).getOutcome());
        long noLimit = write("J6_Retry", 4, yesterday);
        // With RetryTimeLimitSecs removed as well, a document last processed a day ago still goes
        // back to pending.
        inputs.remove("lorvemex.coreUI.RetryTimeLimitSecs");
        assertEquals("Success", run(ResetRetryDocumentsAction.class, inputs).getOutcome());
        assertEquals(1, rows("SELECT * FROM InboundDocuments WHERE Queue_Name = 'J6_Pending' AND Document_ID = ?", noLimit).size(), "no time limit");
    }

    @Test
    void routeByDocumentType() throws Exception {
        Document order = new Document();
        // The XML declaration is skipped, and the root element name becomes both the outcome and
        // the DocumentType output, so the outcome can route by type.
        order.setContent("<?xml version=\"1.0\"?><Order/>");
        Host.Result routed = run(CheckDocumentTypeAction.class, Map.of("lorvemex.coreProcessing.Document", order));
        assertEquals("Order", routed.getOutcome());
        assertEquals("Order", routed.get("lorvemex.coreProcessing.DocumentType"));
        Document text = new Document();
        text.setContent("plain text");
        // Content that is not XML gives the Unknown outcome.
        assertEquals("Unknown", run(CheckDocumentTypeAction.class, Map.of("lorvemex.coreProcessing.Document", text)).getOutcome());
        assertEquals("MissingData", failure(CheckDocumentTypeAction.class, Map.of()));
    }

    @Test
    void listWhatArrivedSinceTheLastReceiptFromASource() throws Exception {
        long id = store("J8", "<Order/>", "J8SHOP", "Y1");
        // A second source on the same base name checks that the listing is filtered by source.
        store("J8", "<Order/>", "J8MILL", "Z1");
        Host.Result recent = run(ListRecentlyReceivedForSource.class, Map.of("lorvemex.coreProcessing.DocumentSource", "J8SHOP"));
        assertEquals(List.of("Y1"), recent.get("lorvemex.coreProcessing.RecentlyProcessedDocuments"), "another source's document is left out");
        assertEquals("Y1", recent.get("lorvemex.coreProcessing.SourceId"));
        // LastExtractedDate equals the Date_Received stored for this source's document, compared
        // in milliseconds.
        assertEquals(((Date) rows("SELECT Date_Received FROM InboundDocuments WHERE Id = ?", id).get(0).get("DATE_RECEIVED")).getTime(),
            recent.<Date>get("lorvemex.coreProcessing.LastExtractedDate").getTime());
        Host.Result none = run(ListRecentlyReceivedForSource.class, Map.of("lorvemex.coreProcessing.DocumentSource", "NOBODY"));
        // For a source with no documents, the expected value is whatever DateUtils.getDayStart
        // returns for null.
        assertEquals(DateUtils.getDayStart(null), none.get("lorvemex.coreProcessing.LastExtractedDate"));
    }

    @Test
    void documentsAsAPersistentMessageQueue() throws Exception {
        // The connection is opened for client id c9, and that id also becomes the sender set on
        // the message.
        IMessageServiceConnection connection = run(OpenDocumentQueueConnectionAction.class,
            Map.of("lorvemex.coreUI.ConnectedProcessClientId", "c9")).get("lorvemex.coreUI.QueueConnection");
        IMessageServiceSession session = connection.getSession();
        IMessageWriter<Object> writer = session.getQueueWriter("J9");
        ITextMessage<?> message = session.createTextMessage();
        message.setText("<A/>");
        message.setSender("c9");
        writer.write(session.convertMessage(message));
        session.commit();
        // A writer asked for J9 writes to J9_Pending, the base name with _Pending appended.
        assertEquals("J9_Pending", writer.getQueueName());

        IMessageReader<?> reader = session.getQueueReader("J9_Pending");
        Object[] read = reader.readBatch(10);
        // The message is read back as an IDocument whose text and source are the written text and
        // sender.
        assertEquals("<A/>", ((IDocument) read[0]).getText());
        assertEquals("c9", ((IDocument) read[0]).getSource());
        // The first batch is not returned again by the same reader, so the second read is empty.
        assertEquals(0, reader.readBatch(10).length);
        // The session supports text messages only; asking for a data message throws.
        assertThrows(UnsupportedOperationException.class, session::createDataMessage);
        connection.close();

        // The allocated queue count is given as the expression ${1 + 1}, and the test expects it
        // to be worked out to 2.
        Map<String, String> properties = Map.of("lorvemex.documentMessageService.WriteToAllocatedQueues", "true",
            "lorvemex.documentMessageService.AllocatedQueueCount", "${1 + 1}");
        // An anonymous endpoint reference supplies only properties, from the map; it is not
        // dynamic and has no entity name.
        IMessageServiceConnection allocated = new DocumentMessageServiceConnection("c9", new IQueueProviderEndpointReference() {
            public String getProperty(String name) { return properties.get(name); }
            public boolean getIsDynamicEndpoint() { return false; }
            public QName getEntityQName() { return null; }
        });
        IMessageServiceSession spread = allocated.getSession();
        // Set.of throws IllegalArgumentException on duplicate elements. The assertion therefore
        // requires the two writers to get different queues, J9_Allocated_1 and J9_Allocated_2.
        assertEquals(Set.of("J9_Allocated_1", "J9_Allocated_2"), Set.of(spread.getQueueWriter("J9").getQueueName(), spread.getQueueWriter("J9").getQueueName()));
        allocated.close();
    }

    @Test
    void queryTheDocumentStore() throws Exception {
        Document correlated = document("J10_Pending", 1, null);
        correlated.setSource("J10SHOP");
        correlated.setCorrelationId("C10");
        // The action assigns the message id on the passed Document, which is read back on the next
        // line.
        run(WriteDocumentsToInboundDocumentsAction.class, Map.of("lorvemex.coreProcessing.Document", correlated));
        long id = correlated.getMessageId();
        // After this read, the document has a row on J10_Pending and a copy on J10_Allocated_1.
        run(ReadBatchFromInboundDocumentsAction.class, Map.of("lorvemex.coreProcessing.BaseQueueName", "J10"));
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            DocumentDBServer server = (DocumentDBServer) EntityServerProxy.getServer(Document.ENTITY_QNAME);
            assertEquals(correlated.getDateReceived().getTime(), server.getLastReceivedDate("J10SHOP").getTime());
            assertEquals(id, ((IDocumentKey) server.listWithCorrelationId(criteria("CorrelationId", "C10")).get(0).getKey()).getMessageId());
            // Sequence ids are per queue, so the copy is sequence 1 on J10_Allocated_1.
            assertEquals(1L, server.listQueueMessages(criteria("QueueName", "J10_Allocated_1")).get(0).getData().get("sequenceId"));
            assertTrue(server.listAllocatedMessages(new ListCriteria()).stream().anyMatch(e -> Long.valueOf(id).equals(e.getData().get("documentId"))));
            assertTrue(server.listPendingMessages(new ListCriteria()).stream().noneMatch(e -> Long.valueOf(id).equals(e.getData().get("messageId"))));
            // The pending row still exists, but listAll returns nothing because the pointer has
            // moved past it.
            assertEquals(0, server.listAll(criteria("QueueName", "J10_Pending")).size(), "read past the pointer");
            assertEquals(1, server.getPendingItemCount("J10_Allocated_1", "someone"));
            assertEquals(0, server.getPendingItemCount("J10_Processed", "someone"));
            // A message id that is not numeric is rejected with the InvalidData error code.
            assertEquals("InvalidData", assertThrows(DatabaseException.class, () -> server.getMessage("J10_Pending", "abc")).getErrorCode());
            // The cutoff is one second in the future. This document's two rows are older than
            // that, so at least 2 rows are purged, which leaves no J10SHOP rows.
            assertTrue(server.purge(new Date(System.currentTimeMillis() + 1000)) >= 2);
        }
        assertEquals(0, rows("SELECT * FROM InboundDocuments WHERE Source = 'J10SHOP'").size());
    }

    /** Needs the MariaDB server on 127.0.0.1:3306 (user root, no password); the documents get a database of their own there. */
    @Test
    void getTheTextOfAStoredDocumentOnMariaDB() throws Exception {
        // createDatabaseIfNotExist makes MariaDB create the documentJobs database on first
        // connect. The finally block restores the shared Derby URL for the other tests.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:mariadb://127.0.0.1:3306/documentJobs?user=root&createDatabaseIfNotExist=true");
        try {
            long id = store("J20", "<Order id=\"20\"/>", "SHOP", "X20");
            try (IDataAccessSession session = DataAccessContext.openSession()) {
                DocumentDBServer server = (DocumentDBServer) EntityServerProxy.getServer(Document.ENTITY_QNAME);
                // getMessage takes the document id as a String and gives back the stored text.
                assertEquals("<Order id=\"20\"/>", ((ITextMessage) server.getMessage("J20_Pending", String.valueOf(id))).getText());
            }
        } finally {
            PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:documentJobs;create=true");
        }
    }

    @Test
    void pickADocumentQueue() throws Exception {
        store("J11", "<Order/>", "SHOP", "X");
        DocumentQueueListFilter filter = (DocumentQueueListFilter) ListFilterFactory.getInstance().createListFilter(DocumentQueueListFilter.FILTER_ID);
        // The filter offers 46 queue names, starting with TP_Pending. getList with two nulls gives
        // a single element.
        assertEquals(46, filter.getValues().length);
        assertEquals("TP_Pending", filter.getValues()[0]);
        assertEquals(1, filter.getList(null, null).size());

        // A filter on the QueueName field with raw value J11 selects the one document stored under
        // that base name, as the count of 1 shows.
        DocumentQueueListFilter queues = new DocumentQueueListFilter("QueueName");
        assertTrue(queues.isApplicable());
        queues.setRawValue("J11");
        ListCriteria criteria = new ListCriteria();
        criteria.getFilters().add(queues);
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            assertEquals(1, ((IDocumentServer) EntityServerProxy.getServer(Document.ENTITY_QNAME)).listAll(criteria).size());
        }
    }

    @Test
    void warnOfOverdueQueues() throws Exception {
        store("J12", "<Order/>", "SHOP", "X");
        // An OverdueTime of 0 makes a document that is waiting at all count as overdue at once.
        Map<String, Object> pending = Map.of("lorvemex.coreProcessing.BaseQueueName", "J12", "lorvemex.messageService.OverdueTime", 0);
        assertEquals(1, run(CheckPendingDocumentQueuesAction.class, pending).<List<?>>get("lorvemex.messageService.OverdueQueuePointers").size());
        // Without OverdueTime, the same waiting document is not reported, since it is within the
        // hour.
        assertEquals(0, run(CheckPendingDocumentQueuesAction.class, Map.of("lorvemex.coreProcessing.BaseQueueName", "J12"))
            .<List<?>>get("lorvemex.messageService.OverdueQueuePointers").size(), "not overdue within the hour");

        run(ReadBatchFromInboundDocumentsAction.class, Map.of("lorvemex.coreProcessing.BaseQueueName", "J12"));
        // Once the batch is read, the pending queue has nothing waiting and no pointer is overdue.
        assertEquals(0, run(CheckPendingDocumentQueuesAction.class, pending).<List<?>>get("lorvemex.messageService.OverdueQueuePointers").size());
        Map<String, Object> inbound = Map.of("lorvemex.coreProcessing.BaseQueueName", "J12", "lorvemex.coreUI.NumberOfThreads", 2,
            "lorvemex.coreUI.DeviceId", "D1", "lorvemex.messageService.OverdueTime", 0);
        // The inbound check is given two threads and a device id. It reports one overdue pointer,
        // for the allocated queue now holding the document.
        assertEquals(1, run(CheckInboundDocumentQueuesAction.class, inbound).<List<?>>get("lorvemex.messageService.OverdueQueuePointers").size());
        assertEquals("MissingData", failure(CheckPendingDocumentQueuesAction.class, Map.of()));
    }

    @Test
    void resolveAnEmbeddedQueueName() throws Exception {
        // The connected process TP in the Default connections definition resolves to the queue
        // name TP.
        Map<String, Object> inputs = new HashMap<>(Map.of("lorvemex.coreUI.ConnectedProcessId", "TP", "lorvemex.coreUI.ConnectedProcessClientId", "c",
            "lorvemex.coreUI.ConnectedProcessHostId", "SERVICE", "lorvemex.coreUI.ProcessConnectionsDefinitionId", "Default"));
        Host.Result resolved = run(ResolveEmbeddedQueueNameAction.class, inputs);
        assertEquals("Success", resolved.getOutcome());
        assertEquals("TP", resolved.get("lorvemex.coreUI.QueueName"));
        inputs.put("lorvemex.coreUI.ConnectedProcessId", "Nobody");
        // An unknown process gives the Fail outcome instead of throwing.
        assertEquals("Fail", run(ResolveEmbeddedQueueNameAction.class, inputs).getOutcome());
    }

    private static Host.Result run(Class<?> action, Map<String, ?> inputs) throws Exception {
        return Host.runAction(action.getName(), inputs);
    }

    private static String failure(Class<?> action, Map<String, ?> inputs) {
        // Returns the error code of the UIProcessException the action must throw, and fails the
        // test if it does not throw.
        return assertThrows(UIProcessException.class, () -> run(action, inputs)).getErrorCode();
    }

    /** Stores a document on <base>_Pending as WriteToInboundDocumentsAction does; gives its id. */
    private static long store(String base, String content, String source, String sourceId) throws Exception {
        assertEquals("Success", run(WriteToInboundDocumentsAction.class, Map.of("lorvemex.coreUI.Object", content,
            "lorvemex.coreProcessing.Source", source, "lorvemex.coreProcessing.BaseQueueName", base,
            "lorvemex.coreProcessing.SourceId", sourceId)).getOutcome());
        // The id is the highest Id on <base>_Pending. This stays correct because each base name
        // belongs to one test and JUnit runs tests one at a time by default.
        return (Long) rows("SELECT MAX(Id) AS ID FROM InboundDocuments WHERE Queue_Name = ?", base + "_Pending").get(0).get("ID");
    }

    /**
     * Builds a document without storing it. The caller passes the queue, status and last-processed
     * date, so a document can be placed on any queue in any state.
     */
    private static Document document(String queueName, int status, Date lastProcessed) throws Exception {
        Document document = new Document();
        document.setQueueName(queueName);
        document.setStatus(status);
        document.setSource("SHOP");
        document.setContentType("XML");
        document.setContent("<Order/>");
        document.setDateLastProcessed(lastProcessed);
        return document;
    }

    /** Writes a document onto a queue as WriteDocumentsToInboundDocumentsAction does; gives its id. */
    private static long write(String queueName, int status, Date lastProcessed) throws Exception {
        Document document = document(queueName, status, lastProcessed);
        run(WriteDocumentsToInboundDocumentsAction.class, Map.of("lorvemex.coreProcessing.Document", document));
        // The id is read from the document after the action has set it.
        return document.getMessageId();
    }

    private static int status(long id) throws Exception {
        return (Integer) rows("SELECT Status FROM InboundDocuments WHERE Id = ?", id).get(0).get("STATUS");
    }

    /**
     * Builds criteria holding one text filter for a field and value.
     */
    private static ListCriteria criteria(String filter, String value) {
        ListCriteria criteria = new ListCriteria();
        criteria.getFilters().add(new TextValueFilter(filter, value));
        return criteria;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static List<IKeyedListElement<IDocumentKey>> list(String queueName) throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            // listAllIgnoreLocks is called inside a session that closes on return. The raw cast
            // retypes the list elements as document-keyed elements.
            return (List) ((IDocumentServer) EntityServerProxy.getServer(Document.ENTITY_QNAME)).listAllIgnoreLocks(criteria("QueueName", queueName));
        }
    }

    /**
     * Runs one query with positional parameters bound from 1. Each row becomes a map keyed by the
     * column name the driver reports. All rows are read before the session and statement close, so
     * the maps stay usable afterwards.
     */
    private static List<Map<String, Object>> rows(String sql, Object... values) throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession();
             PreparedStatement stmt = ((IDBConnection) session.getConnection()).prepareStatement(sql, true)) {
            for (int i = 0; i < values.length; i++) {
                stmt.setObject(i + 1, values[i]);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            try (ResultSet rs = stmt.executeQuery()) {
                while (rs.next()) {
                    Map<String, Object> row = new HashMap<>();
                    for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                        row.put(rs.getMetaData().getColumnName(c), rs.getObject(c));
                    }
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    /** A processor queue in memory. */
    private static final class ListWriter implements IQueueWriter<IDocument> {
        /**
         * Keeps every document the action writes, for the test to inspect.
         */
        final List<IDocument> written = new ArrayList<>();
        public String getQueueType() { return "Memory"; }
        public String getQueueWriterID() { return "w"; }
        public int getNumberQueuedItems() { return 0; }
        public void write(IDocument document) { written.add(document); }
        public void write(IDocument[] documents) { written.addAll(List.of(documents)); }
        public void close() { }
        public String getQueueID() { return "processor"; }
        public String getQueueName() { return "processor"; }
        public int getNumberQueuedDataItems() { return 0; }
        public IQueue.Status getQueueStatus() { return IQueue.Status.RUNNING; }
    }

    /** The ids the processor finished, in memory. */
    private static final class ListReader implements IPollingQueueReader<Object> {
        private final Deque<Object> finished;
        ListReader(Deque<Object> finished) { this.finished = finished; }
        /**
         * Deque.poll returns null once the deque is empty, so the reader reports no finished id
         * until the test adds one.
         */
        public Object read() { return finished.poll(); }
        public String getQueueID() { return "finished"; }
        public String getQueueName() { return "finished"; }
        public int getNumberQueuedDataItems() { return finished.size(); }
        public IQueue.Status getQueueStatus() { return IQueue.Status.RUNNING; }
    }
}
