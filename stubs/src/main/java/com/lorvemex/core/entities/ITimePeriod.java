// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;

import com.lorvemex.core.dates.LocalTime;

public interface ITimePeriod {
    int getDayOfWeek();
    void setDayOfWeek(int dayOfWeek);
    LocalTime getStartTime();
    LocalTime getEndTime();
}
