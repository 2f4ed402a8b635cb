// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;

public class CoreUIOutcomes {
    public CoreUIOutcomes() { }
    public static final IApplicationProcessOutcome SUCCESS_OUTCOME = new ApplicationProcessOutcome("SUCCESS_OUTCOME");
    public static final IApplicationProcessOutcome RECORD_LOCKED_OUTCOME = new ApplicationProcessOutcome("RECORD_LOCKED_OUTCOME");
    public static final IApplicationProcessOutcome FAIL_OUTCOME = new ApplicationProcessOutcome("FAIL_OUTCOME");
    public static final IApplicationProcessOutcome NO_DATA_OUTCOME = new ApplicationProcessOutcome("NO_DATA_OUTCOME");
    public static final IApplicationProcessOutcome NO_SUCH_RECORD_OUTCOME = new ApplicationProcessOutcome("NO_SUCH_RECORD_OUTCOME");
    public static final IApplicationProcessOutcome UNKNOWN_OUTCOME = new ApplicationProcessOutcome("UNKNOWN_OUTCOME");
    public static final IApplicationProcessOutcome NOT_FOUND_OUTCOME = new ApplicationProcessOutcome("NOT_FOUND_OUTCOME");
    public static final IApplicationProcessOutcome NOT_ALLOWED_OUTCOME = new ApplicationProcessOutcome("NOT_ALLOWED_OUTCOME");
    public static final IApplicationProcessOutcome TRUE_OUTCOME = new ApplicationProcessOutcome("TRUE_OUTCOME");
    public static final IApplicationProcessOutcome FALSE_OUTCOME = new ApplicationProcessOutcome("FALSE_OUTCOME");
    public static final IApplicationProcessOutcome ERROR_OUTCOME = new ApplicationProcessOutcome("ERROR_OUTCOME");
    public static final IApplicationProcessOutcome CANCEL_OUTCOME = new ApplicationProcessOutcome("CANCEL_OUTCOME");
    public static final IApplicationProcessOutcome MULTIPLE_ITEMS_OUTCOME = new ApplicationProcessOutcome("MULTIPLE_ITEMS_OUTCOME");
}
