/*
 * Turns a date string into whole seconds remaining from the current time, parsed in the device's
 * default time zone.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间计算。
 */
public class TimeUtils {

    /** 距endTime（yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd）还有多少秒；已过或无法解析为0 */
    public static long getRemainingSeconds(String endTime) {
        if (endTime == null) {
            return 0;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                // The full timestamp pattern is tried first. "2030-01-01" fails it and then parses
                // as midnight of that day.
                long end = new SimpleDateFormat(pattern, Locale.CHINA).parse(endTime.trim()).getTime();
                // Division truncates to whole seconds, and an end time already passed gives 0
                // through Math.max.
                return Math.max(0, (end - System.currentTimeMillis()) / 1000);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }
}
