/*
 * Carries the single required mapParent navigation argument and converts it to and from a Bundle
 * or SavedStateHandle under the key "mapParent". toBundle and toSavedStateHandle write the value,
 * and fromBundle and fromSavedStateHandle read it back. Both readers reject a missing key or a
 * null value with IllegalArgumentException. Each method checks at runtime whether MapParent is
 * Parcelable or Serializable. Since MapParent extends Parcelable, the Parcelable path is the one
 * taken.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class UserLocationMapFragmentArgs(val mapParent: MapParent):NavArgs
{
    fun toBundle():Bundle{
        val result = Bundle()
        // MapParent extends Parcelable, so this check passes and the value is written with
        // putParcelable under the key the readers expect.
        if (Parcelable::class.java.isAssignableFrom(MapParent::class.java)){
            result.putParcelable("mapParent",  mapParent as Parcelable)
        }else if(Serializable::class.java.isAssignableFrom(MapParent::class.java))
        {
            result.putSerializable("mapParent",  mapParent as Serializable)
        }
        else{
            throw UnsupportedOperationException(MapParent::class.java.name +
                       " must implement Parcelable or Serializable or must be an Enum.")
        }
      return result
    }
    
    // Builds a fresh SavedStateHandle holding only mapParent, following the same type check as
    // toBundle.
    @SuppressLint("RestrictedApi")
    fun toSavedStateHandle():SavedStateHandle{
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MapParent::class.java)){
            result.set("mapParent",  mapParent as Parcelable)
        }else if(Serializable::class.java.isAssignableFrom(MapParent::class.java))
        {
            result.set("mapParent",  mapParent as Serializable)
        }
        else{
            throw UnsupportedOperationException(MapParent::class.java.name +
                                                        " must implement Parcelable or Serializable or must be an Enum.")
        }
        return  result
        
    }
    
    companion object{
        @JvmStatic
        fun fromBundle(bundle: Bundle):UserLocationMapFragmentArgs{
            // Points the bundle at this class's loader so that, when it unparcels, it can locate
            // the app's MapParent classes.
            bundle.classLoader=UserLocationMapFragmentArgs::class.java.classLoader
            val _mapParent :MapParent?
            if (bundle.containsKey("mapParent")){
                if (Parcelable::class.java.isAssignableFrom(MapParent::class.java) ||
                    Serializable::class.java.isAssignableFrom(MapParent::class.java))
                {
                    // A stored null passes this nullable cast and is rejected just below. A value
                    // of another type throws ClassCastException here instead.
                    _mapParent=bundle.get("mapParent") as MapParent?
                }else
                    throw UnsupportedOperationException(MapParent::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
                if (_mapParent==null){
                    throw IllegalArgumentException(
                        "Argument \"mapParent\" is marked as non-null but was passed a null value."
                        )
                }
                // Example: a bundle made by toBundle from MapParent.RescueMe yields args whose
                // mapParent is RescueMe.
                return UserLocationMapFragmentArgs(_mapParent)
            }else
            {
                // This branch is reached only when the key is absent entirely, as opposed to
                // present with a null value.
                throw IllegalArgumentException("Required argument \"mapParent\" is missing and does not have an android:defaultValue")
            }
        }
        @JvmStatic
        @SuppressLint("RestrictedApi")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):UserLocationMapFragmentArgs
        {
            // No class loader step appears here; the value is read from the handle directly by
            // key.
            val _mapParent:MapParent?
            if (savedStateHandle.contains("mapParent")){
                if (Parcelable::class.java.isAssignableFrom(MapParent::class.java) ||
                    Serializable::class.java.isAssignableFrom(MapParent::class.java))
                {
                    _mapParent=savedStateHandle.get<MapParent?>("mapParent")
                }else    throw UnsupportedOperationException(MapParent::class.java.name+ " must implement Parcelable or Serializable or must be an Enum.")
                // A key that is present but holds null ends here, matching the null check in
                // fromBundle.
                if (_mapParent==null){
                    throw IllegalArgumentException(
                        "Argument \"mapParent\" is marked as non-null but was passed a null value")
                }
                return UserLocationMapFragmentArgs(_mapParent)
            }else
            {
                // A handle without the key fails the same way as a bundle without it.
                throw IllegalArgumentException("Required argument \"mapParent\" is missing and does not have an android:defaultValue")
            }
            
        }
    }
    
    
}
