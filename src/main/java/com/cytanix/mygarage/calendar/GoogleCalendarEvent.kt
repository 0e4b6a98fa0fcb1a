/*
 * Holds one calendar event's calendar id, optional event id, title, description, begin and end
 * times and all-day flag, and makes it parcelable. Each nullable field is written after a 0 or 1
 * marker, and createFromParcel reads that marker before the value, so the write and read order
 * must match.
 */
package com.cytanix.mygarage.calendar

import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.CalendarContract

data class GoogleCalendarEvent(
    val calendarID: Long,
    val eventID: Long?,
    val eventTitle: String,
    val eventDescription: String,
    val eventBeginTime: Long,
    val eventEndTime: Long,
    var isAllDayEvent: Int?,
) : Parcelable {

    /**
     * Null while eventID is null; otherwise it is the Events content URI with the id appended, so
     * id 42 gives a URI ending in /42.
     */
    val uri: Uri?
        get() = eventID?.let {
            ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, it)
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(calendarID)

            // Marker 0 means no id follows, and 1 means a long follows. This matches the when
            // block in createFromParcel.
            if (eventID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(eventID)
            }
            writeString(eventTitle)
            writeString(eventDescription)
            writeLong(eventBeginTime)
            writeLong(eventEndTime)

            if (isAllDayEvent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isAllDayEvent!!)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoogleCalendarEvent> {
            override fun createFromParcel(parcel: Parcel): GoogleCalendarEvent {

                return GoogleCalendarEvent(
                    parcel.readLong(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    }
                )
            }

            override fun newArray(size: Int): Array<GoogleCalendarEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
