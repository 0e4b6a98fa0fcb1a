/*
 * Carries the optional vehicle information given to the towing measurements screen, and converts
 * it to and from a Bundle or a SavedStateHandle under the single key "vehicleInformationData".
 * Writing picks the parcelable or the serializable form by testing the GFVehicleInformation class,
 * not the value. Reading casts whatever is stored back to GFVehicleInformation. When the key is
 * missing, reading returns null.
 */
package com.cytanix.towing.towingmeasurements

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFVehicleInformation
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class TowingMeasurementsFragmentArgs(
    val vehicleInformationData: GFVehicleInformation? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Because the test looks at the class, a null vehicleInformationData is still stored under
        // the key, and fromBundle then reads it back as null.
        if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
            result.putParcelable("vehicleInformationData", this.vehicleInformationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
            result.putSerializable("vehicleInformationData", this.vehicleInformationData as Serializable?)
        }

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same choice as toBundle, so a Bundle and a SavedStateHandle built from equal args hold
        // the same key.
        if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
            result.set("vehicleInformationData", this.vehicleInformationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
            result.set("vehicleInformationData", this.vehicleInformationData as Serializable?)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TowingMeasurementsFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel GFVehicleInformation with
            // this class's loader when get is called.
            bundle.classLoader = TowingMeasurementsFragmentArgs::class.java.classLoader
            val __vehicleInformationData : GFVehicleInformation?
            if (bundle.containsKey("vehicleInformationData")) {
                if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java) || Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
                    __vehicleInformationData = bundle.get("vehicleInformationData") as GFVehicleInformation?
                } else {
                    // Thrown only when the key is present but the type can be neither parcelled
                    // nor serialized.
                    throw UnsupportedOperationException(GFVehicleInformation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __vehicleInformationData = null
            }

            return TowingMeasurementsFragmentArgs(__vehicleInformationData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TowingMeasurementsFragmentArgs {
            val __vehicleInformationData : GFVehicleInformation?
            if (savedStateHandle.contains("vehicleInformationData")) {
                if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java) || Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
                    __vehicleInformationData = savedStateHandle.get<GFVehicleInformation?>("vehicleInformationData") as GFVehicleInformation?
                } else {
                    throw UnsupportedOperationException(GFVehicleInformation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __vehicleInformationData = null
            }

            return TowingMeasurementsFragmentArgs(__vehicleInformationData)
        }
    }
}
