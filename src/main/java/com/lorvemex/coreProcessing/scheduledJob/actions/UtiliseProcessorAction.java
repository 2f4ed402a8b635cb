/*
 * Keeps the calling thread busy for a requested number of milliseconds by spinning on the system
 * clock, then logs a fixed message and reports Success. The action declares one Long input and no
 * outputs, and execute never writes to outputData.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

/**
 * This class is used to utilise the Processor for a period of time specified by
 * a parameter.
 * 
 */
@Inputs(
{
    @Input(
            name = UtiliseProcessorAction.TIME_DURATION_MILLIS_DATA_NAME,
            type = Long.class,
            required = true
    )
})
@Outcomes(
{
    "Success"
})
public class UtiliseProcessorAction
        implements IUIAction
{
    /**
     * The Serial Version UID for Serialization.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The Logger
     */
    private static final Logger logger = Logger
            .getLogger(UtiliseProcessorAction.class);
    
    /**
     * The Time Duration Millis Data Name
     */
    public static final String TIME_DURATION_MILLIS_DATA_NAME =
            "lorvemex.processingNode.TimeDurationMillis";
    
    /**
     * The Time Duration Millis Data Type
     */
    public static final IApplicationProcessDataType TIME_DURATION_MILLIS_DATA =
            new ApplicationProcessDataType(
                    UtiliseProcessorAction.TIME_DURATION_MILLIS_DATA_NAME,
                    Long.class);
    
    @Override
    public IApplicationProcessOutcome execute(
            IApplicationProcessData inputData,
            IApplicationProcessData outputData)
            throws ApplicationProcessException
    {
        // When the item is absent, getOptionalDataItem falls back to a duration of 500 ms.
        long timeDuration = (Long) UIActionFunctions.getOptionalDataItem(
                inputData,
                TIME_DURATION_MILLIS_DATA,
                Long.valueOf(500L));
        
        long now = System.currentTimeMillis();
        // The end time is fixed once before the loop. With now at 10,000 and a duration of 2,000
        // the end is 12,000, and the loop spins until the clock reaches it. A zero or negative
        // duration makes the loop exit at once.
        long endTimeMillis = now + timeDuration;
        
        // Busy-wait to keep the processor occupied for the requested duration
        while (now < endTimeMillis)
        {
            // The clock is re-read on each pass with no sleep, so the thread keeps a processor
            // busy for the whole interval. Because wall-clock time is used, a clock adjustment
            // shortens or lengthens the wait.
            now = System.currentTimeMillis();
        }
        
        // The message is logged only after the wait has ended.
        logger.log(600, "processing_task_executed");
        
        // The outcome is always Success; the wait itself cannot fail.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
