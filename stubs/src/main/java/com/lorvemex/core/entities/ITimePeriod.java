// Stand-in for the absent framework: a weekly time window.
package com.lorvemex.core.entities;

import com.lorvemex.core.dates.LocalTime;

/** Day of week 0 means every day; 1 to 7 are java.util.Calendar's SUNDAY to SATURDAY. */
public interface ITimePeriod {
    int getDayOfWeek();
    void setDayOfWeek(int dayOfWeek);
    LocalTime getStartTime();
    LocalTime getEndTime();
}
