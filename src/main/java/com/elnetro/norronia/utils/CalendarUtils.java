/*
 * Adds a calendar event with an alert reminder, or deletes matching events, through the
 * CalendarContract provider, synchronously on the caller's thread. Both paths check read and write
 * calendar permission before touching the provider. They report the outcome through the listener:
 * onSuccess, or onFailed with the Status that stopped them. Adding picks the first calendar the
 * provider returns and inserts the event before its reminder, because the reminder row needs the
 * new event's id.
 */
package com.elnetro.norronia.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import java.util.TimeZone;

/**
 * 系统日历提醒：加一个带提醒的日程，或按标题、描述和开始时间删掉它。
 */
public class CalendarUtils {

    /**
     * Callbacks run on the calling thread before the add or delete method returns; the listener
     * must not be null, since every path calls it.
     */
    public interface onCalendarRemindListener {
        enum Status {
            /** 没有日历读写权限 */
            NO_PERMISSION,
            /** 手机上没有可写的日历 */
            NO_CALENDAR,
            /** 写入或删除失败 */
            FAILED
        }

        void onSuccess();

        void onFailed(Status status);
    }

    private static boolean hasPermission(Context context) {
        // Both permissions are required, even for delete; lacking either reports NO_PERMISSION
        // without querying the provider.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    private static long firstCalendarId(ContentResolver resolver) {
        // No selection is given, so the first row of whatever calendars the provider lists is
        // used. try-with-resources closes the cursor, and a null cursor is simply skipped on
        // close.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // -1 means no calendar; a null cursor and an empty result both produce it.
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** 在开始前remindMinutes分钟提醒 */
    public static void addCalendarEvent(Context context, String title, String description, long startMillis, long endMillis,
                                        int remindMinutes, onCalendarRemindListener listener) {
        if (!hasPermission(context)) {
            listener.onFailed(onCalendarRemindListener.Status.NO_PERMISSION);
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        long calendarId = firstCalendarId(resolver);
        if (calendarId < 0) {
            listener.onFailed(onCalendarRemindListener.Status.NO_CALENDAR);
            return;
        }
        try {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            event.put(CalendarContract.Events.DTEND, endMillis);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider rejects a timed event without a time zone, so the device's default zone
            // id is stored.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                listener.onFailed(onCalendarRemindListener.Status.FAILED);
                return;
            }
            ContentValues reminder = new ContentValues();
            // The event id is the last segment of the returned URI, so ".../events/42" gives 42. A
            // non-numeric segment throws and is reported as FAILED.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // Counted back from DTSTART: 15 with a 10:00 start alerts at 9:45.
            reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            listener.onSuccess();
        } catch (RuntimeException e) {
            listener.onFailed(onCalendarRemindListener.Status.FAILED);
        }
    }

    public static void deleteCalendarEvent(Context context, String title, String description, long startMillis,
                                           onCalendarRemindListener listener) {
        if (!hasPermission(context)) {
            listener.onFailed(onCalendarRemindListener.Status.NO_PERMISSION);
            return;
        }
        try {
            // Matches every event with this exact title, description and start across all
            // calendars, so pass the same values used when adding. startMillis is compared as its
            // decimal string.
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DESCRIPTION + "=? AND "
                            + CalendarContract.Events.DTSTART + "=?",
                    new String[]{title, description, String.valueOf(startMillis)});
            // Reached whatever the deleted row count is, so zero matches is also reported as
            // success.
            listener.onSuccess();
        } catch (RuntimeException e) {
            listener.onFailed(onCalendarRemindListener.Status.FAILED);
        }
    }
}
