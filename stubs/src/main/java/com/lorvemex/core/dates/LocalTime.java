// Stand-in for the absent framework: a time of day, without a date.
package com.lorvemex.core.dates;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/** A time of day to the second, compared with the time of day of dates in the default time zone. */
public class LocalTime implements Comparable<LocalTime>, Serializable {
    private static final long serialVersionUID = 1L;
    private final int secondOfDay;

    /** Midnight. */
    public LocalTime() { this(0, 0, 0); }

    public LocalTime(int hour, int minute, int second) {
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59) {
            throw new IllegalArgumentException("Not a time of day: " + hour + ":" + minute + ":" + second);
        }
        secondOfDay = hour * 3600 + minute * 60 + second;
    }

    /** The time of "HH:mm" or "HH:mm:ss". */
    public static LocalTime valueOf(String text) {
        String[] parts = text.trim().split(":");
        if (parts.length < 2 || parts.length > 3) {
            throw new IllegalArgumentException("Not a time of day: " + text);
        }
        return new LocalTime(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), parts.length == 3 ? Integer.parseInt(parts[2]) : 0);
    }

    public int getHour() { return secondOfDay / 3600; }

    public int getMinute() { return secondOfDay / 60 % 60; }

    public int getSecond() { return secondOfDay % 60; }

    /** True when this time of day is before the time of day of the date. */
    public boolean isBefore(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        long millisOfDay = ((cal.get(Calendar.HOUR_OF_DAY) * 60L + cal.get(Calendar.MINUTE)) * 60 + cal.get(Calendar.SECOND)) * 1000
            + cal.get(Calendar.MILLISECOND);
        return secondOfDay * 1000L < millisOfDay;
    }

    public int compareTo(LocalTime other) { return Integer.compare(secondOfDay, other.secondOfDay); }

    @Override
    public boolean equals(Object o) { return o instanceof LocalTime && ((LocalTime) o).secondOfDay == secondOfDay; }

    @Override
    public int hashCode() { return secondOfDay; }

    /** "HH:mm:ss". */
    @Override
    public String toString() { return String.format("%02d:%02d:%02d", getHour(), getMinute(), getSecond()); }
}
