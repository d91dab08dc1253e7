/*
 * Reads and writes events in the Android calendar provider through a ContentResolver, keeping them
 * in one local calendar identified by the static name, account and display-name fields. Inserts
 * pick that calendar through getOrCreateCalendarId, which finds it, creates it, or falls back to
 * the first calendar on the device. Insert and update build their event columns with
 * fillEventValues, and each write also adds, updates or deletes the alert reminder tied to the
 * event id. Write methods return -2 when WRITE_CALENDAR is not granted. loadEvents reads events
 * back and expands rows that carry a duration into their instances.
 */
package app.calendar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.ical.IcalDateFormat;

/**
 * Lint's missing-permission warning is silenced for the class; the write methods test
 * WRITE_CALENDAR at run time and return -2, while the lookup and load methods query without a
 * check.
 */
@SuppressLint("MissingPermission")
public class CalendarHelper {
    /**
     * Name, account name and display name together identify the app's calendar: findAppCalendarId
     * needs all three to match and createAppCalendar writes the same values, so changing one makes
     * the next insert create a new calendar.
     */
    public static String calendarName = "Demo Planner";
    public static String accountName = "Demo";
    public static String calendarDisplayName = "Demo Source";
    /**
     * Parsed by loadEvents as the table to read; it is the same provider Uri as
     * Events.CONTENT_URI.
     */
    public static String eventsUriString = "content://com.android.calendar/events";
    public static StringBuilder logBuffer = new StringBuilder();

    /**
     * Returns the new event id, -1 when the provider stores no event or no reminder, or -2 without
     * WRITE_CALENDAR. With reminder minutes 15 it writes the event, then a reminder row with
     * MINUTES 15 and METHOD_ALERT; with -2 only the event row is written.
     */
    public static long insertEvent(Context context, CalendarEvent icalEvent) {
        IcalDateFormat.init(context);

        // The permission is checked before the calendar is chosen.
        if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) return -2;
        // May be -1 when the device has no calendar at all and creation failed.
        long calId = getOrCreateCalendarId(context);
        Uri newEvent = null;
        Uri eventsUri = CalendarContract.Events.CONTENT_URI;
        Uri remindersUri = CalendarContract.Reminders.CONTENT_URI;
        ContentValues values = new ContentValues();

        values.put(Events.CALENDAR_ID, calId);
        fillEventValues(icalEvent, values);

        if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            newEvent = context.getContentResolver().insert(eventsUri, values);

            // A null Uri means nothing was stored; no reminder has been written yet at this point.
            if (newEvent == null) return -1;

            // -2 means no reminder is requested
            if(-2 != icalEvent.getReminderMinutes()) {
                ContentValues reminderValues = new ContentValues();
                // The event id is the last path segment of the Uri returned by the insert.
                long eventID = ContentUris.parseId(newEvent);
                reminderValues.put(Reminders.EVENT_ID, eventID);
                reminderValues.put(Reminders.MINUTES, icalEvent.getReminderMinutes());
                reminderValues.put(Reminders.METHOD, Reminders.METHOD_ALERT);

                Uri uri = context.getContentResolver().insert(remindersUri, reminderValues);
                // The event row stays in place, yet the caller gets -1 and not its id.
                if (uri == null) return -1;
            }
            return ContentUris.parseId(newEvent);
        }
        return -2;
    }

    /**
     * Deletes the event row by _ID, then the reminder rows pointing at that id; returns 0 if no
     * event had the id, or -2 without WRITE_CALENDAR.
     */
    public static int deleteEvent(Context context, long eventID) {
        IcalDateFormat.init(context);

        int rows = 0;
        Uri deleteEventUri = CalendarContract.Events.CONTENT_URI;
        Uri deleteReminderUri = CalendarContract.Reminders.CONTENT_URI;
        String selection = "(" + Events._ID + " = ?)";
        String[] selectionArgs = new String[]{String.valueOf(eventID)};

        if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            rows += context.getContentResolver().delete(deleteEventUri, selection, selectionArgs);

            selection = "(" + Reminders.EVENT_ID + " = ?)";
            selectionArgs = new String[]{String.valueOf(eventID)};
            // Runs even when no event row was removed; its count is ignored.
            context.getContentResolver().delete(deleteReminderUri, selection, selectionArgs);

            // Only rows from the events table are counted, so one deleted event gives 1.
            return rows;

        }

        return -2;
    }

    /**
     * Rewrites the fillEventValues columns on the event with this id; CALENDAR_ID is not set, so
     * the event stays in its calendar. Returns the number of event rows changed, or -2 without
     * WRITE_CALENDAR.
     */
    public static int updateEvent(Context context, long eventID, CalendarEvent icalEvent) {
        IcalDateFormat.init(context);

        int rows = 0;
        Uri updateEventUri = CalendarContract.Events.CONTENT_URI;
        Uri updateReminderUri = CalendarContract.Reminders.CONTENT_URI;
        ContentValues values = new ContentValues();

        fillEventValues(icalEvent, values);

        String selection = "(" + Events._ID + " = ?)";
        String[] selectionArgs = new String[]{String.valueOf(eventID)};

        if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            rows += context.getContentResolver().update(updateEventUri, values, selection, selectionArgs);

            // A fresh ContentValues keeps the event columns out of the reminders update.
            values = new ContentValues();

            values.put(Reminders.MINUTES, icalEvent.getReminderMinutes());
            values.put(Reminders.METHOD, Reminders.METHOD_ALERT);

            selection = "(" + Reminders.EVENT_ID + " = ?)";
            selectionArgs = new String[]{String.valueOf(eventID)};

            // This only changes or removes reminder rows that already exist for the event. It never adds one.
            if (-2 == icalEvent.getReminderMinutes()) {
                context.getContentResolver().delete(updateReminderUri, selection, selectionArgs);
            } else {
                context.getContentResolver().update(updateReminderUri, values, selection, selectionArgs);
            }

            return rows;
        }

        return -2;
    }

    /**
     * Deletes the local calendars of accountName, then each event the same account selection still
     * finds; returns the count of calendar rows deleted, or -2 without WRITE_CALENDAR.
     */
    public static int deleteAppCalendars(Context context) {
        IcalDateFormat.init(context);

        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        String deleteCond = "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND "
                + "(" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))";
        String[] deleteArgs = new String[] { accountName, CalendarContract.ACCOUNT_TYPE_LOCAL };
        if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            var res = context.getContentResolver().delete(uri, deleteCond, deleteArgs);
            var ctr = context.getContentResolver();
            // The account selection is run again on the events table, and each match is deleted
            // through its own event Uri; those deletions are not added to the result.
            var cur = ctr.query(Events.CONTENT_URI, new String[]{Events._ID}, deleteCond, deleteArgs, null);
            if (cur != null) {
                while (cur.moveToNext()) {
                    var id = cur.getLong(cur.getColumnIndex(Events._ID));
                    var eventUri = ContentUris.withAppendedId(Events.CONTENT_URI, id);
                    ctr.delete(eventUri, null, null);
                }
                cur.close();
            }
            return res;
        }

        return -2;
    }

    /**
     *
     * @return id of first calendar in the system
     */
    public static long queryFirstCalendarId(Context context) {
        long calId = -1;
        ContentResolver cr = context.getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        // No filter is applied, so whichever calendar row the provider lists first is used; -1
        // means no cursor or no rows.
        Cursor cursor = cr.query(uri, null, null, null, null);

        if (cursor == null) return -1;

        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                calId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                return calId;
            }
        } finally {
            cursor.close();
        }

        return -1;
    }

    /**
     * Returns the _ID of the first calendar whose name, account name and display name all equal
     * the static fields; null columns compare as empty strings, and -1 means no match or no
     * cursor.
     */
    public static long findAppCalendarId(Context context) {
        long calId = -1;
        ContentResolver cr = context.getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        Cursor cursor = cr.query(uri, null, null, null, null);

        if (cursor == null) return -1;
        try {
            if (cursor.getCount() > 0) {
                if (!cursor.moveToFirst()) {
                    return -1;
                }
                do {
                    String cName = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.NAME));
                    String cAccName = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME));
                    String cDispName = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
                    if (cName == null) cName = "";
                    if (cAccName == null) cAccName = "";
                    if (cDispName == null) cDispName = "";
                    if (cName.equals(calendarName) && cAccName.equals(accountName) && cDispName.equals(calendarDisplayName)) {
                        calId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                        return calId;
                    }
                } while (cursor.moveToNext());
                return -1;
            }
        } finally {
            cursor.close();
        }

        return -1;
    }

    /**
     * Inserts a visible, syncing local calendar owned by accountName with owner access in the
     * device's default time zone; returns its id, -1 when no Uri comes back, or -2 without
     * WRITE_CALENDAR.
     */
    public static long createAppCalendar(Context context) {
        long calId = -1;
        Uri uri = CalendarContract.Calendars.CONTENT_URI;

        ContentValues values = new ContentValues();

        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.NAME, calendarName);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.parseColor("#515bd4"));
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.CAN_MODIFY_TIME_ZONE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 1);
        values.put(CalendarContract.Calendars.MAX_REMINDERS, 8);
        // Allowed reminder methods, availabilities and attendee types are comma-separated lists of
        // the contract's integer constants.
        values.put(CalendarContract.Calendars.ALLOWED_REMINDERS, CalendarContract.Reminders.METHOD_DEFAULT + "," + CalendarContract.Reminders.METHOD_ALERT + "," + CalendarContract.Reminders.METHOD_EMAIL + "," + CalendarContract.Reminders.METHOD_SMS + "," + CalendarContract.Reminders.METHOD_ALARM);
        values.put(CalendarContract.Calendars.ALLOWED_AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY + "," + CalendarContract.Events.AVAILABILITY_FREE + "," + CalendarContract.Events.AVAILABILITY_TENTATIVE);
        values.put(CalendarContract.Calendars.ALLOWED_ATTENDEE_TYPES, CalendarContract.Attendees.TYPE_NONE + "," + CalendarContract.Attendees.TYPE_REQUIRED + "," + CalendarContract.Attendees.TYPE_OPTIONAL);


        // The provider accepts new calendar rows only from a sync adapter, so the Uri marks the
        // caller as one and names the account and type the row belongs to.
        uri = uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();

        if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            Uri result = context.getContentResolver().insert(uri, values);
            if (result == null) {
                return -1;
            }

            return ContentUris.parseId(result);
        }

        return -2;
    }

    /**
     * Tries the app's calendar, then a new one, then the first on the device; any negative result
     * moves on, so without WRITE_CALENDAR creation gives -2 and the first calendar's id is used.
     */
    public static long getOrCreateCalendarId(Context context) {
        long calId = findAppCalendarId(context);
        if (calId >= 0) return calId;
        calId = createAppCalendar(context);
        if (calId >= 0) return calId;
        return queryFirstCalendarId(context);
    }

    /**
     * Returns one CalendarEvent per event row, except rows with a non-empty duration, which give
     * one per instance carrying that instance's begin and end. Any exception is printed and the
     * events gathered so far are returned.
     */
    public static List<CalendarEvent> loadEvents(Context context) {
        List<CalendarEvent> eventResList = new ArrayList<>();

        Calendar mincal = Calendar.getInstance();
        mincal.set(Calendar.MONTH, Calendar.FEBRUARY);
        Calendar maxcal = Calendar.getInstance();
        maxcal.add(Calendar.YEAR, 1);

        // Instances are searched from epoch 0 to one year ahead, so a weekly event begun two years
        // ago yields about 156 entries, all with the same id.
        long max = maxcal.getTimeInMillis();
        Uri uri = Uri.parse(eventsUriString);
        Cursor cursor = context.getContentResolver().query(uri, null, "((dtstart <> ?))", new String[]{"null"}, null);

        try {
            while (cursor.moveToNext()) {
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                String id = cursor.getString(cursor.getColumnIndex("_id"));

                if (!TextUtils.isEmpty(duration)) {
                    Cursor instanceCursor = null;
                    try {
                        Uri.Builder builder = Instances.CONTENT_URI.buildUpon();
                        // The range is appended as two millisecond values, start then end.
                        ContentUris.appendId(builder, 0L);
                        ContentUris.appendId(builder, max);
                        instanceCursor = context.getContentResolver().query(builder.build(), instanceProjection, "event_id = ?", new String[]{id}, null);
                        while (instanceCursor.moveToNext()) {
                            // Columns are read by position in instanceProjection: 1 is BEGIN, 2 is
                            // END.
                            long begin = instanceCursor.getLong(1);
                            long end = instanceCursor.getLong(2);
                            String title = instanceCursor.getString(3);
                            CalendarEvent eventRes = new CalendarEvent();
                            eventRes.setId(id);
                            eventRes.setEventId(cursor.getLong(cursor.getColumnIndex("_id")));
                            eventRes.setCalendarId(cursor.getLong(cursor.getColumnIndex("calendar_id")));
                            eventRes.setUid(cursor.getString(cursor.getColumnIndex("uid2445")));
                            eventRes.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                            eventRes.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                            eventRes.setLocation(cursor.getString(cursor.getColumnIndex("eventLocation")));
                            eventRes.setStatus(cursor.getInt(cursor.getColumnIndex("eventStatus")));
                            eventRes.setStartTime(begin);
                            eventRes.setEndTime(end);
                            eventRes.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                            eventRes.setTimeZone(cursor.getString(cursor.getColumnIndex("eventTimezone")));
                            eventRes.setEndTimeZone(cursor.getString(cursor.getColumnIndex("eventEndTimezone")));
                            eventRes.setAllDay(cursor.getInt(cursor.getColumnIndex("allDay")));
                            eventRes.setRrule(cursor.getString(cursor.getColumnIndex("rrule")));
                            eventRes.setRdate(cursor.getString(cursor.getColumnIndex("rdate")));
                            eventResList.add(eventRes);
                        }
                    } finally {
                        // Closed for each event even when reading throws, before the outer catch
                        // handles it.
                        if (instanceCursor != null && !instanceCursor.isClosed()) instanceCursor.close();
                    }
                } else {
                    // Rows without a duration keep their stored dtstart and dtend.
                    CalendarEvent eventRes = new CalendarEvent();
                    eventRes.setId(id);
                    eventRes.setEventId(cursor.getLong(cursor.getColumnIndex("_id")));
                    eventRes.setCalendarId(cursor.getLong(cursor.getColumnIndex("calendar_id")));
                    eventRes.setUid(cursor.getString(cursor.getColumnIndex("uid2445")));
                    eventRes.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    eventRes.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    eventRes.setLocation(cursor.getString(cursor.getColumnIndex("eventLocation")));
                    eventRes.setStatus(cursor.getInt(cursor.getColumnIndex("eventStatus")));
                    eventRes.setStartTime(cursor.getLong(cursor.getColumnIndex("dtstart")));
                    eventRes.setEndTime(cursor.getLong(cursor.getColumnIndex("dtend")));
                    eventRes.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                    eventRes.setTimeZone(cursor.getString(cursor.getColumnIndex("eventTimezone")));
                    eventRes.setEndTimeZone(cursor.getString(cursor.getColumnIndex("eventEndTimezone")));
                    eventRes.setAllDay(cursor.getInt(cursor.getColumnIndex("allDay")));
                    eventRes.setRrule(cursor.getString(cursor.getColumnIndex("rrule")));
                    eventRes.setRdate(cursor.getString(cursor.getColumnIndex("rdate")));
                    eventResList.add(eventRes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return eventResList;
    }

    /**
     * Copies start, end, title, description and location from the event and sets the rest to fixed
     * values: default time zone and access, tentative status, busy availability and HAS_ALARM 1.
     */
    public static void fillEventValues(CalendarEvent icalEvent, ContentValues values) {
        values.put(Events.DTSTART, icalEvent.getStartTime());
        values.put(Events.DTEND, icalEvent.getEndTime());
        values.put(Events.TITLE, icalEvent.getTitle());
        values.put(Events.DESCRIPTION, icalEvent.getDescription());
        values.put(Events.EVENT_LOCATION, icalEvent.getLocation());
        values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(Events.ACCESS_LEVEL, Events.ACCESS_DEFAULT);
        values.put(Events.STATUS, Events.STATUS_TENTATIVE);
        values.put(Events.HAS_ALARM, 1);
        values.put(Events.AVAILABILITY, Events.AVAILABILITY_BUSY);

        // Written only when present, so an update with a null rule leaves an existing rule as it
        // is.
        if (icalEvent.getRrule() != null) {
            values.put("rrule", icalEvent.getRrule());
        }

        // Stored as null on every insert and update, clearing any duration the row had.
        values.put("duration", (String) null);
    }

    /**
     * Order matters: loadEvents reads BEGIN, END and TITLE at indexes 1, 2 and 3.
     */
    public static final String[] instanceProjection = {
            Instances.EVENT_ID,
            Instances.BEGIN,
            Instances.END,
            Instances.TITLE
    };
}
