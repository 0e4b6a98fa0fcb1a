/*
 * Writes MOT and tax reminder events into the device's primary visible calendar and keeps a local
 * record of each one so it can later be viewed or deleted. saveCalendarEvent finds the calendar
 * through getAndroidCalendarId, inserts a yearly all-day event through a sync-adapter URI, adds
 * two alert reminders, requests a sync and caches a GFEvent holding the new event URI in
 * SharedPreferences. removeEvent and viewEvent go through findStoredEvent, which reads that cache
 * and, only when READ_CALENDAR is granted, queries the provider again by the cached event id. The
 * host sets launchActivityForResult and makeToast; while either is null, the calls that use it do
 * nothing.
 */
package com.cytanix.mygarage.calendar

import android.Manifest
import android.accounts.Account
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import com.fullstory.FS
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cytanix.analyticsviewcomponent.permission.GFServicePermission
import com.cytanix.mygarage.R
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import java.util.TimeZone
import unnamed.convertDateStringToUTCDate
import unnamed.formatCapitalizeToSentenceCase
import unnamed.formatDateStringTodMMMy

class GFCalendarManager(context: Context) {

    /**
     * Gson writes dates as yyyyMMdd, so a cached creationDate keeps only the day and loses its
     * time of day.
     */
    private val mGson = GsonBuilder()
        .setDateFormat("yyyyMMdd")
        .create()

    /**
     * Passed to requestSync and, on API 30 and later, to each insert. It marks the sync as manual,
     * upload-direction and expedited.
     */
    val extras = Bundle().apply {
        putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        putBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, true)
        putBoolean(ContentResolver.SYNC_EXTRAS_SCHEDULE_AS_EXPEDITED_JOB, true)
    }

    /**
     * Holds one JSON string per GFEvent.eventID. Saving the same type and registration again
     * overwrites the earlier entry.
     */
    private val mSharedPreferences =
        context.getSharedPreferences("calendar_store", Context.MODE_PRIVATE)

    private val mContentResolver = context.contentResolver

    /**
     * Used for string resources and the READ_CALENDAR check. The resolver and preferences above
     * were taken from the constructor argument, so reassigning this does not change them.
     */
    var context: Context = context

    /**
     * Every fallback path calls this with the calendar app intent and
     * GFServicePermission.CALENDAR.value as the request code.
     */
    var launchActivityForResult: ((intent: Intent, code: Int) -> Unit)? = null

    /**
     * Invoked with ADD after a successful save and with REMOVE after a delete.
     */
    var makeToast: ((action: GFReminderAction) -> Unit)? = null

    // Reminder offsets are in minutes before the event.
    val fourWeekBeforeReminderTime: Long
        get() {
            // setReminder stores this value directly in Reminders.MINUTES.
            return 42600L
        }

    val oneWeekBeforeReminderTime: Long
        get() {
            return 9480L
        }


    /**
     * Returns the first row, by ascending _ID, among calendars that are both visible and primary.
     * Returns null when the cursor is null or has no rows.
     */
    private fun getAndroidCalendarId(): GoogleCalendar? {
        val EVENT_PROJECTION: Array<String> = arrayOf(
            CalendarContract.Calendars._ID,                           // 0
            CalendarContract.Calendars.ACCOUNT_NAME,                  // 1
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 2
            CalendarContract.Calendars.OWNER_ACCOUNT,                 // 3
            CalendarContract.Calendars.ACCOUNT_TYPE                   // 4
        )
        val cursor: Cursor? = mContentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            EVENT_PROJECTION,
                CalendarContract.Calendars.VISIBLE + " = 1 AND "+
                CalendarContract.Calendars.IS_PRIMARY + "=1",
            null, CalendarContract.Calendars._ID + " ASC"
        )
        var PROJECTION_ID_INDEX = 0
        var PROJECTION_DISPLAY_NAME_INDEX = 0
        var PROJECTION_OWNER_ACCOUNT_INDEX = 0
        var PROJECTION_ACCOUNT_NAME_INDEX = 0
        var PROJECTION_ACCOUNT_TYPE_INDEX = 0

        // Column indexes are looked up by name, and only the first row is read. The cursor is
        // closed on both branches.
        if (cursor?.moveToFirst() == true) {
            PROJECTION_ID_INDEX = cursor.getColumnIndex(EVENT_PROJECTION[0])
            PROJECTION_ACCOUNT_NAME_INDEX = cursor.getColumnIndex(EVENT_PROJECTION[1])
            PROJECTION_DISPLAY_NAME_INDEX = cursor.getColumnIndex(EVENT_PROJECTION[2])
            PROJECTION_OWNER_ACCOUNT_INDEX = cursor.getColumnIndex(EVENT_PROJECTION[3])
            PROJECTION_ACCOUNT_TYPE_INDEX = cursor.getColumnIndex(EVENT_PROJECTION[4])

            val googleCalendar = GoogleCalendar(
                cursor.getLong(PROJECTION_ID_INDEX),
                cursor.getString(PROJECTION_DISPLAY_NAME_INDEX),
                cursor.getString(PROJECTION_ACCOUNT_NAME_INDEX),
                cursor.getString(PROJECTION_OWNER_ACCOUNT_INDEX),
                cursor.getString(PROJECTION_ACCOUNT_TYPE_INDEX)
            )
            cursor.close()
            return googleCalendar
        } else {
            cursor?.close()
            return null
        }
    }

    /**
     * Adds CALLER_IS_SYNCADAPTER along with the account name and type, which the Calendar provider
     * expects together on sync-adapter writes.
     */
    fun asSyncAdapter(uri: Uri, account: String?, accountType: String?): Uri {
        return uri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType).build()
    }

    /**
     * Turns on event syncing and visibility for the primary calendar, then asks for a sync of that
     * account's calendar authority using extras. Does nothing when no primary calendar is found.
     */
    fun syncGoogleCalendar() {
        val googleCalendar = getAndroidCalendarId()
        if (googleCalendar != null) {
            val values = ContentValues()
            values.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            values.put(CalendarContract.Calendars.VISIBLE, 1)
            val calUpdate: Uri = ContentUris.withAppendedId(
                CalendarContract.Calendars.CONTENT_URI,
                googleCalendar.calendarId
            )
            mContentResolver.update(calUpdate, values, null, null)
            val account = Account(googleCalendar.accountName, googleCalendar.accountType)
            ContentResolver.requestSync(account, CalendarContract.Calendars.CONTENT_URI.authority, extras)
        }
    }

    fun saveCalendarEvent(eventType: GFEventType, vehicleRegistration: String, eventDateString: String) {
        val googleCalendar = getAndroidCalendarId()
        // Title and description are built before the calendar check, so this also runs on the
        // fallback path.
        val eventTitleDescription = if (eventType == GFEventType.TAX) {
            formattedTaxTitleDescription(vehicleRegistration, eventDateString.formatDateStringTodMMMy())
        } else {
            formattedMOTTitleDescription(vehicleRegistration, eventDateString.formatDateStringTodMMMy())
        }
        // If the conversion yields null, DTSTART and DTEND are stored as null.
        val eventDate = eventDateString.convertDateStringToUTCDate()

        if (googleCalendar != null) {
            val calID: Long = googleCalendar.calendarId
            // The raw input string goes into the UNTIL part of the rule unchanged.
            val rRule = "FREQ=YEARLY;UNTIL=$eventDateString"
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calID)
                put(CalendarContract.Events.TITLE, eventTitleDescription.first)
                put(CalendarContract.Events.DESCRIPTION, eventTitleDescription.second)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.ALL_DAY, 1)
                put(CalendarContract.Events.DTSTART, eventDate?.time)
                put(CalendarContract.Events.DTEND, eventDate?.time)
                put(CalendarContract.Events.STATUS, 1)
                put(CalendarContract.Events.HAS_ALARM, 1)
                put(CalendarContract.Events.DURATION, "P900S")
                put(CalendarContract.Events.RRULE, rRule)
            }

            val eventsUri = asSyncAdapter(CalendarContract.Events.CONTENT_URI, googleCalendar.accountName, googleCalendar.accountType)
            // The insert overload that takes a Bundle exists only from API 30 (R), so older
            // versions use the two-argument insert.
            val eventUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mContentResolver.insert(eventsUri, values, extras)
            } else {
                mContentResolver.insert(eventsUri, values)
            }
            // The new row id is the last path segment of the returned URI. A null URI or a missing
            // segment leaves eventID null, and the calendar app is opened instead.
            var eventID: Long? = null
            eventUri?.apply {
                eventID = this.lastPathSegment?.toLong()
            }
            eventID?.apply {
                // Any exception from these inserts is caught and logged inside setReminder, so
                // saving carries on.
                setReminder(googleCalendar, this, oneWeekBeforeReminderTime)
                setReminder(googleCalendar, this, fourWeekBeforeReminderTime)
                val event = GFEvent(vehicleRegistration, eventType)
                // The sync is requested only after both reminder inserts have been attempted.
                syncGoogleCalendar()
                // The full URI is cached, not only the id. GFEvent.id later parses the id back out
                // of it for the provider query.
                event.uri = eventUri.toString()
                cacheEvent(event)
                FS.log_v("CALENDARMANAGER", "Record Saved $this")
                makeToast?.invoke(GFReminderAction.ADD)
            } ?: launchActivityForResult?.invoke(getCalendarAppIntent(), GFServicePermission.CALENDAR.value)
        } else {
            launchActivityForResult?.invoke(getCalendarAppIntent(), GFServicePermission.CALENDAR.value)
        }
    }

    /**
     * Inserts one METHOD_ALERT reminder row for eventID through the sync-adapter URI. Any
     * exception is caught and only logged.
     */
    fun setReminder(calendar: GoogleCalendar, eventID: Long, timeBefore: Long) {
        try {
            val uri = asSyncAdapter(CalendarContract.Reminders.CONTENT_URI, calendar.accountName, calendar.accountType)
            val values = ContentValues().apply {
                put(CalendarContract.Reminders.MINUTES, timeBefore)
                put(CalendarContract.Reminders.EVENT_ID, eventID)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mContentResolver.insert(uri, values, extras)
            } else {
                mContentResolver.insert(uri, values)
            }

        } catch (e: Exception) {
            FS.log_v("CALENDAR", e.stackTrace.toString())
        }
    }
    /**
     * Deletes through the uri of the provider row that findStoredEvent returns. The return inside
     * apply skips the fallback, so the calendar app opens only when no row or uri is found.
     */
    fun removeEvent(event: GFEvent) {
        findStoredEvent(event)?.uri?.apply {
            mContentResolver.delete(this, null, null)
            syncGoogleCalendar()
            makeToast?.invoke(GFReminderAction.REMOVE)
            return
        }
        launchActivityForResult?.invoke(getCalendarAppIntent(), GFServicePermission.CALENDAR.value)
    }

    /**
     * Checks the provider through the cached copy but opens the uri of the argument in an
     * ACTION_VIEW intent. If parsing throws, or no stored row is found, the calendar app opens
     * instead.
     */
    fun viewEvent(event: GFEvent) {

        if(findStoredEvent(event) != null){
            try {
                Uri.parse(event.uri)?.apply {
                    val intent = Intent(Intent.ACTION_VIEW).setData(this)
                    launchActivityForResult?.invoke(intent, GFServicePermission.CALENDAR.value)
                }
            } catch (e: Exception){
                launchCalendar()
            }
        } else {
            launchCalendar()
        }
    }

    private fun launchCalendar() {
        launchActivityForResult?.invoke(getCalendarAppIntent(), GFServicePermission.CALENDAR.value)
    }


    /**
     * Serialises through the instrumentation wrapper. apply() writes asynchronously, and the
     * method returns true on every path.
     */
    fun cacheEvent(event: GFEvent): Boolean {
        val storedEvent = if (mGson is Gson) {
            GsonInstrumentation.toJson(mGson, event)
        } else {
            mGson.toJson(event)
        }
        mSharedPreferences.edit().putString(event.eventID, storedEvent).apply()
        return true
    }

    /**
     * The lookup uses only type and registration, so any GFEvent with the same pair returns the
     * cached copy, including its stored uri.
     */
    fun getCachedEvent(event: GFEvent): GFEvent? {
        val string = mSharedPreferences.getString(event.eventID, null)
        return string?.let {
            if (mGson is Gson) {
                GsonInstrumentation.fromJson(mGson, string, GFEvent::class.java)
            } else {
                mGson.fromJson(string, GFEvent::class.java)
            }
        }
    }

    /**
     * Returns null when nothing is cached or READ_CALENDAR is not granted. Otherwise returns the
     * first provider row whose _ID matches the cached event's id.
     */
    fun findStoredEvent(event: GFEvent): GoogleCalendarEvent? {
        var cachedEvent = getCachedEvent(event)
        cachedEvent?.apply {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_CALENDAR
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                cachedEvent = null
            }

            cachedEvent?.let {
                // This return leaves findStoredEvent from inside the apply block.
                return downloadGoogleCalendarEvents(it).firstOrNull()
            }
        }

        return null
    }

    @SuppressLint("Range")
    private fun downloadGoogleCalendarEvents(event: GFEvent): List<GoogleCalendarEvent> {
        var googleEventList = mutableListOf<GoogleCalendarEvent>()

        val EVENT_PROJECTION : Array<String> = arrayOf(
            CalendarContract.Events.CALENDAR_ID,           // 0
            CalendarContract.Events._ID,                   // 1
            CalendarContract.Events.TITLE,                 // 2
            CalendarContract.Events.DESCRIPTION,           // 3
            CalendarContract.Events.DTSTART,               // 4
            CalendarContract.Events.DTEND,                 // 5
            CalendarContract.Events.ALL_DAY                // 6
        )
        // These fixed indexes are valid only while they follow the order of EVENT_PROJECTION
        // above.
        val PROJECTION_CALENDAR_ID_INDEX = 0
        val PROJECTION_EVENTS_ID_INDEX = 1
        val PROJECTION_TITLE_INDEX = 2
        val PROJECTION_DESCRIPTION_INDEX = 3
        val PROJECTION_DTSTART_INDEX = 4
        val PROJECTION_DTEND_INDEX = 5
        val PROJECTION_ALLDAY_INDEX = 6

        val condition: String = CalendarContract.Events.DELETED + " != 1 AND (" + CalendarContract.Events._ID + "=" + event.id + ")"
        val listCursor: Cursor? = mContentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            EVENT_PROJECTION,
            condition,
            null,
            null
        )
        listCursor?.let {
            while (it.moveToNext()) {
                googleEventList.add(
                    GoogleCalendarEvent(
                        listCursor.getLong(PROJECTION_CALENDAR_ID_INDEX),
                        listCursor.getLong(PROJECTION_EVENTS_ID_INDEX),
                        listCursor.getString(PROJECTION_TITLE_INDEX),
                        listCursor.getString(PROJECTION_DESCRIPTION_INDEX),
                        listCursor.getLong(PROJECTION_DTSTART_INDEX),
                        listCursor.getLong(PROJECTION_DTEND_INDEX),
                        listCursor.getInt(PROJECTION_ALLDAY_INDEX)
                    )
                )
            }
        }
        // The close comes after the loop, and the null-safe call also covers a null cursor.
        listCursor?.close()
        // Logs each row and then the total count.
        googleEventList.forEach {
            FS.log_v("CALENDAR", "googleCalendarList: id and title: $it")
        }
        FS.log_v("CALENDAR", "googleCalendarList size : " + googleEventList.size)

        return googleEventList
    }

    /**
     * Builds an explicit intent that names one calendar app's launch activity by component. No
     * action or data is set.
     */
    fun getCalendarAppIntent(): Intent {
        return Intent().apply {
            component = ComponentName("com.google.android.calendar", "com.android.calendar.LaunchActivity")
        }
    }
    
    /**
     * Fills {type}, {date} and {vehicle} in the shared title template and {date} in the tax body.
     * A null date becomes an empty string, so a template "{type} due {date}" gives "<type> due ".
     */
    fun formattedTaxTitleDescription(
        vehicleRegistration: String,
        date: String?,
    ): Pair<String, String> {
        val title = context.getString(R.string.my_vehicle_reminder_title)
            .replace("{type}", "TAX".formatCapitalizeToSentenceCase())
            .replace("{date}", date ?: "")
            .replace("{vehicle}", vehicleRegistration)
        val content = context.getString(R.string.my_vehicle_tax_event_reminder_content)
            .replace("{date}", date ?: "")
        return Pair(title, content)
    }

    /**
     * Same as the tax version, except that {type} is the literal MOT with no sentence-casing and
     * the body comes from the MOT string.
     */
    fun formattedMOTTitleDescription(
        vehicleRegistration: String,
        date: String?,
    ): Pair<String, String> {
        val title = context.getString(R.string.my_vehicle_reminder_title)
            .replace("{type}", "MOT")
            .replace("{date}", date ?: "")
            .replace("{vehicle}", vehicleRegistration)
        val content = context.getString(R.string.my_vehicle_mot_event_reminder_content)
            .replace("{date}", date ?: "")
        return Pair(title, content)
    }
}
