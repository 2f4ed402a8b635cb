package com.lorvemex.coreProcessing.transactionRecovery.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.ITimePeriod;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.transactionRecovery.ITransactionRecovery;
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
 * Determines whether the transaction recovery execution time has been exceeded
 */
@Inputs(
		@Input(name = "lorvemex.coreProcessing.TransactionRecovery", type = ITransactionRecovery.class, required = true))
@Outputs(
		@Output(name = "lorvemex.coreProcessing.ExecutionTimeExceeded", type = Boolean.class))
@Outcomes(
		{ "Success", "Fail" })
public class CheckExecutionTimeExceededAction implements IUIAction {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws ApplicationProcessException {
		// get the transaction
		ITransactionRecovery transactionRecovery = (ITransactionRecovery) UIActionFunctions
				.getRequiredDataItem(inputData, "lorvemex.coreProcessing.TransactionRecovery");
		boolean executionTimeExceeded = false;
		Date dateBroadcast = transactionRecovery.getDateTimeBroadcast();
		// The window starts one day after the broadcast. Within the first 24 hours the result is
		// always false.
		Calendar dateTimeBroadcastCal = Calendar.getInstance();
		dateTimeBroadcastCal.setTime(dateBroadcast);
		dateTimeBroadcastCal.add(Calendar.DATE, 1);
		Date dateTimeBroadcast = dateTimeBroadcastCal.getTime();
		//  if the broadcast is available recover today.
		if (dateTimeBroadcast.after(DateUtils.getNow())) {
			outputData.setData(CoreProcessingDataTypes.EXCECUTION_TIME_EXCEEDED_DATA, false);
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		// difference in days from broadcast time plus 1 day to current time
		long differenceInTime = DateUtils.getNow().getTime() - dateTimeBroadcast.getTime();
		// Whole days after broadcast plus one day. Example: 3.5 days gives 302,400,000 ms, and
		// 302,400,000 / 86,400,000 = 3.
		int differenceInDays = (int) (differenceInTime / (1000 * 60 * 60 * 24));
		if (differenceInDays > 6) {
			// if more than a week can recover
			outputData.setData(CoreProcessingDataTypes.EXCECUTION_TIME_EXCEEDED_DATA, true);
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		List<ITimePeriod> periods = transactionRecovery.getApplicationWindows();
		// if no application window means can be re-sent
		if (periods.isEmpty()) {
			outputData.setData(CoreProcessingDataTypes.EXCECUTION_TIME_EXCEEDED_DATA, true);
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		// comparator to sort periods uses day and start time
		Collections.sort(periods, new Comparator<ITimePeriod>() {
			@Override
			public int compare(ITimePeriod time1, ITimePeriod time2) {
				if (time1.getDayOfWeek() < time2.getDayOfWeek()) {
					return -1;
				}
				if (time1.getDayOfWeek() > time2.getDayOfWeek()) {
					return 1;
				}
				return time1.getStartTime().compareTo(time2.getStartTime());
			}
		});
		// get today
		Calendar cal = Calendar.getInstance();
		cal.setTime(dateTimeBroadcast);
		// Day of week is computed from broadcast plus one day, not the raw broadcast time. It uses
		// Calendar numbering, with Sunday = 1.
		int dayOfWeekBroadcast = cal.get(Calendar.DAY_OF_WEEK);
		Date now = DateUtils.getNow();
		cal.setTime(now);
		executionTimeExceeded = checkExistsExceededTimePeriodInPeriods(dateTimeBroadcast, periods, cal,
				dayOfWeekBroadcast, now);
		outputData.setData(CoreProcessingDataTypes.EXCECUTION_TIME_EXCEEDED_DATA, executionTimeExceeded);
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

	/**
	 * Checks if there are any time periods on current/broadcast day time
	 * exceeded end time
	 *
	 * @param dateTimeBroadcast
	 * @param periods
	 * @param cal
	 * @param dayOfWeekBroadcast
	 * @param now
	 * @return <b>true</b> if has exceeded end time of any validity period
	 */
	private boolean checkExistsExceededTimePeriodInPeriods(Date dateTimeBroadcast, List<ITimePeriod> periods,
			Calendar cal, int dayOfWeekBroadcast, Date now) {
		boolean executionTimeExceeded = false;
		for (ITimePeriod time : periods) {
			// if there is a period that includes today and broadcast day
			if (time.getDayOfWeek() == cal.get(Calendar.DAY_OF_WEEK) || time.getDayOfWeek() == 0) {
				// check recover today
				executionTimeExceeded = isRecoverToday(now, time);
			} else if (dayOfWeekBroadcast == time.getDayOfWeek()) {
				// check if period has exceeded
				executionTimeExceeded = isRecoverSameDay(dateTimeBroadcast, time);
			} else if (dayOfWeekBroadcast > cal.get(Calendar.DAY_OF_WEEK)) {
				// check if sometime between broadcast day and today
				executionTimeExceeded = isBroadcastDayAfterToday(cal, dayOfWeekBroadcast, time);
			} else if (dayOfWeekBroadcast < cal.get(Calendar.DAY_OF_WEEK)) {
				// check if sometime between broadcast day and today
				executionTimeExceeded = isBroadcastDayBeforeToday(cal, dayOfWeekBroadcast, time);
			}
			// Every branch overwrites the result, so if none is true the method returns the value
			// for the last period checked.
			if (executionTimeExceeded) {
				// exit loop as found exceeded
				return executionTimeExceeded;
			}
		}
		return executionTimeExceeded;
	}

	/**
	 * Checks if date between broadcast day and today
	 *
	 * @param cal
	 * @param dayOfWeekBroadcast
	 * @param time
	 * @return true if found day between broadcast day and today
	 */
	private boolean isBroadcastDayBeforeToday(Calendar cal, int dayOfWeekBroadcast, ITimePeriod time) {
		// Used when the week has not wrapped. A period counts only if its day lies strictly
		// between the broadcast day and today.
		return time.getDayOfWeek() > dayOfWeekBroadcast && time.getDayOfWeek() < cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Checks if after broadcast day or before today.
	 *
	 * @param cal
	 * @param dayOfWeekBroadcast
	 * @param time
	 * @return true if a day found after broadcast day or before today
	 */
	private boolean isBroadcastDayAfterToday(Calendar cal, int dayOfWeekBroadcast, ITimePeriod time) {
		// Used when the broadcast day is later in the week than today, so the range wraps past the
		// week's end. Either side of the wrap counts.
		return time.getDayOfWeek() > dayOfWeekBroadcast || time.getDayOfWeek() < cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * checks end time is before the time the broadcast was created
	 *
	 * @param dateTimeBroadcast
	 *            time of the broadcast creation that this method is checking if
	 *            exceeded time period
	 * @param time
	 *            the time period to check
	 * @return true if broadcast time is after time period
	 */
	private boolean isRecoverSameDay(Date dateTimeBroadcast, ITimePeriod time) {
		return time.getEndTime().isBefore(dateTimeBroadcast);
	}

	/**
	 * Checks whether the application time period has ended before now
	 *
	 * @param now
	 *            today as a java.util.Date
	 * @param time
	 *            the application time period
	 * @return true if end of the application time period is before the current
	 *         time
	 */
	private boolean isRecoverToday(Date now, ITimePeriod time) {
		return time.getEndTime().isBefore(now);
	}
}
