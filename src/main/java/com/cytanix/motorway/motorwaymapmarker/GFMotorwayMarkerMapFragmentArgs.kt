/*
 * Converts the one optional navigation argument, motorwayRescueData, between this class and a
 * Bundle or a SavedStateHandle, always under the key "motorwayRescueData". Writing checks at
 * runtime whether MotorwayRescueData is Parcelable or Serializable and stores it that way. Reading
 * makes the same check and throws if the type is neither. A missing key reads back as null, the
 * same as the constructor's default, so a round trip through either container keeps the value.
 */
package com.cytanix.motorway.motorwaymapmarker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cytanix.gfmotorways.model.MotorwayRescueData
import java.io.Serializable

/**
 * Arguments of the destination gfMotorwayLocationConfirmationMap ([GFMotorwayMarkerMapFragment]), as
 * GFSelectMotorwayLocationFragmentDirections writes them.
 */
data class GFMotorwayMarkerMapFragmentArgs(
    val motorwayRescueData: MotorwayRescueData? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not the value, so a null motorwayRescueData is still stored
        // under the key, and fromBundle then finds the key and reads null.
        if (Parcelable::class.java.isAssignableFrom(MotorwayRescueData::class.java)) {
            result.putParcelable("motorwayRescueData", this.motorwayRescueData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MotorwayRescueData::class.java)) {
            result.putSerializable("motorwayRescueData", this.motorwayRescueData as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MotorwayRescueData::class.java)) {
            result.set("motorwayRescueData", this.motorwayRescueData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MotorwayRescueData::class.java)) {
            result.set("motorwayRescueData", this.motorwayRescueData as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GFMotorwayMarkerMapFragmentArgs {
            // Setting the class loader before reading lets the Bundle unparcel classes from this
            // module.
            bundle.classLoader = GFMotorwayMarkerMapFragmentArgs::class.java.classLoader
            val __motorwayRescueData: MotorwayRescueData?
            if (bundle.containsKey("motorwayRescueData")) {
                if (Parcelable::class.java.isAssignableFrom(MotorwayRescueData::class.java) || Serializable::class.java.isAssignableFrom(MotorwayRescueData::class.java)) {
                    // The stored value is cast straight to MotorwayRescueData?, so a value of
                    // another type under this key throws ClassCastException.
                    __motorwayRescueData = bundle.get("motorwayRescueData") as MotorwayRescueData?
                } else {
                    // Reached only when the key is present but the type is neither Parcelable nor
                    // Serializable.
                    throw UnsupportedOperationException(MotorwayRescueData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // With no key the result matches an argument that was never set.
                __motorwayRescueData = null
            }
            return GFMotorwayMarkerMapFragmentArgs(__motorwayRescueData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GFMotorwayMarkerMapFragmentArgs {
            val __motorwayRescueData: MotorwayRescueData?
            if (savedStateHandle.contains("motorwayRescueData")) {
                if (Parcelable::class.java.isAssignableFrom(MotorwayRescueData::class.java) || Serializable::class.java.isAssignableFrom(MotorwayRescueData::class.java)) {
                    __motorwayRescueData = savedStateHandle.get<MotorwayRescueData?>("motorwayRescueData")
                } else {
                    throw UnsupportedOperationException(MotorwayRescueData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __motorwayRescueData = null
            }
            return GFMotorwayMarkerMapFragmentArgs(__motorwayRescueData)
        }
    }
}
