/*
 * Models one roadside rescue as received from the API and derives display states from its raw
 * status code and timestamps. The computed properties appStatusCode, state, rescueInProgress and
 * isRescueTerminated each map GFRescueStatusCode values through their own ordered rules, so one
 * status can fall into different groups depending on which property is read.
 * checkForUpdatedArrivalTime and checkForSSPInformationUpdated compare the current eta and
 * provider name with values kept in GFApiClient.sharedPrefs. They then set the isETAUpdated and
 * isTechnicianUpdated flags and store the new values, and that storage is shared by every
 * instance. Parcelable support writes and reads the constructor fields in one fixed order.
 */
package com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus

import android.os.Parcel
import android.os.Parcelable

import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.extensions.convertStringToyyyyMMddHHmmssSSS
import com.cytanix.gfcustomersdk.extensions.parseToRescueStatusCoordinate

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

data class GFRescue(val onScene: String?,
                    val bookingType: String?,
                    val eta: String?,
                    val faultLocation: String?,
                    val originalEta: String?,
                    val rescueIdentifier: String?,
                    val sspProvider: GFSspProvider?,
                    val status: GFRescueStatusCode,
                    val displayPhoneFixMessage: Boolean? = false) : Parcelable {

    /**
     * Set only by checkForUpdatedArrivalTime; it is declared in the class body, so it is left out
     * of equals, hashCode, copy and the parcel, and a parceled copy starts at false.
     */
    var isETAUpdated: Boolean = false

    /**
     * Set only by checkForSSPInformationUpdated; like isETAUpdated it is neither parceled nor
     * compared by equals.
     */
    var isTechnicianUpdated: Boolean = false

    /**
     * Parsed again on every read rather than cached; null whenever faultLocation is null.
     */
    val vehicleCoordinate: GFRescueStatusCoordinates?
        get() {
            return if (faultLocation != null) {
                faultLocation.parseToRescueStatusCoordinate()
            } else {
                null
            }
        }

    val appStatusCode: GFRescueAppStatusCode
        get() {
            // Branches are tried top to bottom: PASSED with a non-empty onScene becomes ARRIVED,
            // while PASSED with a null or empty onScene falls through to INPROGRESS; CLOSED,
            // REFUSED, ANS_FAILURE and the cancelled codes all end in the final PENDING.
            return when {
                this.status == GFRescueStatusCode.SUSPENDED -> GFRescueAppStatusCode.SUSPENDED
                !onScene.isNullOrEmpty() && this.status == GFRescueStatusCode.PASSED -> GFRescueAppStatusCode.ARRIVED
                this.status == GFRescueStatusCode.NEW -> GFRescueAppStatusCode.PENDING
                this.status == GFRescueStatusCode.ANS_SEND || this.status == GFRescueStatusCode.ANS_SEND_PENDING || this.status == GFRescueStatusCode.PASSED -> GFRescueAppStatusCode.INPROGRESS
                else -> GFRescueAppStatusCode.PENDING
            }
        }

    val rescueInProgress: Boolean
        get() {
            return when (this.status) {
                GFRescueStatusCode.SUSPENDED ->
                    true
                GFRescueStatusCode.NEW ->
                    true
                GFRescueStatusCode.ANS_SEND ->
                    true
                GFRescueStatusCode.ANS_SEND_PENDING ->
                    true
                GFRescueStatusCode.PASSED ->
                    true
                else ->
                    false
            }
        }

    val isNotActiveRescue: Boolean
        get() {
            return !isRescueTerminated() && rescueInProgress
        }


    /**
     * CLOSED counts as terminated here, although the termination list inside state leaves it out.
     */
    fun isRescueTerminated(): Boolean {
        return when (this.status) {
            GFRescueStatusCode.PART_CANCELLED -> {
                true
            }
            GFRescueStatusCode.PART_CANCELLED_PENDING -> {
                true
            }
            GFRescueStatusCode.FULL_CANCELLED -> {
                true
            }
            GFRescueStatusCode.FULL_CANCELLED_PENDING -> {
                true
            }
            GFRescueStatusCode.REFUSED -> {
                true
            }
            GFRescueStatusCode.CLOSED -> {
                true
            }
            else -> false
        }
    }

    val state: GFRescueState get() {
        val accessibleInProgressState = mutableListOf(GFRescueStatusCode.ANS_SEND, GFRescueStatusCode.ANS_SEND_PENDING, GFRescueStatusCode.PASSED, GFRescueStatusCode.NEW)
        // CLOSED is not in this list, so a closed rescue passes every check and reaches the final
        // PENDING branch.
        val inProgressTerminationList = mutableListOf(GFRescueStatusCode.PART_CANCELLED, GFRescueStatusCode.PART_CANCELLED_PENDING, GFRescueStatusCode.FULL_CANCELLED, GFRescueStatusCode.FULL_CANCELLED_PENDING, GFRescueStatusCode.REFUSED)

        return if (this.status == GFRescueStatusCode.SUSPENDED) {
            GFRescueState.SUSPENDED
        } else if (inProgressTerminationList.contains(this.status)) {
            GFRescueState.TERMINATE
        } else if (this.status == GFRescueStatusCode.ANS_SEND_PENDING) {
            GFRescueState.NEW
        } else if (accessibleInProgressState.contains(this.status) && this.originalEta == null) {
            GFRescueState.PENDING
        } else if (this.status == GFRescueStatusCode.PASSED && this.onScene != null) {
            GFRescueState.ARRIVED
        } else if ((accessibleInProgressState.contains(this.status)) && this.sspProvider?.technicianCoordinate != null) {
            GFRescueState.CAN_TRACK_RESCUE
        } else if (accessibleInProgressState.contains(this.status) && this.eta != null) {
            GFRescueState.CONFIRMED_ARRIVAL_TIME
        } else if (accessibleInProgressState.contains(this.status) && this.originalEta != null) {
            GFRescueState.ARRIVAL_ESTIMATED
        } else if (accessibleInProgressState.contains(this.status)) {
            GFRescueState.INPROGRESS
        } else {
            GFRescueState.PENDING
        }
    }

    /**
     * Parses eta through the shared extension, reading it as UTC unless another zone is passed;
     * estimatedTime and onSceneTime do the same for originalEta and onScene.
     */
    fun confirmedTime(timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date? {
        return eta.convertStringToyyyyMMddHHmmssSSS(timeZone)
    }

    fun estimatedTime(timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date? {
        return originalEta.convertStringToyyyyMMddHHmmssSSS(timeZone)
    }

    fun onSceneTime(timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date? {
        return onScene.convertStringToyyyyMMddHHmmssSSS(timeZone)
    }

    @Throws(ParseException::class)
    fun convertStatusStringToDate(dateString: String): Date {
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.parse(dateString)
    }

    fun checkForUpdatedArrivalTime() {
        // Outside INPROGRESS, CAN_TRACK_RESCUE and CONFIRMED_ARRIVAL_TIME the stored eta is wiped.
        // The next eta seen in one of those states then counts as updated, even if it equals the
        // old one.
        if (!listOf(GFRescueState.INPROGRESS, GFRescueState.CAN_TRACK_RESCUE, GFRescueState.CONFIRMED_ARRIVAL_TIME).contains(state)) {
            lastConfirmedTime = null
        }

        if (eta == null) {
            isETAUpdated = false
            return
        } else {
            isETAUpdated = false
            // True only when eta differs from the stored value. The stored value is then replaced,
            // so a second call with the same eta gives false.
            isETAUpdated = eta != lastConfirmedTime
            lastConfirmedTime = eta
        }
    }

    /**
     * Backed by shared preferences, so every instance reads and writes the same value; apply
     * writes to disk in the background, but getString sees the new value at once.
     */
    var lastConfirmedTime: String?
        get() {
            val cachedPreferences = GFApiClient.sharedPrefs
            return cachedPreferences.getString("rescue_confirmed_time_key", null)
        }
        set(value) {
            GFApiClient.sharedPrefs.edit().putString("rescue_confirmed_time_key", value).apply()
        }


    fun checkForSSPInformationUpdated() {
        // With no provider the stored name is cleared, but isTechnicianUpdated keeps whatever
        // value it had before.
        if (this.sspProvider == null) {
            lastSSP = null
            return
        } else {
            isTechnicianUpdated = false
            // A null provider name leaves the flag false and the stored name untouched; the store
            // is rewritten only when the name changes.
            this.sspProvider.name?.let {
                isTechnicianUpdated = it != lastSSP
                if(isTechnicianUpdated){
                    lastSSP = it
                }
            }

        }
    }

    var lastSSP: String?
        get() {
            val cachedPreferences = GFApiClient.sharedPrefs
            return cachedPreferences.getString("ssp", null)
        }
        set(value) {
            GFApiClient.sharedPrefs.edit().putString("ssp", value).apply()
        }


    /**
     * Reads in exactly the order writeToParcel writes: six strings, a presence int before the
     * provider, the status name, then a presence int and a value for displayPhoneFixMessage.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else GFSspProvider.CREATOR.createFromParcel(parcel),
            GFRescueStatusCode.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0)

    companion object CREATOR : Parcelable.Creator<GFRescue> {
        override fun createFromParcel(parcel: Parcel): GFRescue {
            return GFRescue(parcel)
        }

        override fun newArray(size: Int): Array<GFRescue?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(onScene)
        parcel.writeString(bookingType)
        parcel.writeString(eta)
        parcel.writeString(faultLocation)
        parcel.writeString(originalEta)
        parcel.writeString(rescueIdentifier)
        if (sspProvider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sspProvider.writeToParcel(parcel, flags)
        }
        status.writeToParcel(parcel, flags)
        // A present true is written as 1 then 1, false as 1 then 0, and null as a single 0.
        displayPhoneFixMessage?.apply {
            parcel.writeInt(1)
            parcel.writeInt(if (displayPhoneFixMessage) 1 else 0)
        } ?: parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }
}
