/*
 * Boots a host on an in-memory Derby database once, saves a sequence-number counter and one
 * recipient status, then runs the prepare action with empty input and checks the update message it
 * returns. The message is expected to hold two entries: the stored recipient status first, then an
 * issued status for the counter's source.
 */
package com.lorvemex.coreProcessing.sequenceNumbers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.sequenceNumber.ISequenceNumberServer;
import com.lorvemex.core.sequenceNumber.SequenceNumber;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatusServer;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatusKey;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatusUpdateMessage;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.PropertyRegistry;

import host.Host;

class PrepareSequenceNumberStatusesUpdateMessageActionTest {

    @BeforeAll
    static void database() throws Exception {
        // The URL must be set before Host.boot so the host opens an in-memory Derby database named
        // for this class; create=true lets Derby build it on first use.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:prepareSequenceNumberStatuses;create=true");
        Host.boot();
    }

    @Test
    void theMessageHoldsRecipientStatusesAndTheLatestNumberIssued() throws Exception {
        // Setup runs in its own session, which the try-with-resources closes before the action is
        // run.
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            SequenceNumber counter = new SequenceNumber();
            counter.setSource("S");
            counter.setSourceApplication("A");
            counter.setTopic("T");
            // With the next number set to 101, the test expects latestIssued 100 later, one less
            // than the next number.
            counter.setNextSequenceNumber(101);
            ((ISequenceNumberServer) EntityServerProxy.getServer(SequenceNumber.ENTITY_QNAME)).save(counter);
            RecipientSequenceNumberStatus received = new RecipientSequenceNumberStatus();
            // Reuses the counter's S, A and T values for the last three key parts.
            received.setKeyProperties(new RecipientSequenceNumberStatusKey("R", "S", "A", "T"));
            received.setLatestReceived(99);
            ((IRecipientSequenceNumberStatusServer) EntityServerProxy.getServer(RecipientSequenceNumberStatus.ENTITY_QNAME)).save(received);
        }

        // No input data is given; the message is read from the result under the name of its entity
        // data type.
        Host.Result result = Host.runAction(PrepareSequenceNumberStatusesUpdateMessageAction.class.getName(), Map.of());
        assertEquals("Success", result.getOutcome());
        List<Object> updates = ((SequenceNumberStatusUpdateMessage) result.get(SequenceNumberStatusUpdateMessage.ENTITY_DATA_TYPE.getName())).getUpdates();
        assertEquals(2, updates.size());
        // Index 0 holds the recipient status and index 1 the issued status, so the test depends on
        // that order.
        assertEquals(99, ((RecipientSequenceNumberStatus) updates.get(0)).getLatestReceived());
        SequenceNumberStatus issued = (SequenceNumberStatus) updates.get(1);
        assertEquals("S", issued.getSource());
        assertEquals(100, issued.getLatestIssued());
    }
}
