// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.coreUI.sequenceNumber.status;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcessException;
import java.util.Comparator;

public class UpdateMissingSequenceNumbersAction implements IUIAction {
    public UpdateMissingSequenceNumbersAction() { }
    protected void processMissing(String source, String sourceApplication, String topic, long firstReceived, long latestReceived, long sequenceNumber) throws DatabaseException, PropertyValidationException {}
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException { return null; }

    public static class SequenceNumberSourceComparator implements Comparator<IKeyedListElement> {
        public SequenceNumberSourceComparator() { }
        public int compare(IKeyedListElement a, IKeyedListElement b) { return 0; }
    }
}
