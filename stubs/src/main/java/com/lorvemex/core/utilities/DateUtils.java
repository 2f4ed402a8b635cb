// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;

import com.lorvemex.core.dates.LocalTime;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public DateUtils() { }
    public static Date getNow() { return null; }
    public static long getCurrentMillis() { return 0; }
    public static Date getDateFromMillis(long millis) { return null; }
    public static Date addDays(Date date, int days) { return null; }
    public static Date addSeconds(Date date, int seconds) { return null; }
    public static Date beginningOfTime() { return null; }
    public static Date getDayStart(Date date) { return null; }
    public static Date removeMillis(Date date) { return null; }
    public static Date max(Date a, Date b) { return null; }
    public static Date mergeLocalTimeIntoDate(LocalTime time, Date date) { return null; }
    public static String formatShortDate(Locale locale, Date date) { return null; }
    public static String formatUTFDate(Date date) { return null; }
    public static String formatYYYYMMDDhhmmssSSS(Date date) { return null; }
}
