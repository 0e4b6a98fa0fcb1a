/*
 * Parcelable model of a My Vehicle screen dialog whose four fields are plain Int values.
 * writeToParcel writes them and CREATOR reads them back in the same order: icon, title,
 * description, ctaText.
 */
package com.cytanix.mygarage.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a UI dialog displayed on the My Vehicle screen.
 */
data class MyVehicleDialog(
    val icon: Int,
    val title: Int,
    val description: Int,
    val ctaText: Int
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeInt(title)
        parcel.writeInt(description)
        parcel.writeInt(ctaText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyVehicleDialog> {
            // Reads must follow the write order exactly, since swapping two lines would silently
            // swap the values.
            override fun createFromParcel(parcel: Parcel) = MyVehicleDialog(
                icon = parcel.readInt(),
                title = parcel.readInt(),
                description = parcel.readInt(),
                ctaText = parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<MyVehicleDialog>(size)
        }
    }
}
