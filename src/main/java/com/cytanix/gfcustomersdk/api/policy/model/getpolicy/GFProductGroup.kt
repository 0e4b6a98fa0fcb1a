/*
 * Represents a product group with its services and parcels the service list by hand. writeToParcel
 * puts the count first and then writes each service in order, and createFromParcel reads that
 * count to rebuild a list with the same number of GFService entries. Both cover flags scan all
 * services on each access.
 */
package com.cytanix.gfcustomersdk.api.policy.model.getpolicy

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GFProductGroup(
    val groupCode: String,
    val identifier: String,
    val name: String,
    val services: List<GFService>
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GFProductGroup> = object : Parcelable.Creator<GFProductGroup> {
            override fun createFromParcel(parcel: Parcel) =
                GFProductGroup(
                    groupCode = parcel.readString()!!,
                    identifier = parcel.readString()!!,
                    name = parcel.readString()!!,
                    services =
                        parcel.readInt().let { count ->
                            ArrayList<GFService>(count).apply {
                                repeat(count) {
                                    add(
                                        GFService.CREATOR.createFromParcel(parcel)
                                    )
                                }
                            }
                        }
                    )

            override fun newArray(size: Int) =
                arrayOfNulls<GFProductGroup>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupCode)
        parcel.writeString(identifier)
        parcel.writeString(name)
        parcel.writeInt(services.size)
        services.forEach { service ->
            service.writeToParcel(
                parcel,
                flags
            )
        }
    }

    /**
     * True when at least one service reports home cover. An empty services list gives false here
     * and in hasPersonalCover.
     */
    val hasHomeCover: Boolean
        get() = services.any { it.isHomeCover() }

    val hasPersonalCover: Boolean
        get() = services.any { it.isPersonalCover() }
}
