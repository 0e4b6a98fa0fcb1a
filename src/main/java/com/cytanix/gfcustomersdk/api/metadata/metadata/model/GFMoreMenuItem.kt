/*
 * Describes one menu entry with a title, an optional icon name and a url, and parcels those three
 * strings in declaration order.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable
import java.net.URI

data class GFMoreMenuItem(
    val title: String,
    val icon: String?,
    val url: String
) : Parcelable, Serializable {

    /**
     * Falls back to the literal "default" when icon is null.
     */
    val image: String
        get() = icon?: "default"

    /**
     * If scheme component is https or http means is a network URL
     */
    val isNetworkURL: Boolean
        get() = URI(this.url).scheme?.let { it == "https" || it == "http" }?: false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(url)
    }

    /**
     * Parsed again on every access with android.net.Uri, while isNetworkURL parses with
     * java.net.URI, whose constructor throws on a malformed url.
     */
    val uri: Uri
        get() = Uri.parse(url)

    companion object CREATOR : Parcelable.Creator<GFMoreMenuItem> {
        override fun createFromParcel(parcel: Parcel): GFMoreMenuItem {
            // Title and url are read with !!, so a parcel holding null in either slot throws; icon
            // may come back null.
            return GFMoreMenuItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GFMoreMenuItem?> {
            return arrayOfNulls(size)
        }
    }
}
