package com.cytanix.towing.axletype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFVehicleInformation
import java.io.Serializable

/**
 * Arguments for [AxleTypeFragment]
 *
 * @property vehicleInformationData The vehicle information
 *
 */
data class AxleTypeFragmentArgs(
    val vehicleInformationData: GFVehicleInformation? = null
): NavArgs {

    companion object {
        /**
         * Instantiate [AxleTypeFragmentArgs] from a given bundle
         *
         * @param bundle bundle to obtain the data from
         * @return a new instance of [AxleTypeFragmentArgs]
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AxleTypeFragmentArgs {
            // The bundle may have been unparcelled with a framework class loader. Pointing it at
            // this class's loader lets GFVehicleInformation be rebuilt when it is read below.
            bundle.classLoader = AxleTypeFragmentArgs::class.java.classLoader
            val __vehicleInformationData : GFVehicleInformation?
            if (bundle.containsKey("vehicleInformationData")) {
                // Only a Parcelable or Serializable type can be stored in a Bundle, so any other
                // type fails here instead of at the cast.
                if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java) ||
                        Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
                    __vehicleInformationData = bundle.get("vehicleInformationData") as GFVehicleInformation?
                } else {
                    throw UnsupportedOperationException(GFVehicleInformation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key maps to null, the same as the constructor default. A key that is
                // present but holds null also yields null.
                __vehicleInformationData = null
            }
            return AxleTypeFragmentArgs(__vehicleInformationData)
        }

        /**
         * Instantiate [AxleTypeFragmentArgs] from a given [SavedStateHandle]
         *
         * @param savedStateHandle savedStateHandle to obtain the data from
         * @return a new instance of [AxleTypeFragmentArgs]
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AxleTypeFragmentArgs {
            val __vehicleInformationData : GFVehicleInformation?
            if (savedStateHandle.contains("vehicleInformationData")) {
                if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java) ||
                        Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
                    __vehicleInformationData = savedStateHandle.get("vehicleInformationData") as GFVehicleInformation?
                } else {
                    throw UnsupportedOperationException(GFVehicleInformation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __vehicleInformationData = null
            }
            return AxleTypeFragmentArgs(__vehicleInformationData)
        }
    }

    /**
     * Method to convert the arguments to a [Bundle]
     *
     * @return a new [Bundle] with the given data stored in it
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tried first, so a type implementing both is written as Parcelable. If it
        // implements neither, the key is never written and reading it back gives null.
        if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
            __result.putParcelable("vehicleInformationData", this.vehicleInformationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
            __result.putSerializable("vehicleInformationData",
                    this.vehicleInformationData as Serializable?)
        }
        return __result
    }

    /**
     * Method to convert the arguments to a [SavedStateHandle]
     *
     * @return a new [SavedStateHandle] with the given data stored in it
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
            // This uses the same key and the same type order as toBundle, so either form
            // round-trips through its matching from method.
            __result.set("vehicleInformationData", this.vehicleInformationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GFVehicleInformation::class.java)) {
            __result.set("vehicleInformationData", this.vehicleInformationData as Serializable?)
        }
        return __result
    }
}
