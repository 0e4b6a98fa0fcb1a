/*
 * Carries one piece of advice (icon, title, text, button label and severity) and moves it through
 * Android Parcels or Java serialization.
 */
package com.cytanix.gfcustomersdk.api.metadata.smartsymptoms

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GFAdvice(
    val icon: GFSmartSymptomIcon,
    val title: String,
    val content: String,
    val button: String,
    val severity: String
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The icon is stored by its constant name so that valueOf can rebuild it when reading.
        parcel.writeString(icon.name)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(button)
        parcel.writeString(severity)
    }
    
    companion object CREATOR : Parcelable.Creator<GFAdvice> {
        override fun createFromParcel(parcel: Parcel): GFAdvice {
            // Fields are read in the order writeToParcel wrote them; valueOf throws on a name that
            // matches no GFSmartSymptomIcon constant, and each !! throws on a null string.
            return GFAdvice(
                icon = GFSmartSymptomIcon.valueOf(parcel.readString()!!),
                title = parcel.readString()!!,
                content = parcel.readString()!!,
                button = parcel.readString()!!,
                severity = parcel.readString()!!
            )
        }
        
        override fun newArray(size: Int): Array<GFAdvice?> = arrayOfNulls(size)
    }
}
