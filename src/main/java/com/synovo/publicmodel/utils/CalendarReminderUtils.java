package com.synovo.publicmodel.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;

/**
 * Reminders in the system calendar.
 */
public class CalendarReminderUtils {

    /**
     * Deletes the calendar events with this title. Without the calendar permission nothing is
     * deleted.
     */
    public static void deleteCalendarEvent(Context context, String title) {
        if (title == null || context.checkCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=?", new String[]{title});
    }
}
