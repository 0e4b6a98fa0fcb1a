package com.cytanix.segment

import android.os.Parcel
import android.os.Parcelable

/**
 * Every subclass supplies its own static CREATOR, because the platform looks up the creator on the
 * concrete class named in the parcel and not on this sealed parent.
 */
sealed class GFAnalyticsPage : SegmentScreenViewSchema, Parcelable {
    // Stateless pages write a single marker int and come back as the same instance.
    object RescueStatus  : GFAnalyticsPage() {

        /**
         * No file descriptors are written, so the flags are zero.
         */
        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RescueStatus> = object : Parcelable.Creator<RescueStatus> {
            override fun createFromParcel(parcel: Parcel): RescueStatus {
                // The value is discarded, but it must still be read so that the parcel position
                // moves past exactly what writeToParcel wrote. Skipping it would shift every later
                // read from the same parcel by four bytes.
                parcel.readInt()
                // Returning the existing object keeps identity checks and `when` branches working
                // after a round trip.
                return RescueStatus
            }

            override fun newArray(size: Int): Array<RescueStatus?> {
                // The Creator contract asks for a typed array of the given size, left unfilled.
                return arrayOfNulls(size)
            }
        }
    }
    object RescueStatusCancelled  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RescueStatusCancelled> = object : Parcelable.Creator<RescueStatusCancelled> {
            override fun createFromParcel(parcel: Parcel): RescueStatusCancelled {
                parcel.readInt()
                return RescueStatusCancelled
            }

            override fun newArray(size: Int): Array<RescueStatusCancelled?> {
                return arrayOfNulls(size)
            }
        }
    }
    object SafetyTipCallYourHighwayAgency  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SafetyTipCallYourHighwayAgency> = object : Parcelable.Creator<SafetyTipCallYourHighwayAgency> {
            override fun createFromParcel(parcel: Parcel): SafetyTipCallYourHighwayAgency {
                parcel.readInt()
                return SafetyTipCallYourHighwayAgency
            }

            override fun newArray(size: Int): Array<SafetyTipCallYourHighwayAgency?> {
                return arrayOfNulls(size)
            }
        }
    }
    object SafetyTipWaitInASafeLocation  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SafetyTipWaitInASafeLocation> = object : Parcelable.Creator<SafetyTipWaitInASafeLocation> {
            override fun createFromParcel(parcel: Parcel): SafetyTipWaitInASafeLocation {
                parcel.readInt()
                return SafetyTipWaitInASafeLocation
            }

            override fun newArray(size: Int): Array<SafetyTipWaitInASafeLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
    object SafetyTipWaitInASafeLocationInformationPopup  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SafetyTipWaitInASafeLocationInformationPopup> = object : Parcelable.Creator<SafetyTipWaitInASafeLocationInformationPopup> {
            override fun createFromParcel(parcel: Parcel): SafetyTipWaitInASafeLocationInformationPopup {
                parcel.readInt()
                return SafetyTipWaitInASafeLocationInformationPopup
            }

            override fun newArray(size: Int): Array<SafetyTipWaitInASafeLocationInformationPopup?> {
                return arrayOfNulls(size)
            }
        }
    }
    object SafetyTipYourVehicle  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SafetyTipYourVehicle> = object : Parcelable.Creator<SafetyTipYourVehicle> {
            override fun createFromParcel(parcel: Parcel): SafetyTipYourVehicle {
                parcel.readInt()
                return SafetyTipYourVehicle
            }

            override fun newArray(size: Int): Array<SafetyTipYourVehicle?> {
                return arrayOfNulls(size)
            }
        }
    }
    object SafetyTipYourVehicleInformationPopup  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SafetyTipYourVehicleInformationPopup> = object : Parcelable.Creator<SafetyTipYourVehicleInformationPopup> {
            override fun createFromParcel(parcel: Parcel): SafetyTipYourVehicleInformationPopup {
                parcel.readInt()
                return SafetyTipYourVehicleInformationPopup
            }

            override fun newArray(size: Int): Array<SafetyTipYourVehicleInformationPopup?> {
                return arrayOfNulls(size)
            }
        }
    }
    object SelectRescuePolicy  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SelectRescuePolicy> = object : Parcelable.Creator<SelectRescuePolicy> {
            override fun createFromParcel(parcel: Parcel): SelectRescuePolicy {
                parcel.readInt()
                return SelectRescuePolicy
            }

            override fun newArray(size: Int): Array<SelectRescuePolicy?> {
                return arrayOfNulls(size)
            }
        }
    }
    object SelectMotorwayAndDirection  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SelectMotorwayAndDirection> = object : Parcelable.Creator<SelectMotorwayAndDirection> {
            override fun createFromParcel(parcel: Parcel): SelectMotorwayAndDirection {
                parcel.readInt()
                return SelectMotorwayAndDirection
            }

            override fun newArray(size: Int): Array<SelectMotorwayAndDirection?> {
                return arrayOfNulls(size)
            }
        }
    }
    object TowingMeasurements  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TowingMeasurements> = object : Parcelable.Creator<TowingMeasurements> {
            override fun createFromParcel(parcel: Parcel): TowingMeasurements {
                parcel.readInt()
                return TowingMeasurements
            }

            override fun newArray(size: Int): Array<TowingMeasurements?> {
                return arrayOfNulls(size)
            }
        }
    }
    object TowingMeasurementsPopup  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TowingMeasurementsPopup> = object : Parcelable.Creator<TowingMeasurementsPopup> {
            override fun createFromParcel(parcel: Parcel): TowingMeasurementsPopup {
                parcel.readInt()
                return TowingMeasurementsPopup
            }

            override fun newArray(size: Int): Array<TowingMeasurementsPopup?> {
                return arrayOfNulls(size)
            }
        }
    }
    object TowballType  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TowballType> = object : Parcelable.Creator<TowballType> {
            override fun createFromParcel(parcel: Parcel): TowballType {
                parcel.readInt()
                return TowballType
            }

            override fun newArray(size: Int): Array<TowballType?> {
                return arrayOfNulls(size)
            }
        }
    }
    object TowballTypePopup  : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TowballTypePopup> = object : Parcelable.Creator<TowballTypePopup> {
            override fun createFromParcel(parcel: Parcel): TowballTypePopup {
                parcel.readInt()
                return TowballTypePopup
            }

            override fun newArray(size: Int): Array<TowballTypePopup?> {
                return arrayOfNulls(size)
            }
        }
    }

    class SmartSymtoms(var question: String? = null) : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null question is written as a null string and comes back as null, so an unset
            // question survives the round trip.
            parcel.writeString(question)
        }

        companion object CREATOR : Parcelable.Creator<SmartSymtoms> {
            override fun createFromParcel(parcel: Parcel): SmartSymtoms {
                return SmartSymtoms(parcel.readString())
            }

            override fun newArray(size: Int): Array<SmartSymtoms?> {
                return arrayOfNulls(size)
            }
        }
    }

    class TechnicalError(val section: GFAppSection) : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The section is stored by constant name. Renaming a GFAppSection constant therefore
            // breaks reading any parcel written before the rename.
            parcel.writeString(section.name)
        }

        companion object CREATOR : Parcelable.Creator<TechnicalError> {
            override fun createFromParcel(parcel: Parcel): TechnicalError {
                // valueOf throws IllegalArgumentException for a name with no matching constant.
                // The string is never null when this class wrote it, because section is non-null,
                // so the !! fails only if the parcel does not match this layout.
                return TechnicalError(GFAppSection.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<TechnicalError?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The page wraps the page it appears over and carries it through parcelling, so both pages are
     * restored together.
     */
    class TechnicalErrorPopup(val hostPage: GFAnalyticsPage) : GFAnalyticsPage() {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable records the concrete class name before the content, so the host can
            // be any page, including another TechnicalErrorPopup nested to any depth.
            parcel.writeParcelable(hostPage, flags)
        }

        companion object CREATOR : Parcelable.Creator<TechnicalErrorPopup> {
            override fun createFromParcel(parcel: Parcel): TechnicalErrorPopup {
                // The class loader that loaded this class is passed so that the concrete page
                // class named in the parcel can be loaded. A null loader may fall back to one that
                // cannot see app classes. The !! holds because writeToParcel never writes a null
                // host.
                return TechnicalErrorPopup(parcel.readParcelable<GFAnalyticsPage>(TechnicalErrorPopup::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<TechnicalErrorPopup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
