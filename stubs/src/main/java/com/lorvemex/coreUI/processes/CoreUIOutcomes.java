// Stand-in for the absent framework: the UI framework's common action outcomes.
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;

/** Names are those the plug-in's @Outcomes use for the same outcomes. */
public class CoreUIOutcomes {
    public CoreUIOutcomes() { }
    public static final IApplicationProcessOutcome SUCCESS_OUTCOME = new ApplicationProcessOutcome("Success");
    public static final IApplicationProcessOutcome RECORD_LOCKED_OUTCOME = new ApplicationProcessOutcome("RecordLocked");
    public static final IApplicationProcessOutcome FAIL_OUTCOME = new ApplicationProcessOutcome("Fail");
    public static final IApplicationProcessOutcome NO_DATA_OUTCOME = new ApplicationProcessOutcome("NoData");
    public static final IApplicationProcessOutcome NO_SUCH_RECORD_OUTCOME = new ApplicationProcessOutcome("NoSuchRecord");
    public static final IApplicationProcessOutcome UNKNOWN_OUTCOME = new ApplicationProcessOutcome("Unknown");
    public static final IApplicationProcessOutcome NOT_FOUND_OUTCOME = new ApplicationProcessOutcome("NotFound");
    public static final IApplicationProcessOutcome NOT_ALLOWED_OUTCOME = new ApplicationProcessOutcome("NotAllowed");
    public static final IApplicationProcessOutcome TRUE_OUTCOME = new ApplicationProcessOutcome("True");
    public static final IApplicationProcessOutcome FALSE_OUTCOME = new ApplicationProcessOutcome("False");
    public static final IApplicationProcessOutcome ERROR_OUTCOME = new ApplicationProcessOutcome("Error");
    public static final IApplicationProcessOutcome CANCEL_OUTCOME = new ApplicationProcessOutcome("Cancel");
    public static final IApplicationProcessOutcome MULTIPLE_ITEMS_OUTCOME = new ApplicationProcessOutcome("MultipleItems");
}
