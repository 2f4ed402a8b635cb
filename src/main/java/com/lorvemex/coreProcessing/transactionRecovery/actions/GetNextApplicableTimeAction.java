/*
 * Picks the next time an update may run from the application windows in its update notification,
 * and writes that time to the action's output. execute reads the required update and answers with
 * the current time when there are no windows. Otherwise it sorts the windows and passes them to
 * findNextRuntimeFromPeriods. That scan turns each window into a candidate date, using
 * checkWhetherCanSheduleJobNow for windows that fall on today. Every candidate goes through
 * checkEarlier, which keeps the earliest in the nextRunTime field, and execute then writes that
 * field out.
 */
package com.lorvemex.coreProcessing.transactionRecovery.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.ITimePeriod;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.update.IUpdate;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Declares the action's contract: one required update input, one date output and the two outcome
 * names.
 */
@Inputs({
    @Input(name = "lorvemex.coreProcessing.Update",
            type = IUpdate.class,
            required = true)
    })

@Outputs({
    @Output(name = "lorvemex.coreProcessing.NextApplicableRunTime",
    type = Date.class)
    })


@Outcomes({
    
    "Success",
    "Fail"
    })
public class GetNextApplicableTimeAction implements IUIAction {

    private static final long serialVersionUID = 1L;
    // Earliest candidate found so far; it is null until checkEarlier sees its first candidate, and
    // execute reads it once the scan ends.
    private Date nextRunTime = null;
    

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException {
        IUpdate update = UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.coreProcessing.Update");
        List<ITimePeriod> periods = update.getUpdateNotification().getApplicationWindows();
        // No windows means no restriction, so the update may run at once.
        if (periods.isEmpty()) {
            nextRunTime = DateUtils.getNow();
            outputData.setData(CoreProcessingDataTypes.NEXT_APPLICABLE_RUNTIME_DATA , nextRunTime);
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        // Order by day of week, then by start time
        Collections.sort(periods, new Comparator<ITimePeriod>() {
            @Override
            public int compare(ITimePeriod time1, ITimePeriod time2) {
                // Day 0, the every-day marker, sorts ahead of days 1 to 7, and windows on the same
                // day go by start time.
                if(time1.getDayOfWeek() < time2.getDayOfWeek()) 
                    return -1;
                else if(time1.getDayOfWeek() > time2.getDayOfWeek())
                    return 1;
                else 
                    return time1.getStartTime().compareTo(time2.getStartTime());
            }
        });
        // cal supplies only today's day of week, in Calendar numbering where Sunday is 1 and
        // Saturday is 7; window days are compared against it directly.
        Calendar cal = Calendar.getInstance();
        Date now = DateUtils.getNow();
        // Sorting first means a weekday window that can run today stops the scan before later periods are
        // looked at.
        findNextRuntimeFromPeriods(periods, cal, now);
        outputData.setData(CoreProcessingDataTypes.NEXT_APPLICABLE_RUNTIME_DATA , nextRunTime);
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    private void findNextRuntimeFromPeriods(List<ITimePeriod> periods, Calendar cal, Date now) {
        for(ITimePeriod time : periods) {
            // Day of week 0 applies to every day
            if(time.getDayOfWeek() == cal.get(Calendar.DAY_OF_WEEK) || time.getDayOfWeek() == 0) {
                // A day-specific window that can still run today ends the scan; an every-day
                // window does not, so later windows are still checked.
                if(checkWhetherCanSheduleJobNow(now, time) && time.getDayOfWeek() != 0) break;
            } else if (time.getDayOfWeek() > cal.get(Calendar.DAY_OF_WEEK)) {
                // Example: today is Wednesday (4) and the window is Friday (6), so dayDiff is 2
                // and the candidate is Friday's start time two days from now.
                int dayDiff = time.getDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK);
                Date runTime = DateUtils.mergeLocalTimeIntoDate(time.getStartTime(), DateUtils.addDays(now, dayDiff));
                checkEarlier(runTime);
            } else {
                // A day earlier in the week wraps to next week: today Wednesday (4) and window
                // Monday (2) give 2 - 4 + 7 = 5 days ahead.
                int dayDiff = (time.getDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK) + 7);
                Date runTime = DateUtils.mergeLocalTimeIntoDate(time.getStartTime(), DateUtils.addDays(now, dayDiff));
                checkEarlier(runTime);
            }
        }
    }

    // Returns true and sets nextRunTime when the window can still run today. Otherwise it offers
    // the same start time the next day for an every-day window, else one week on, and returns false.
    private boolean checkWhetherCanSheduleJobNow(Date now, ITimePeriod time) {
        if(time.getStartTime().isBefore(now)) {
            // Today's window has already closed, so the next chance is tomorrow (every day) or a week later.
            if(time.getEndTime().isBefore(now)) {
                Date runTime = DateUtils.mergeLocalTimeIntoDate(time.getStartTime(), DateUtils.addDays(now, time.getDayOfWeek() == 0 ? 1 : 7));
                checkEarlier(runTime);
            } else {
                // The window is open now, so today's start time, already past, is offered; being
                // earlier than any future candidate, it wins in checkEarlier.
                checkEarlier(DateUtils.mergeLocalTimeIntoDate(time.getStartTime(), now));
                return true;
            }
        } else {
            // The window starts later today, so today's start time is the candidate.
            checkEarlier(DateUtils.mergeLocalTimeIntoDate(time.getStartTime(), now));
            return true;
        }
        return false;
    }

    private void checkEarlier(Date runTime) {
        if(nextRunTime != null) {
            // The comparison is strict, so on equal times the candidate stored first stays.
            if((nextRunTime.after(runTime))) {
                nextRunTime = runTime;
            }
        } else {
            nextRunTime = runTime;
        }
        
    }
    
}
