/*
 * Pairs a warning level with a title, message and display page, and can be passed through an
 * Android Parcel or through Java serialization. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order: level name, title, message, page.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.os.Parcel
import android.os.Parcelable
import com.cytanix.gfcustomersdk.extensions.formatCapitalizeToSentenceCase
import java.io.Serializable

data class GFCustomerInfo(
    val warningLevel: GFWarningLevel,
    val title: String,
    val message: String,
    val displayPage: String
) : Parcelable, Serializable {


    /**
     * Worked out from title on each access and never written to the parcel, so writeToParcel needs
     * no entry for it.
     */
    val formattedTitle: String
        get() = title.formatCapitalizeToSentenceCase()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name, so valueOf in createFromParcel throws if the name
        // matches no GFWarningLevel constant.
        parcel.writeString(warningLevel.name)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(displayPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GFCustomerInfo> {
        override fun createFromParcel(parcel: Parcel): GFCustomerInfo {
            // Every field is non-null, so each read is asserted, and a null string fails at once.
            return GFCustomerInfo(
                GFWarningLevel.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GFCustomerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
