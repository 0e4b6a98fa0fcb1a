package com.cytanix.segment

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes `Page` type constants.
 */
sealed class GFAnalyticsPage : SegmentScreenViewSchema, Parcelable {

    /**
     * The reported screen name is the simple class name, so renaming a subclass changes the name
     * sent for it. Every NetworkError and NetworkErrorPopup instance reports the same name,
     * whatever its section or host page.
     */
    override fun getScreenName(): String {
        return javaClass.simpleName
    }

    /**
     * Each page without arguments is a singleton that implements Parcelable itself, and the
     * objects below repeat this pattern. A new page needs its own writeToParcel and CREATOR.
     */
    object MyVehicleGoogleCalendarDisabledPopup : GFAnalyticsPage() {

        /**
         * A single placeholder int is written and its value carries nothing. createFromParcel
         * reads exactly one int back, so the two must change together, or any later data in the
         * same parcel is read from the wrong position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        /**
         * Zero, because no page holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MyVehicleGoogleCalendarDisabledPopup> =
            object : Parcelable.Creator<MyVehicleGoogleCalendarDisabledPopup> {

                override fun createFromParcel(parcel: Parcel): MyVehicleGoogleCalendarDisabledPopup {
                    parcel.readInt()
                    // Returning the existing object keeps a single instance, so identity checks
                    // and when branches still match after the page has gone through a parcel.
                    return MyVehicleGoogleCalendarDisabledPopup
                }

                override fun newArray(size: Int): Array<MyVehicleGoogleCalendarDisabledPopup?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object MyVehicleNetworkError : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MyVehicleNetworkError> =
            object : Parcelable.Creator<MyVehicleNetworkError> {

                override fun createFromParcel(parcel: Parcel): MyVehicleNetworkError {
                    parcel.readInt()
                    return MyVehicleNetworkError
                }

                override fun newArray(size: Int): Array<MyVehicleNetworkError?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object MyVehicleRemoveReminderPopup : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MyVehicleRemoveReminderPopup> =
            object : Parcelable.Creator<MyVehicleRemoveReminderPopup> {

                override fun createFromParcel(parcel: Parcel): MyVehicleRemoveReminderPopup {
                    parcel.readInt()
                    return MyVehicleRemoveReminderPopup
                }

                override fun newArray(size: Int): Array<MyVehicleRemoveReminderPopup?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object MyVehicleServerError : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MyVehicleServerError> =
            object : Parcelable.Creator<MyVehicleServerError> {

                override fun createFromParcel(parcel: Parcel): MyVehicleServerError {
                    parcel.readInt()
                    return MyVehicleServerError
                }

                override fun newArray(size: Int): Array<MyVehicleServerError?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object MyVehicleSuccess : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MyVehicleSuccess> =
            object : Parcelable.Creator<MyVehicleSuccess> {

                override fun createFromParcel(parcel: Parcel): MyVehicleSuccess {
                    parcel.readInt()
                    return MyVehicleSuccess
                }

                override fun newArray(size: Int): Array<MyVehicleSuccess?> {
                    return arrayOfNulls(size)
                }
            }
    }

    class NetworkError(val section: GFAppSection) : GFAnalyticsPage() {

        /**
         * Only the enum constant's name is stored, and the reader rebuilds the section by looking
         * that name up. Renaming a GFAppSection constant therefore breaks reading parcels written
         * before the rename.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(section.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NetworkError> {

            override fun createFromParcel(parcel: Parcel): NetworkError {
                // Throws instead of falling back to a default section when the string is null
                // (through !!) or does not match any GFAppSection constant (through enumValueOf).
                return NetworkError(enumValueOf<GFAppSection>(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<NetworkError?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * hostPage can be any page, including another NetworkErrorPopup, so parceling nests one page
     * inside the next.
     */
    class NetworkErrorPopup(
        val hostPage: GFAnalyticsPage
    ) : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable records the concrete class name ahead of the contents, which lets
            // the reader pick the right subclass's CREATOR for hostPage.
            parcel.writeParcelable(hostPage, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NetworkErrorPopup> {

            override fun createFromParcel(parcel: Parcel): NetworkErrorPopup {
                // This class's loader is passed so the page subclass named in the parcel can be
                // resolved. The !! holds for parcels written by writeToParcel, because hostPage is
                // a non-null property and is always written.
                return NetworkErrorPopup(
                    hostPage = parcel.readParcelable<GFAnalyticsPage>(
                        NetworkErrorPopup::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<NetworkErrorPopup?> {
                return arrayOfNulls(size)
            }
        }
    }

    object PayMonthly : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PayMonthly> =
            object : Parcelable.Creator<PayMonthly> {

                override fun createFromParcel(parcel: Parcel): PayMonthly {
                    parcel.readInt()
                    return PayMonthly
                }

                override fun newArray(size: Int): Array<PayMonthly?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object PaymentOptions : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOptions> =
            object : Parcelable.Creator<PaymentOptions> {

                override fun createFromParcel(parcel: Parcel): PaymentOptions {
                    parcel.readInt()
                    return PaymentOptions
                }

                override fun newArray(size: Int): Array<PaymentOptions?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object PlugType : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlugType> =
            object : Parcelable.Creator<PlugType> {

                override fun createFromParcel(parcel: Parcel): PlugType {
                    parcel.readInt()
                    return PlugType
                }

                override fun newArray(size: Int): Array<PlugType?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object PlugTypePopup : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlugTypePopup> =
            object : Parcelable.Creator<PlugTypePopup> {

                override fun createFromParcel(parcel: Parcel): PlugTypePopup {
                    parcel.readInt()
                    return PlugTypePopup
                }

                override fun newArray(size: Int): Array<PlugTypePopup?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object ReceivedDocs : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ReceivedDocs> =
            object : Parcelable.Creator<ReceivedDocs> {

                override fun createFromParcel(parcel: Parcel): ReceivedDocs {
                    parcel.readInt()
                    return ReceivedDocs
                }

                override fun newArray(size: Int): Array<ReceivedDocs?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object RenewalError : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RenewalError> =
            object : Parcelable.Creator<RenewalError> {

                override fun createFromParcel(parcel: Parcel): RenewalError {
                    parcel.readInt()
                    return RenewalError
                }

                override fun newArray(size: Int): Array<RenewalError?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object RenewalSuccessful : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RenewalSuccessful> =
            object : Parcelable.Creator<RenewalSuccessful> {

                override fun createFromParcel(parcel: Parcel): RenewalSuccessful {
                    parcel.readInt()
                    return RenewalSuccessful
                }

                override fun newArray(size: Int): Array<RenewalSuccessful?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object RescueMeLocationExtraInformation : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RescueMeLocationExtraInformation> =
            object : Parcelable.Creator<RescueMeLocationExtraInformation> {

                override fun createFromParcel(parcel: Parcel): RescueMeLocationExtraInformation {
                    parcel.readInt()
                    return RescueMeLocationExtraInformation
                }

                override fun newArray(size: Int): Array<RescueMeLocationExtraInformation?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object RescueMeTowing : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RescueMeTowing> =
            object : Parcelable.Creator<RescueMeTowing> {

                override fun createFromParcel(parcel: Parcel): RescueMeTowing {
                    parcel.readInt()
                    return RescueMeTowing
                }

                override fun newArray(size: Int): Array<RescueMeTowing?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object RescueMeTowingInformationPopup : GFAnalyticsPage() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RescueMeTowingInformationPopup> =
            object : Parcelable.Creator<RescueMeTowingInformationPopup> {

                override fun createFromParcel(parcel: Parcel): RescueMeTowingInformationPopup {
                    parcel.readInt()
                    return RescueMeTowingInformationPopup
                }

                override fun newArray(size: Int): Array<RescueMeTowingInformationPopup?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
