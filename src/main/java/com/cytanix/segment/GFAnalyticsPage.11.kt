package com.cytanix.segment

import android.os.Parcel
import android.os.Parcelable

/**
 * Each page type supplies its own static CREATOR, because Parcelable rebuilds a value by looking
 * up CREATOR on the concrete class written into the parcel. Popup types wrap the page they appear
 * over; the others are singletons.
 */
sealed class GFAnalyticsPage : SegmentScreenViewSchema, Parcelable {

    class usernameExistsPopup(val hostPage: GFAnalyticsPage) : GFAnalyticsPage() {
        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable records the host's class name before its contents, so the host may
            // itself be a popup and nesting unwraps recursively on read.
            dest.writeParcelable(hostPage, flags)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<usernameExistsPopup> {
                override fun createFromParcel(parcel: Parcel): usernameExistsPopup =
                    usernameExistsPopup(parcel.readParcelable(usernameExistsPopup::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<usernameExistsPopup?> = arrayOfNulls(size)
            }
        }
    }

    object welcomeBack : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value 1 is a placeholder payload that is never inspected, but createFromParcel
            // must read exactly one int to stay in step with this write.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<welcomeBack> {
            override fun createFromParcel(parcel: Parcel): welcomeBack {
                // This consumes the placeholder so the parcel position lines up with what
                // writeToParcel wrote; anything read after this page would otherwise be
                // misaligned.
                parcel.readInt()
                // Returning the singleton keeps identity, so === and when-checks against
                // welcomeBack still match after a round trip.
                return welcomeBack
            }

            override fun newArray(size: Int): Array<welcomeBack?> = arrayOfNulls(size)
        }
    }

    object selectAddPolicyIdentifier : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<selectAddPolicyIdentifier> {
            override fun createFromParcel(parcel: Parcel): selectAddPolicyIdentifier {
                parcel.readInt()
                return selectAddPolicyIdentifier
            }

            override fun newArray(size: Int): Array<selectAddPolicyIdentifier?> = arrayOfNulls(size)
        }
    }

    object selectBank : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<selectBank> {
            override fun createFromParcel(parcel: Parcel): selectBank {
                parcel.readInt()
                return selectBank
            }

            override fun newArray(size: Int): Array<selectBank?> = arrayOfNulls(size)
        }
    }

    object resetPassword : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<resetPassword> {
            override fun createFromParcel(parcel: Parcel): resetPassword {
                parcel.readInt()
                return resetPassword
            }

            override fun newArray(size: Int): Array<resetPassword?> = arrayOfNulls(size)
        }
    }

    object resetPasswordSuccessPopup : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<resetPasswordSuccessPopup> {
            override fun createFromParcel(parcel: Parcel): resetPasswordSuccessPopup {
                parcel.readInt()
                return resetPasswordSuccessPopup
            }

            override fun newArray(size: Int): Array<resetPasswordSuccessPopup?> = arrayOfNulls(size)
        }
    }

    object rescueMeVehicleOwner : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<rescueMeVehicleOwner> {
            override fun createFromParcel(parcel: Parcel): rescueMeVehicleOwner {
                parcel.readInt()
                return rescueMeVehicleOwner
            }

            override fun newArray(size: Int): Array<rescueMeVehicleOwner?> = arrayOfNulls(size)
        }
    }

    object rescueMeVehicleAtPolicyAddress : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<rescueMeVehicleAtPolicyAddress> {
            override fun createFromParcel(parcel: Parcel): rescueMeVehicleAtPolicyAddress {
                parcel.readInt()
                return rescueMeVehicleAtPolicyAddress
            }

            override fun newArray(size: Int): Array<rescueMeVehicleAtPolicyAddress?> = arrayOfNulls(size)
        }
    }

    object rescueMeVehicleLocation : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<rescueMeVehicleLocation> {
            override fun createFromParcel(parcel: Parcel): rescueMeVehicleLocation {
                parcel.readInt()
                return rescueMeVehicleLocation
            }

            override fun newArray(size: Int): Array<rescueMeVehicleLocation?> = arrayOfNulls(size)
        }
    }

    object rescueMeTimeSlot : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<rescueMeTimeSlot> {
            override fun createFromParcel(parcel: Parcel): rescueMeTimeSlot {
                parcel.readInt()
                return rescueMeTimeSlot
            }

            override fun newArray(size: Int): Array<rescueMeTimeSlot?> = arrayOfNulls(size)
        }
    }

    class thisCodeHasExpiredPopup(val hostPage: GFAnalyticsPage) : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same nesting as usernameExistsPopup: the host is written with its class name so any
            // page, including another popup, can be restored.
            dest.writeParcelable(hostPage, flags)
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<thisCodeHasExpiredPopup> {
                override fun createFromParcel(parcel: Parcel): thisCodeHasExpiredPopup =
                    thisCodeHasExpiredPopup(parcel.readParcelable(thisCodeHasExpiredPopup::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<thisCodeHasExpiredPopup?> = arrayOfNulls(size)
            }
        }
    }

    object verifyAccount : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<verifyAccount> {
            override fun createFromParcel(parcel: Parcel): verifyAccount {
                parcel.readInt()
                return verifyAccount
            }

            override fun newArray(size: Int): Array<verifyAccount?> = arrayOfNulls(size)
        }
    }

    object verifyEmail : GFAnalyticsPage() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<verifyEmail> {
            override fun createFromParcel(parcel: Parcel): verifyEmail {
                parcel.readInt()
                return verifyEmail
            }

            override fun newArray(size: Int): Array<verifyEmail?> = arrayOfNulls(size)
        }
    }

}
