/*
 * Counts calendar days between two dates in the default time zone by moving each date to midnight
 * first.
 */
package app.common;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算。
 */
public class DateUtils {

    /** 两个日期相差的自然日数（end在start之后为正） */
    public static long daysBetween(Date start, Date end) {
        // Rounding absorbs days of 23 or 25 hours at daylight-saving changes. Example: 23:00 on
        // one day to 01:00 the next gives 1.
        return Math.round((startOfDay(end) - startOfDay(start)) / (24.0 * 60 * 60 * 1000));
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
