package com.cytanix.segment

import android.os.Parcel
import android.os.Parcelable

/**
 * Every page supplies its own CREATOR because Parcel.writeParcelable records the concrete class
 * name and readParcelable looks CREATOR up on that class. The sealed parent has none, so a page
 * added without one cannot be read back.
 */
sealed class GFAnalyticsPage : SegmentScreenViewSchema, Parcelable {
    // Each page is a singleton: parceling writes a marker int and unparceling hands back the same instance.
    object GPSRequiredPopup : GFAnalyticsPage(), Parcelable {
        /**
         * The int carries no data, since the object has no state to save. The value 1 is never
         * checked on the way back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        /**
         * Zero because nothing here holds a file descriptor.
         */
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<GPSRequiredPopup> = object : Parcelable.Creator<GPSRequiredPopup> {
            // The read must stay even though its result is discarded. It moves the parcel past the
            // marker so later values in the same parcel line up. Returning the object itself keeps
            // identity, so == checks and when branches still match after a round trip. Any change
            // to writeToParcel must be mirrored here in the same order.
            override fun createFromParcel(parcel: Parcel) = GPSRequiredPopup.apply { parcel.readInt() }
            // The framework fills these slots; every entry starts as null.
            override fun newArray(s: Int): Array<GPSRequiredPopup?> = arrayOfNulls(s)
        } }
    }
    /**
     * This repeats the pattern above. A new page needs all four members, and its CREATOR type and
     * the object it returns must name that page. Copying a neighbour's would hand back the wrong
     * singleton.
     */
    object HorseBoxPopup : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<HorseBoxPopup> = object : Parcelable.Creator<HorseBoxPopup> {
            override fun createFromParcel(parcel: Parcel) = HorseBoxPopup.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<HorseBoxPopup?> = arrayOfNulls(s)
        } }
    }
    object InviteRequired : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<InviteRequired> = object : Parcelable.Creator<InviteRequired> {
            override fun createFromParcel(parcel: Parcel) = InviteRequired.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<InviteRequired?> = arrayOfNulls(s)
        } }
    }
    object LocationServicesRequiredPopup : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<LocationServicesRequiredPopup> = object : Parcelable.Creator<LocationServicesRequiredPopup> {
            override fun createFromParcel(parcel: Parcel) = LocationServicesRequiredPopup.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<LocationServicesRequiredPopup?> = arrayOfNulls(s)
        } }
    }
    object LogBackIn : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<LogBackIn> = object : Parcelable.Creator<LogBackIn> {
            override fun createFromParcel(parcel: Parcel) = LogBackIn.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<LogBackIn?> = arrayOfNulls(s)
        } }
    }
    object LoginIncorrectPassword : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<LoginIncorrectPassword> = object : Parcelable.Creator<LoginIncorrectPassword> {
            override fun createFromParcel(parcel: Parcel) = LoginIncorrectPassword.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<LoginIncorrectPassword?> = arrayOfNulls(s)
        } }
    }
    object LoginIncorrectUsername : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<LoginIncorrectUsername> = object : Parcelable.Creator<LoginIncorrectUsername> {
            override fun createFromParcel(parcel: Parcel) = LoginIncorrectUsername.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<LoginIncorrectUsername?> = arrayOfNulls(s)
        } }
    }
    object LoginPassword : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<LoginPassword> = object : Parcelable.Creator<LoginPassword> {
            override fun createFromParcel(parcel: Parcel) = LoginPassword.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<LoginPassword?> = arrayOfNulls(s)
        } }
    }
    object LoginUsername : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<LoginUsername> = object : Parcelable.Creator<LoginUsername> {
            override fun createFromParcel(parcel: Parcel) = LoginUsername.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<LoginUsername?> = arrayOfNulls(s)
        } }
    }
    object MoreMenu : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<MoreMenu> = object : Parcelable.Creator<MoreMenu> {
            override fun createFromParcel(parcel: Parcel) = MoreMenu.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<MoreMenu?> = arrayOfNulls(s)
        } }
    }
    object MotorwayLocationConfirmation : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<MotorwayLocationConfirmation> = object : Parcelable.Creator<MotorwayLocationConfirmation> {
            override fun createFromParcel(parcel: Parcel) = MotorwayLocationConfirmation.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<MotorwayLocationConfirmation?> = arrayOfNulls(s)
        } }
    }
    object MotorwayMarkerMap : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<MotorwayMarkerMap> = object : Parcelable.Creator<MotorwayMarkerMap> {
            override fun createFromParcel(parcel: Parcel) = MotorwayMarkerMap.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<MotorwayMarkerMap?> = arrayOfNulls(s)
        } }
    }
    object MotorwayPopup : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<MotorwayPopup> = object : Parcelable.Creator<MotorwayPopup> {
            override fun createFromParcel(parcel: Parcel) = MotorwayPopup.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<MotorwayPopup?> = arrayOfNulls(s)
        } }
    }
    object MyGarageVehicles : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<MyGarageVehicles> = object : Parcelable.Creator<MyGarageVehicles> {
            override fun createFromParcel(parcel: Parcel) = MyGarageVehicles.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<MyGarageVehicles?> = arrayOfNulls(s)
        } }
    }
    object MyGarageWelcomePromoPopup : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<MyGarageWelcomePromoPopup> = object : Parcelable.Creator<MyGarageWelcomePromoPopup> {
            override fun createFromParcel(parcel: Parcel) = MyGarageWelcomePromoPopup.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<MyGarageWelcomePromoPopup?> = arrayOfNulls(s)
        } }
    }
    object MyVehicle : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<MyVehicle> = object : Parcelable.Creator<MyVehicle> {
            override fun createFromParcel(parcel: Parcel) = MyVehicle.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<MyVehicle?> = arrayOfNulls(s)
        } }
    }
    object MyVehicleAddReminderPopup : GFAnalyticsPage(), Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun describeContents() = 0
        companion object { @JvmField val CREATOR: Parcelable.Creator<MyVehicleAddReminderPopup> = object : Parcelable.Creator<MyVehicleAddReminderPopup> {
            override fun createFromParcel(parcel: Parcel) = MyVehicleAddReminderPopup.apply { parcel.readInt() }
            override fun newArray(s: Int): Array<MyVehicleAddReminderPopup?> = arrayOfNulls(s)
        } }
    }

}
