package com.cytanix.gfcustomersdk.api.hpi

import android.content.Context
import com.cytanix.gfcustomersdk.util.IDiskCache
import java.io.Serializable

/**
 * Every looked-up vehicle is kept in one serialized ArrayList inside a single cache file.
 */
class GFHPICache(
    val mContext: Context,
    val mDiskCache: IDiskCache){

    internal val cachefilename: String = "gf_vehicles_cache"

    fun getVehicle(vehicleRegistration: String ): GFVehicleDetails? {
        // load the cached list (null if not already set)
        val cacheObject = mDiskCache.loadObject<Serializable>(mContext, cachefilename)
        // Linear scan over the list. Returns null when the file is absent or no registration
        // matches. A file holding anything other than a list of GFVehicleDetails fails the cast.
        return (cacheObject as ArrayList<*>?)?.find { obj -> (obj as GFVehicleDetails).registration == vehicleRegistration }
                as GFVehicleDetails?
    }

    fun setVehicle(vehicleDetails: GFVehicleDetails) : Boolean {
        // copy without the tax and MOT details, which go stale
        val vehicleToAdd = vehicleDetails.copy(
            motValid = null,
            taxDueDate = null,
            motExpiryDate = null,
            taxValid = null
        )

        // load the cached list (empty if not already set)
        var vehicleList = (mDiskCache.loadObject<Serializable>(mContext, cachefilename) as ArrayList<GFVehicleDetails>?) ?: ArrayList()

        // remove previous if exists
        val previous = vehicleList.indexOfFirst {v -> v.registration == vehicleToAdd.registration}
        // Replacing the old entry keeps one entry per registration. The newest entry always goes
        // to the end of the list.
        if ( previous != -1) {
            vehicleList.removeAt(previous)
        }
        vehicleList.add(vehicleToAdd)

        // save the updated list to the cache file
        return mDiskCache.saveObject(mContext,  vehicleList as Serializable, cachefilename)
    }

    fun clear() : Boolean {
        // clear the cache file
        return mDiskCache.deleteObject(mContext, cachefilename)
    }
}
