/*
 * Holds two ordered lists of menu items, a main section and a footer section, and moves them
 * through an Android Parcel. Each list is written as its size followed by its items, and
 * createFromParcel reads them back in that same order, so the write and read sequences must stay
 * matched field for field.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GFMoreMenuConfiguration(
    val mainSection: List<GFMoreMenuItem>,
    val footerSection: List<GFMoreMenuItem>
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mainSection.size)
        mainSection.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(footerSection.size)
        footerSection.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GFMoreMenuConfiguration> {
        override fun createFromParcel(parcel: Parcel): GFMoreMenuConfiguration {
            val mainSectionCount = parcel.readInt()
            // Calls GFMoreMenuItem.createFromParcel once per counted item to rebuild the list; a
            // count of zero yields an empty list and reads nothing more for that section.
            val mainSection = MutableList<GFMoreMenuItem>(mainSectionCount) { GFMoreMenuItem.createFromParcel(parcel) }
            val footerSectionCount = parcel.readInt()
            val footerSection = MutableList<GFMoreMenuItem>(footerSectionCount) { GFMoreMenuItem.createFromParcel(parcel) }
            return GFMoreMenuConfiguration(mainSection, footerSection)
        }

        override fun newArray(size: Int): Array<GFMoreMenuConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
