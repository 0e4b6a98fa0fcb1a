/*
 * Carries a breakdown report (motorway name, coordinate, nearest segment and direction label) that
 * can be passed between Android components as a Parcelable.
 */
package com.cytanix.gfmotorways.model

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class MotorwayRescueData(
        val motorway: String,
        val userCoordinate: LatLng,
        val motorwaySegment: Segment,
        val directionOfTravel: String
): Parcelable {
    /**
     * The write order here must match the read order in createFromParcel. The segment is written
     * inline through its own writeToParcel, not as a nested Parcelable. That is why it is read
     * back with Segment.createFromParcel, not readParcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(motorway)
        parcel.writeParcelable(userCoordinate, flags)
        motorwaySegment.writeToParcel(parcel, flags)
        parcel.writeString(directionOfTravel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MotorwayRescueData> {
        override fun createFromParcel(parcel: Parcel): MotorwayRescueData {
            return MotorwayRescueData(
                    parcel.readString()!!,
                    parcel.readParcelable<LatLng>(MotorwayRescueData::class.java.classLoader)!!,
                    Segment.createFromParcel(parcel),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MotorwayRescueData?> {
            return arrayOfNulls(size)
        }
    }
}
