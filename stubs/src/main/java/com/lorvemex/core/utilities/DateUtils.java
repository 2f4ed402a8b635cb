// Stand-in for the absent framework: date helpers; dates are taken in the default time zone unless named UTC.
package com.lorvemex.core.utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.lorvemex.core.dates.LocalTime;

public class DateUtils {
    public DateUtils() { }

    public static Date getNow() { return new Date(); }

    public static long getCurrentMillis() { return System.currentTimeMillis(); }

    public static Date getDateFromMillis(long millis) { return new Date(millis); }

    /** The same time of day that many calendar days later (earlier when negative). */
    public static Date addDays(Date date, int days) { return add(date, Calendar.DAY_OF_MONTH, days); }

    public static Date addSeconds(Date date, int seconds) { return add(date, Calendar.SECOND, seconds); }

    /** The earliest date stored: the start of 1970 UTC. */
    public static Date beginningOfTime() { return new Date(0L); }

    /** Midnight at the start of the date's day; of today for null. */
    public static Date getDayStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date == null ? getNow() : date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date removeMillis(Date date) { return date == null ? null : new Date(date.getTime() / 1000 * 1000); }

    /** The later of the two; a null date gives the other. */
    public static Date max(Date a, Date b) {
        if (a == null || b == null) {
            return a == null ? b : a;
        }
        return a.after(b) ? a : b;
    }

    /** The date's day at the time of day given, to the second. */
    public static Date mergeLocalTimeIntoDate(LocalTime time, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, time.getHour());
        cal.set(Calendar.MINUTE, time.getMinute());
        cal.set(Calendar.SECOND, time.getSecond());
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /** The locale's short date form; "" for null. */
    public static String formatShortDate(Locale locale, Date date) {
        return date == null ? "" : DateFormat.getDateInstance(DateFormat.SHORT, locale == null ? Locale.getDefault() : locale).format(date);
    }

    /** ISO 8601 in UTC, e.g. "2024-01-02T03:04:05.006Z"; "" for null. */
    public static String formatUTFDate(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** "yyyyMMddHHmmssSSS", e.g. "20240102030405006". */
    public static String formatYYYYMMDDhhmmssSSS(Date date) { return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date); }

    private static Date add(Date date, int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(field, amount);
        return cal.getTime();
    }
}
