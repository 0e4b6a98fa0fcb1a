/*
 * Holds app configuration metadata (banks, cover providers, vehicle types, feature flags and
 * related settings) and lets it cross Android Parcel boundaries through a hand-written write/read
 * pair. writeToParcel writes the fields in a fixed order, and the private Parcel constructor reads
 * them back in exactly that order, so the two must be changed together. Each nullable object or
 * number is preceded by an int flag, and each list of parcelables is preceded by its element
 * count. The two feature lookups differ only in the answer they give when a flag is absent.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.io.Serializable

data class GFMetadata(

    val banks: List<GFBank>,
    val coverProviders: List<GFCoverProvider>,
    val homeCoverServiceCodes: List<String>,
    val personalCoverServiceCodes: List<String>,
    val exemptedVehicleAgeBrandCodes: List<String>?,
    val rescueApiStatus: GFRescueApiStatus,
    val titles: List<String>,
    val vehicleTypes: List<GFVehicleType>,
    val rescueAdditionalQuestion: GFRescueAdditionalQuestion?,
    val addPolicyFailureInfo: GFAddPolicyFailureInfo,
    val defaultSessionLength: Int?,
    val policyExpiringNotificationWindow: Int?,
    val features: List<GFFeature>?,
    val towingData: GFTowingData?,
    val externalUrls: GFExternalUrls?,
    val moreMenuConfiguration: GFMoreMenuConfiguration
) : Parcelable, Serializable {

    /**
     * Each read here must match the write at the same position in writeToParcel, or every later
     * field is misread. For banks holding two entries, the parcel carries the int 2 followed by
     * two GFBank payloads. For a nullable field, the leading flag is read first: 0 yields null and
     * skips the payload.
     */
    private constructor(parcel: Parcel) : this(
        mutableListOf<GFBank>().apply {
            val n = parcel.readInt()
            repeat(n) {
                add(parcelableCreator<GFBank>().createFromParcel(parcel))
            }
        },

        mutableListOf<GFCoverProvider>().apply {
            val n = parcel.readInt()
            repeat(n) {
                add(parcelableCreator<GFCoverProvider>().createFromParcel(parcel))
            }
        },

        mutableListOf<String>().apply {
            // readStringList appends into the freshly created empty list, so the list holds only
            // the parcel's strings.
            parcel.readStringList(this)
        },

        mutableListOf<String>().apply {
            parcel.readStringList(this)
        },

        parcel.createStringArrayList(),

        GFRescueApiStatus.CREATOR.createFromParcel(parcel),

        mutableListOf<String>().apply {
            parcel.readStringList(this)
        },

        mutableListOf<GFVehicleType>().apply {
            val n = parcel.readInt()
            repeat(n) {
                add(GFVehicleType.CREATOR.createFromParcel(parcel))
            }
        },

        if (parcel.readInt() == 0) null else
            GFRescueAdditionalQuestion.CREATOR.createFromParcel(parcel),

        parcelableCreator<GFAddPolicyFailureInfo>().createFromParcel(parcel),

        if (parcel.readInt() == 0) null
        else parcel.readInt(),

        if (parcel.readInt() == 0) null
        else parcel.readInt(),

        if (parcel.readInt() == 0) null
        else mutableListOf<GFFeature>().apply {
            // This count is read only after the non-null flag was 1, matching the flag-then-size
            // order used when writing.
            val n = parcel.readInt()
            repeat(n) {
                add(GFFeature.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null
        else GFTowingData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else GFExternalUrls.CREATOR.createFromParcel(parcel),
        GFMoreMenuConfiguration.CREATOR.createFromParcel(parcel)
    )

    /**
     * The first entry whose name equals the enum's feature string decides the result. A null
     * features list, or no matching entry, counts as enabled, so a feature the server never
     * mentions stays on.
     */
    fun isFeatureEnabled(featureName: FeatureName): Boolean =
        features?.find { it.name == featureName.feature }?.enabled ?: true

    /**
     * Same lookup as isFeatureEnabled, but a missing list or entry yields false instead of true.
     */
    fun isFeatureEnabledOrFalse(featureName: FeatureName): Boolean =
        features?.firstOrNull { it.name == featureName.feature }?.enabled ?: false

    /**
     * The field order here is the wire format that the Parcel constructor reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(banks.size)
        banks.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(coverProviders.size)
        coverProviders.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeStringList(homeCoverServiceCodes)
        dest.writeStringList(personalCoverServiceCodes)
        dest.writeStringList(exemptedVehicleAgeBrandCodes)
        rescueApiStatus.writeToParcel(dest, flags)
        dest.writeStringList(titles)
        dest.writeInt(vehicleTypes.size)
        vehicleTypes.forEach {
            it.writeToParcel(dest, flags)
        }
        // The flag is 0 for null, or 1 followed by the payload. The reader checks this flag before
        // deciding whether to create the object.
        if (rescueAdditionalQuestion == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            rescueAdditionalQuestion.writeToParcel(dest, flags)
        }
        addPolicyFailureInfo.writeToParcel(dest, flags)
        if (defaultSessionLength == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(defaultSessionLength)
        }
        if (policyExpiringNotificationWindow == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(policyExpiringNotificationWindow)
        }
        if (features == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // An empty list writes 1 then 0, while null writes only 0, so the reader can tell the
            // two apart.
            dest.writeInt(features.size)
            features.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (towingData == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            towingData.writeToParcel(dest, flags)
        }
        if (externalUrls == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            externalUrls.writeToParcel(dest, flags)
        }
        moreMenuConfiguration.writeToParcel(dest, flags)
    }

    /**
     * Returning 0 flags no special contents in this parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Rebuilds instances through the private Parcel constructor, and sizes arrays for bulk
     * unparceling.
     */
    class Creator : Parcelable.Creator<GFMetadata> {

        override fun createFromParcel(source: Parcel): GFMetadata =
            GFMetadata(source)

        override fun newArray(size: Int): Array<GFMetadata?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GFMetadata> = Creator()
    }
}
