// Stand-in for the absent framework: an action whose outcome is named by a value.
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/** Raises the text of its Value input as the outcome, or Unknown when no link takes that outcome. */
public class RaiseValueAsOutcomeAction implements IUIAction {
    public static final IApplicationProcessDataType VALUE_DATA = new ApplicationProcessDataType("lorvemex.coreUI.Value", Object.class);

    public RaiseValueAsOutcomeAction() { }

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
        IApplicationProcessOutcome outcome = new ApplicationProcessOutcome(String.valueOf((Object) UIActionFunctions.getRequiredDataItem(inputData, VALUE_DATA)));
        return checkOutcome(outcome) ? outcome : CoreUIOutcomes.UNKNOWN_OUTCOME;
    }

    /**
     * True when a link takes the outcome. The stand-in host runs a lone action, whose caller takes
     * every named outcome; an outcome without a name has no link.
     */
    protected boolean checkOutcome(IApplicationProcessOutcome outcome) {
        return outcome != null && outcome.getName() != null && !outcome.getName().isEmpty();
    }
}
