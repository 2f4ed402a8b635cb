/*
 * Tests the action that consumes inserted received sequence numbers, keeping a per-recipient
 * status and a set of missing-number ranges. Each test inserts numbers through the received-number
 * server in a session of its own, runs the action for recipient R, and reads back the ranges. The
 * ranges come from the missing-range server, sorted by start and written as "start-end". Both
 * tests share one in-memory database booted once. They use different sources, S and L, so their
 * ranges stay apart.
 */
package com.lorvemex.coreProcessing.sequenceNumbers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.sequenceNumber.missing.IMissingSequenceNumberRangeKey;
import com.lorvemex.core.sequenceNumber.missing.IMissingSequenceNumberRangeServer;
import com.lorvemex.core.sequenceNumber.missing.MissingSequenceNumberRange;
import com.lorvemex.core.sequenceNumber.received.IReceivedSequenceNumberServer;
import com.lorvemex.core.sequenceNumber.received.ReceivedSequenceNumber;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatusServer;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatusKey;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.processes.UIProcessException;

import host.Host;

class ProcessReceivedSequenceNumbersActionTest {
    private static final String ACTION = ProcessReceivedSequenceNumbersAction.class.getName();
    /**
     * Data name under which the action reads the recipient id; leaving it out makes the action
     * throw.
     */
    private static final String RECIPIENT = "lorvemex.coreUI.SequenceNumberRecipient";

    @BeforeAll
    static void database() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:processReceivedSequenceNumbers;create=true");
        Host.boot();
    }

    @Test
    void tracksReceivedNumbersAndTheirGaps() throws Exception {
        // Receiving 1 and 3 leaves 2 as the only gap. Without a batch size, the expected outcome
        // is Idle.
        receive("S", 1, 3);
        assertEquals("Idle", Host.runAction(ACTION, Map.of(RECIPIENT, "R")).getOutcome());
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            RecipientSequenceNumberStatus status = (RecipientSequenceNumberStatus) ((IRecipientSequenceNumberStatusServer)
                EntityServerProxy.getServer(RecipientSequenceNumberStatus.ENTITY_QNAME)).load(new RecipientSequenceNumberStatusKey("R", "S", "A", "T"), LockType.NO_LOCK);
            // The status tracks both ends seen so far: first 1 and latest 3. Its missing list
            // holds the single gap.
            assertEquals(3, status.getLatestReceived());
            assertEquals(1, status.getFirstReceived());
            assertEquals(1, status.getMissingList().size());
            ListCriteria fresh = new ListCriteria();
            // No received row is left in status NEW after the run, so both inserted numbers were
            // consumed.
            fresh.getFilters().add(new TextValueFilter("Status", "NEW"));
            assertTrue(((IReceivedSequenceNumberServer) EntityServerProxy.getServer(ReceivedSequenceNumber.ENTITY_QNAME)).listAll(fresh).isEmpty());
        }
        assertEquals(List.of("2-2"), ranges("S"));

        // Receiving the gap's only number removes the range entirely rather than leaving an empty
        // one.
        receive("S", 2);
        assertEquals("Idle", Host.runAction(ACTION, Map.of(RECIPIENT, "R")).getOutcome());
        assertEquals(List.of(), ranges("S"));

        // A missing recipient is reported as a UIProcessException with code MissingData, not as an
        // outcome.
        UIProcessException missing = assertThrows(UIProcessException.class, () -> Host.runAction(ACTION, Map.of()));
        assertEquals("MissingData", missing.getErrorCode());
    }

    @Test
    void lateNumbersShrinkOrSplitRangesAndOnesBelowTheFirstRecordTheGapBefore() throws Exception {
        receive("L", 10, 20);
        // The batch size is passed as the string "2"; with it, the expected outcome is Success
        // instead of Idle.
        assertEquals("Success", Host.runAction(ACTION, Map.of(RECIPIENT, "R", ProcessReceivedSequenceNumbersAction.BATCH_SIZE_DATA_NAME, "2")).getOutcome());
        // Only 10 and 20 have arrived, so everything between them, 11 to 19, is recorded as
        // missing.
        assertEquals(List.of("11-19"), ranges("L"));
        // Trace: 15 splits 11-19 into 11-14 and 16-19; 11 moves the first start to 12; 19 moves
        // the second end to 18. The number 5 lies below the first received number (10), so 6-9 is
        // recorded as the gap before it.
        receive("L", 15, 11, 19, 5);
        Host.runAction(ACTION, Map.of(RECIPIENT, "R"));
        assertEquals(List.of("6-9", "12-14", "16-18"), ranges("L"));
        // 13 splits 12-14 into 12-12 and 14-14. The number 4 sits just below 5, so it leaves no
        // new gap and 6-9 is unchanged.
        receive("L", 13, 4);
        Host.runAction(ACTION, Map.of(RECIPIENT, "R"));
        assertEquals(List.of("6-9", "12-12", "14-14", "16-18"), ranges("L"));
    }

    /**
     * Every number is inserted with application A, topic T and the current time, in a session
     * closed before returning.
     */
    private static void receive(String source, long... numbers) throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IReceivedSequenceNumberServer server = (IReceivedSequenceNumberServer) EntityServerProxy.getServer(ReceivedSequenceNumber.ENTITY_QNAME);
            for (long number : numbers) {
                server.insert(new ReceivedSequenceNumber(source, "A", "T", number, new Date()));
            }
        }
    }

    /** The recorded missing ranges of the source as "start-end", ascending. */
    @SuppressWarnings("unchecked")
    private static List<String> ranges(String source) throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            ListCriteria criteria = new ListCriteria();
            criteria.getFilters().add(new TextValueFilter("Source", source));
            criteria.addOrderByProperty(new OrderByProperty("start", SortDirection.ASCENDING));
            List<IKeyedListElement> list = ((IMissingSequenceNumberRangeServer) EntityServerProxy.getServer(MissingSequenceNumberRange.ENTITY_QNAME)).listAll(criteria);
            List<String> result = new ArrayList<>();
            for (IKeyedListElement e : list) {
                // The start comes from the range's key and the end from the list element's data
                // under "end".
                result.add(((IMissingSequenceNumberRangeKey) e.getKey()).getStart() + "-" + e.getData().get("end"));
            }
            return result;
        }
    }
}
