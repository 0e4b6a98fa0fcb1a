package com.cytanix.segment

import android.os.Parcel
import android.os.Parcelable

/**
 * Every subtype implements Parcelable by hand and needs its own static CREATOR. Object pages write
 * one int; wrapper pages write their host page and any extra fields in a fixed order.
 */
sealed class GFAnalyticsPage : SegmentScreenViewSchema, Parcelable {

    object AxleType: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AxleType> {
            // This consumes the marker int written by writeToParcel and ignores its value. Reading
            // must mirror writing so that data after this page stays aligned, such as the category
            // following a nested host page. The shared singleton is returned, so identity checks
            // still hold after unparcelling. Every other object page below follows this same
            // pairing.
            override fun createFromParcel(parcel: Parcel) = AxleType.let {
                parcel.readInt()
                it
            }
            // Arrays start with every slot null; callers fill them.
            override fun newArray(size: Int): Array<AxleType?> = arrayOfNulls(size)
        }

        /**
         * Zero means no file descriptors are carried in the parcel.
         */
        override fun describeContents(): Int = 0

        /**
         * The marker int gives the object a footprint in the parcel. It must stay paired with the
         * readInt in createFromParcel; removing only one side shifts every later read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object AxleTypePopup: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AxleTypePopup> {
            override fun createFromParcel(parcel: Parcel) = AxleTypePopup.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<AxleTypePopup?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object ChatScreen: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatScreen> {
            override fun createFromParcel(parcel: Parcel) = ChatScreen.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<ChatScreen?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object CheckYourDetails: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckYourDetails> {
            override fun createFromParcel(parcel: Parcel) = CheckYourDetails.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<CheckYourDetails?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object ClaimsRuleViolation: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClaimsRuleViolation> {
            override fun createFromParcel(parcel: Parcel) = ClaimsRuleViolation.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<ClaimsRuleViolation?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    class CallGreenFlagAlertPage(
        val hostPage: GFAnalyticsPage,
        val category: String? = null
    ) : GFAnalyticsPage() {
        companion object {
            @Suppress("DEPRECATION", "unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<CallGreenFlagAlertPage> {
                // Fields are read in the order writeToParcel wrote them, hostPage then category;
                // swapping either side misaligns the parcel. The `!!` throws if the nested page
                // comes back null. writeToParcel never writes null here because hostPage is
                // non-null.
                override fun createFromParcel(parcel: Parcel) = CallGreenFlagAlertPage(
                    hostPage = parcel.readParcelable(CallGreenFlagAlertPage::class.java.classLoader)!!,
                    category = parcel.readString()
                )
                override fun newArray(size: Int) = arrayOfNulls<CallGreenFlagAlertPage>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelable records the concrete class name before the content. This lets
            // readParcelable find the right subtype's CREATOR. The host page may itself be a
            // wrapper, so nesting unwraps recursively.
            out.writeParcelable(hostPage, flags)
            // category may be null. writeString stores null, and readString returns it again, so
            // the default survives a round trip.
            out.writeString(category)
        }
    }

    class CriticalPopup(
        val hostPage: GFAnalyticsPage
    ) : GFAnalyticsPage() {
        companion object {
            @Suppress("DEPRECATION", "unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<CriticalPopup> {
                // CriticalPopup carries only the wrapped host page, so reading it is a single
                // nested readParcelable. The same null check applies.
                override fun createFromParcel(parcel: Parcel) = CriticalPopup(
                    hostPage = parcel.readParcelable(CriticalPopup::class.java.classLoader)!!
                )
                override fun newArray(size: Int) = arrayOfNulls<CriticalPopup>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(hostPage, flags)
        }
    }

    object DeleteAccount: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeleteAccount> {
            override fun createFromParcel(parcel: Parcel) = DeleteAccount.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<DeleteAccount?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object DeleteAccountConfirmationPopup: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeleteAccountConfirmationPopup> {
            override fun createFromParcel(parcel: Parcel) = DeleteAccountConfirmationPopup.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<DeleteAccountConfirmationPopup?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object DeleteAccountServerError: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeleteAccountServerError> {
            override fun createFromParcel(parcel: Parcel) = DeleteAccountServerError.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<DeleteAccountServerError?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object ForgotPasswordSixDigitCodePopup: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForgotPasswordSixDigitCodePopup> {
            override fun createFromParcel(parcel: Parcel) = ForgotPasswordSixDigitCodePopup.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<ForgotPasswordSixDigitCodePopup?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object ExtraInfo: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtraInfo> {
            override fun createFromParcel(parcel: Parcel) = ExtraInfo.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<ExtraInfo?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object FinalSteps: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<FinalSteps> {
            override fun createFromParcel(parcel: Parcel) = FinalSteps.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<FinalSteps?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object AddPolicyVehicleRegNotFoundPopup: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddPolicyVehicleRegNotFoundPopup> {
            override fun createFromParcel(parcel: Parcel) = AddPolicyVehicleRegNotFoundPopup.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<AddPolicyVehicleRegNotFoundPopup?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object AddPolicyPolicyIdNotFoundPopup: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddPolicyPolicyIdNotFoundPopup> {
            override fun createFromParcel(parcel: Parcel) = AddPolicyPolicyIdNotFoundPopup.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<AddPolicyPolicyIdNotFoundPopup?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    object AddPolicyTechnicalErrorPopup: GFAnalyticsPage() {
        @Suppress("DEPRECATION", "unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddPolicyTechnicalErrorPopup> {
            override fun createFromParcel(parcel: Parcel) = AddPolicyTechnicalErrorPopup.let {
                parcel.readInt()
                it
            }
            override fun newArray(size: Int): Array<AddPolicyTechnicalErrorPopup?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }
}
