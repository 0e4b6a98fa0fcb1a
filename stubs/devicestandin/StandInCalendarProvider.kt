// Device stand-in for the calendar provider (com.android.calendar), which Robolectric lacks. Tests and
// the start command register it for CalendarContract.AUTHORITY (Robolectric.setupContentProvider);
// the app never does. It keeps the Calendars, Events and Reminders tables in an SQLite database, with
// one visible primary calendar for the device's account, as a phone signed in to one account has.
// Like the real provider, a delete by an ordinary caller only marks the event DELETED (its sync
// adapter removes it later); a delete by a sync adapter removes the row.
package devicestandin

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders

class StandInCalendarProvider : ContentProvider() {

    private lateinit var database: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        database = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE calendars (${Calendars._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${Calendars.ACCOUNT_NAME} TEXT, ${Calendars.ACCOUNT_TYPE} TEXT, ${Calendars.CALENDAR_DISPLAY_NAME} TEXT, " +
                    "${Calendars.OWNER_ACCOUNT} TEXT, ${Calendars.VISIBLE} INTEGER DEFAULT 1, ${Calendars.IS_PRIMARY} INTEGER DEFAULT 0, " +
                    "${Calendars.SYNC_EVENTS} INTEGER DEFAULT 0)")
                db.execSQL("CREATE TABLE events (${Events._ID} INTEGER PRIMARY KEY AUTOINCREMENT, ${Events.CALENDAR_ID} INTEGER, " +
                    "${Events.TITLE} TEXT, ${Events.DESCRIPTION} TEXT, ${Events.EVENT_TIMEZONE} TEXT, ${Events.ALL_DAY} INTEGER, " +
                    "${Events.DTSTART} INTEGER, ${Events.DTEND} INTEGER, ${Events.STATUS} INTEGER, ${Events.HAS_ALARM} INTEGER, " +
                    "${Events.DURATION} TEXT, ${Events.RRULE} TEXT, ${Events.DELETED} INTEGER DEFAULT 0)")
                db.execSQL("CREATE TABLE reminders (${Reminders._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${Reminders.EVENT_ID} INTEGER, ${Reminders.MINUTES} INTEGER, ${Reminders.METHOD} INTEGER)")
                db.insert("calendars", null, ContentValues().apply {
                    put(Calendars.ACCOUNT_NAME, ACCOUNT)
                    put(Calendars.ACCOUNT_TYPE, "com.google")
                    put(Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT)
                    put(Calendars.OWNER_ACCOUNT, ACCOUNT)
                    put(Calendars.VISIBLE, 1)
                    put(Calendars.IS_PRIMARY, 1)
                })
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor {
        val (table, where, args) = target(uri, selection, selectionArgs)
        return database.readableDatabase.query(table, projection, where, args, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val (table, _, _) = target(uri, null, null)
        val id = database.writableDatabase.insertOrThrow(table, null, values ?: ContentValues())
        return ContentUris.withAppendedId(baseUri(uri), id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val (table, where, args) = target(uri, selection, selectionArgs)
        return database.writableDatabase.update(table, values, where, args)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val (table, where, args) = target(uri, selection, selectionArgs)
        val bySyncAdapter = uri.getBooleanQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, false)
        return if (table == "events" && !bySyncAdapter) {
            database.writableDatabase.update(table, ContentValues().apply { put(Events.DELETED, 1) }, where, args)
        } else {
            database.writableDatabase.delete(table, where, args)
        }
    }

    override fun getType(uri: Uri): String? = null

    /** The table a URI names, and the selection narrowed to its row id when the URI ends in one. */
    private fun target(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Triple<String, String?, Array<String>?> {
        val segments = uri.pathSegments
        val table = segments.firstOrNull()?.takeIf { it in TABLES }
            ?: throw IllegalArgumentException("Unknown calendar URI $uri")
        val args = selectionArgs?.map { it }
        if (segments.size < 2) return Triple(table, selection, args?.toTypedArray())
        val id = "_id = ?"
        val where = if (selection.isNullOrEmpty()) id else "($selection) AND $id"
        return Triple(table, where, (args.orEmpty() + segments[1]).toTypedArray())
    }

    private fun baseUri(uri: Uri): Uri =
        Uri.Builder().scheme(uri.scheme).authority(uri.authority).appendPath(uri.pathSegments.first()).build()

    private companion object {
        val TABLES = setOf("calendars", "events", "reminders")
        const val ACCOUNT = "standin@example.com"
    }
}
