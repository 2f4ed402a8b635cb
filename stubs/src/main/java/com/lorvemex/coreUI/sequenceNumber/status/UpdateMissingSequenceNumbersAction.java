// Stand-in for the absent framework: records the ranges of sequence numbers a recipient has not received.
package com.lorvemex.coreUI.sequenceNumber.status;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.listFilters.LongValueFilter;
import com.lorvemex.core.listFilters.MinimumLongValueFilter;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.sequenceNumber.missing.IMissingSequenceNumberRangeKey;
import com.lorvemex.core.sequenceNumber.missing.MissingSequenceNumberRange;
import com.lorvemex.core.sequenceNumber.received.IReceivedSequenceNumberKey;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.coreUI.actions.IUIAction;
import java.util.Comparator;

/** The base of actions that take received sequence numbers into a recipient's status; they give execute. */
public abstract class UpdateMissingSequenceNumbersAction implements IUIAction {
    private static final long serialVersionUID = 1L;

    public UpdateMissingSequenceNumbersAction() { }

    /**
     * Called for a number that does not follow the latest received. A number above latest + 1 records
     * the range after latest, one below first - 1 the range before first; one in between shrinks the
     * recorded range holding it (in two when inside it) or removes it. Nothing is recorded while
     * nothing has been received (first above latest).
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected void processMissing(String source, String sourceApplication, String topic, long firstReceived, long latestReceived, long sequenceNumber) throws DatabaseException, PropertyValidationException {
        if (firstReceived > latestReceived) {
            return;
        }
        IServer server;
        try {
            server = EntityServerProxy.getServer(MissingSequenceNumberRange.ENTITY_QNAME);
        } catch (UnknownServerException e) {
            throw new DatabaseException("ConfigurationError", e.getMessage(), e);
        }
        if (sequenceNumber > latestReceived + 1) {
            server.save(new MissingSequenceNumberRange(source, sourceApplication, topic, latestReceived + 1, sequenceNumber - 1));
        } else if (sequenceNumber < firstReceived - 1) {
            server.save(new MissingSequenceNumberRange(source, sourceApplication, topic, sequenceNumber + 1, firstReceived - 1));
        } else if (sequenceNumber > firstReceived && sequenceNumber < latestReceived) {
            ListCriteria criteria = new ListCriteria();
            criteria.getFilters().add(new TextValueFilter("Source", source));
            criteria.getFilters().add(new TextValueFilter("SourceApplication", sourceApplication));
            criteria.getFilters().add(new TextValueFilter("Topic", topic));
            LongValueFilter startFilter = new LongValueFilter("Start", sequenceNumber);
            startFilter.setComparisonOperator(ComparisonOperators.LESS_THAN_OR_EQUALS);
            criteria.getFilters().add(startFilter);
            criteria.getFilters().add(new MinimumLongValueFilter("End", sequenceNumber));
            for (IKeyedListElement element : (Iterable<IKeyedListElement>) server.listAll(criteria)) {
                IMissingSequenceNumberRangeKey key = (IMissingSequenceNumberRangeKey) element.getKey();
                long end = ((Long) element.getData().get("end")).longValue();
                if (key.getStart() < sequenceNumber) {
                    server.update(new MissingSequenceNumberRange(source, sourceApplication, topic, key.getStart(), sequenceNumber - 1));
                } else {
                    server.delete(key);
                }
                if (sequenceNumber < end) {
                    server.save(new MissingSequenceNumberRange(source, sourceApplication, topic, sequenceNumber + 1, end));
                }
            }
        }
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
