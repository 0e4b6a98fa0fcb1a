package com.cytanix.mygarage.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the banner shown on the My Vehicle screen.
 *
 * @param icon          Resource for the banner icon.
 * @param title         String resource for the banner title.
 * @param description   String resource for the banner description.
 * @param hasRetryCta   True if the banner should display a retry call-to-action
 */

data class MyVehicleBanner(
    val icon: Int,
    val title: Int,
    val description: Int,
    val hasRetryCta: Boolean = false
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // All four values are plain Ints. Writing or reading them in a different order still
        // compiles but silently swaps resource ids.
        parcel.writeInt(icon)
        parcel.writeInt(title)
        parcel.writeInt(description)
        // The Boolean is stored as an int, 1 or 0. On read, any non-zero value becomes true.
        parcel.writeInt(if (hasRetryCta) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyVehicleBanner> {
            override fun createFromParcel(parcel: Parcel) = MyVehicleBanner(
                icon = parcel.readInt(),
                title = parcel.readInt(),
                description = parcel.readInt(),
                hasRetryCta = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<MyVehicleBanner>(size)
        }
    }
}
