/*
 * Flattens the My Vehicle screen model into an Android Parcel and rebuilds it. writeToParcel
 * writes the header's fields first, then an int marker for each of banner, taxExpiry and
 * motExpiry: 0 when the part is null, or 1 followed by that part's own fields. CREATOR reads the
 * same sequence back in the same order. The parcel carries no field names, so both sides must
 * change together.
 */
package com.cytanix.mygarage.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Represents a vehicle displayed in My Vehicle screen.
 *
 * This is a UI-specific model. It contains only what the UI needs to display.
 */
data class MyVehicle (
    val header: MyVehicleHeader,
    val banner: MyVehicleBanner? =  null,
    val taxExpiry: MyVehicleTaxMotExpiry? = null,
    val motExpiry: MyVehicleTaxMotExpiry ? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        header.writeToParcel(parcel, flags)
        // The header needs no marker because it is never null. With banner absent and taxExpiry
        // present, the stream goes on with 0, then 1, then the tax fields.
        if (banner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banner.writeToParcel(parcel, flags)
        }
        if (taxExpiry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taxExpiry.writeToParcel(parcel, flags)
        }
        if (motExpiry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            motExpiry.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyVehicle> {
            override fun createFromParcel(parcel: Parcel) = MyVehicle(
                header = MyVehicleHeader.CREATOR.createFromParcel(parcel),
                banner = if (parcel.readInt() == 0) null else MyVehicleBanner.CREATOR.createFromParcel(parcel),
                taxExpiry = if (parcel.readInt() == 0) null else parcelableCreator<MyVehicleTaxMotExpiry>().createFromParcel(parcel),
                motExpiry = if (parcel.readInt() == 0) null else parcelableCreator<MyVehicleTaxMotExpiry>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<MyVehicle>(size)
        }
    }

}
