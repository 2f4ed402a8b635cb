package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.ITimePeriod;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.update.IUpdate;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Carries out a check as to whether the time for processing an update is set correctly.  
 * 
 * This is determined by the following policy:
 * 
 * 1) ApplicationWindows are used to determine start times.
 * 2) If no ApplicationWindows are set then the update is classed as applicable immediately.
 *    otherwise:
 * 3) If an ApplicationWindow is set and applies now then it is used. Otherwise the 
 *    next ApplicationWindow is classed as the next applicable run time.
 */
@Inputs({
    @Input(name = "lorvemex.coreProcessing.Update", type=IUpdate.class, required=true)
})
@Outputs({
    @Output(name = "lorvemex.coreProcessing.NextApplicableRunTime", type=Date.class),
})
@Outcomes({
    "True",
    "False"
})
public class CheckUpdateTimeApplicableAction implements IUIAction 
{
    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(CheckUpdateTimeApplicableAction.class.getName());	
    
    /** {@inheritDoc} */
    @Override
    public IApplicationProcessOutcome execute(
        IApplicationProcessData inputProcessData,
        IApplicationProcessData outputProcessData) throws UIProcessException, ApplicationProcessException 
    {
    	IUpdate update = null;
        if (inputProcessData.containsNotNullData("lorvemex.coreProcessing.Update"))
        {
        	update = (IUpdate) inputProcessData.getData("lorvemex.coreProcessing.Update");
        	
        	Date nextRunTime = null;
        	List<ITimePeriod> periods = update.getUpdateNotification().getApplicationWindows();
        	
        	// An empty window list returns True without setting the next applicable run time
        	// output.
        	if (periods.size() == 0) // Ready straight away.
            {
            	return CoreUIOutcomes.TRUE_OUTCOME;
            }
        	// Orders by day of week, then by start time.
        	Collections.sort(periods, new Comparator<ITimePeriod>()
            {
            	@Override
                public int compare(ITimePeriod time1, ITimePeriod time2)
                {
            		if (time1.getDayOfWeek() != time2.getDayOfWeek())
            		{
            			return time1.getDayOfWeek() < time2.getDayOfWeek() ? -1 : 1;
            		}
                	return time1.getStartTime().compareTo(time2.getStartTime());
                }
            });
        	
        	
        	// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday); a window day of 0 matches every day.
        	Calendar cal = Calendar.getInstance();
        	Date now = DateUtils.getNow();
        	
        	boolean applicable = false;
        	for (ITimePeriod time : periods)
        	{
        		Date runTime = null;
        		if ((time.getDayOfWeek() == cal.get(Calendar.DAY_OF_WEEK)) || (time.getDayOfWeek() == 0)) // Today's window, or a window for every day.
        		{
        			// A window that started before now is either still open, making the update
        			// applicable, or already over.
        			if (time.getStartTime().isBefore(now))
        			{
        				if (time.getEndTime().isBefore(now)) // Window has already ended today.
        				{
    						// Already closed today, so the next run is the same start time tomorrow for
    						// an every-day window, else a week later, e.g. a Monday 09:00-10:00 window
    						// checked Monday 11:00 gives next Monday 09:00, unless another window starts earlier.
    						runTime = DateUtils.mergeLocalTimeIntoDate(time.getStartTime(),
    							DateUtils.addDays(now, time.getDayOfWeek() == 0 ? 1 : 7));
        				}
        				else
        				{
        					applicable = true;
        				}
        			}
        			else
        			{
        				runTime = DateUtils.mergeLocalTimeIntoDate(time.getStartTime(), now); // Application window starts later today.
        			}
        		}
        		else // Application window starts on a later day this week, or next week if its day has passed.
        		{
        			runTime = DateUtils.mergeLocalTimeIntoDate(time.getStartTime(),
        				DateUtils.addDays(now, (time.getDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK) + 7) % 7));
        		}
        		// The earliest upcoming start wins.
        		if (runTime != null && (nextRunTime == null || runTime.before(nextRunTime)))
        		{
        			nextRunTime = runTime;
        		}
        	}
        	
        	
        	// Set even on True, and may be null when no window produced a later run time.
        	outputProcessData.setData(CoreProcessingDataTypes.NEXT_APPLICABLE_RUN_TIME_DATA, nextRunTime);
        	if(applicable)
        	{
        		return CoreUIOutcomes.TRUE_OUTCOME;
        	}
        	else
        	{
        		return CoreUIOutcomes.FALSE_OUTCOME;
        	}
        }
        else
        {
            throw new UIProcessException("MissingData", 
                "The variable 'lorvemex.coreProcessing.Update' is required as an input");
        }
    }
}
