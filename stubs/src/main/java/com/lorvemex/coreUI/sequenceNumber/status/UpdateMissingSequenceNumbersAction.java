// Stand-in for the absent framework: records the ranges of sequence numbers a recipient has not received.
package com.lorvemex.coreUI.sequenceNumber.status;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.sequenceNumber.received.IReceivedSequenceNumberKey;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcessException;
import java.util.Comparator;

public class UpdateMissingSequenceNumbersAction implements IUIAction {
    private static final long serialVersionUID = 1L;

    public UpdateMissingSequenceNumbersAction() { }

    protected void processMissing(String source, String sourceApplication, String topic, long firstReceived, long latestReceived, long sequenceNumber) throws DatabaseException, PropertyValidationException {
        throw new UnsupportedOperationException("stand-in: see [SEQUENCE]");
    }

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
        throw new UnsupportedOperationException("stand-in: see [SEQUENCE]");
    }

    /** Orders received sequence numbers (list elements keyed by IReceivedSequenceNumberKey) by source, source application, topic, then number. */
    public static class SequenceNumberSourceComparator implements Comparator<IKeyedListElement> {
        private static final Comparator<String> TEXT = Comparator.nullsFirst(Comparator.<String>naturalOrder());

        public SequenceNumberSourceComparator() { }

        public int compare(IKeyedListElement a, IKeyedListElement b) {
            IReceivedSequenceNumberKey x = (IReceivedSequenceNumberKey) a.getKey();
            IReceivedSequenceNumberKey y = (IReceivedSequenceNumberKey) b.getKey();
            int c = TEXT.compare(x.getSource(), y.getSource());
            if (c == 0) {
                c = TEXT.compare(x.getSourceApplication(), y.getSourceApplication());
            }
            if (c == 0) {
                c = TEXT.compare(x.getTopic(), y.getTopic());
            }
            return c != 0 ? c : Long.compare(x.getSequenceNumber(), y.getSequenceNumber());
        }
    }
}
