/*
 * Puts a daily sign-in reminder into the system calendar (every day at 8:00 for the next ten
 * days, with an alarm), finds it again by title, and removes it. It writes to the first calendar
 * of the device, or to a local one it creates.
 */
package com.garrenex.android.framework.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.util.Calendar
import java.util.TimeZone

object SystemCalendarControl {

    /**
     * The same name serves as name, account, display name and owner of the local calendar made
     * when the device has none.
     */
    private const val ACCOUNT_NAME = "garrenex"

    @JvmStatic
    fun addSignReminder(context: Context, title: String, description: String): Boolean = try {
        // Events with the same title are removed first, so repeated calls replace the reminder
        // instead of stacking copies.
        deleteCalendarEvent(context, title)
        val calendarId = calendarId(context) ?: throw IllegalStateException("no calendar")
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            // The start is 8:00:00.000 local time today, or tomorrow if that moment has passed: at
            // 9:30 it is tomorrow 8:00, and at 7:00 it is today 8:00.
            if (timeInMillis < System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
        }.timeInMillis
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, start)
            // A recurring event gives its length as a DURATION (here five minutes) rather than an
            // end time.
            put(CalendarContract.Events.DURATION, "PT5M")
            // The rule makes ten daily occurrences, the first at the start computed above.
            put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=10")
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // The returned URI ends in the new event id, which parseId reads for the reminder row.
        val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
            ?: throw IllegalStateException("event not inserted")
        val reminder = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri))
            // Zero minutes makes the alert fire at the start of each occurrence.
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        true
    } catch (e: Exception) {
        LogUtils.e("SystemCalendarControl", "addSignReminder", e)
        false
    }

    @JvmStatic
    fun hasCalendarData(context: Context, title: String): Boolean = eventIds(context, title).isNotEmpty()

    @JvmStatic
    fun deleteCalendarEvent(context: Context, title: String) {
        // Each matching event is deleted by its own id; a failure is logged and the rest are still
        // tried.
        eventIds(context, title).forEach {
            try {
                context.contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, it), null, null)
            } catch (e: Exception) {
                LogUtils.e("SystemCalendarControl", "deleteCalendarEvent", e)
            }
        }
    }

    /**
     * Titles must match exactly, across all calendars. A null cursor or a failed query gives an
     * empty list, so hasCalendarData then answers false.
     */
    private fun eventIds(context: Context, title: String): List<Long> = try {
        context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
            CalendarContract.Events.TITLE + " = ?", arrayOf(title), null
        )?.use { cursor ->
            val ids = mutableListOf<Long>()
            while (cursor.moveToNext()) ids.add(cursor.getLong(0))
            ids
        } ?: emptyList()
    } catch (e: Exception) {
        LogUtils.e("SystemCalendarControl", "query events", e)
        emptyList()
    }

    private fun calendarId(context: Context): Long? {
        // The first calendar row is used whatever its account. Returning from inside use still
        // closes the cursor.
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) return it.getLong(0) }
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }
        // The provider lets a calendar be inserted only by a sync adapter, so the URI carries that
        // flag with the account name and type.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        // If the insert fails this gives null, and addSignReminder then throws "no calendar" and
        // returns false.
        return context.contentResolver.insert(uri, values)?.let { ContentUris.parseId(it) }
    }
}
