/*
 * Pairs a product group with an optional vehicle, exposes the group's home and personal cover
 * flags, and finds the brand of the policy that holds this cover. Parcelling writes the product
 * group first, then a presence flag and the vehicle; the creator reads them back in that order.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GFCover(
        val productGroup: GFProductGroup,
        val vehicle: GFVehicle?
) : Parcelable, Serializable {

    val hasHomeCover: Boolean
        get() = productGroup.hasHomeCover

    val hasPersonalCover: Boolean
        get() = productGroup.hasPersonalCover

    /**
     * Scans policies in list order and returns the brand of the first one whose covers contain a
     * value equal to this cover under data-class equality. Returns null when no policy matches.
     */
    fun getBrand(policies: List<GFPolicy>): GFProductBrand? {
            return policies.firstOrNull { it.covers.contains(this) }?.productBrand
        }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        productGroup.writeToParcel(parcel, flags)
        // The optional vehicle is preceded by a presence flag (0 = null, 1 = present)
        if (vehicle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicle.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFCover> {
        override fun createFromParcel(parcel: Parcel): GFCover {
            return GFCover(
                    GFProductGroup.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else GFVehicle.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GFCover?> {
            return arrayOfNulls(size)
        }
    }
}
