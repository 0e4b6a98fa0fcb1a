/*
 * Keeps the last technician coordinate and the time it last changed in GFApiClient's shared
 * preferences, so callers can tell whether the position is stale. cacheTechnicianCoordinate writes
 * latitude, longitude and a fresh timestamp only when the incoming coordinate differs from the
 * stored one. isCacheOlderThan5Minute measures age from that timestamp, so an identical coordinate
 * arriving again leaves the timestamp untouched and it keeps ageing.
 */
package com.cytanix.gfcustomersdk.api.rescue.cache

import android.content.SharedPreferences
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueStatusCoordinates
import com.cytanix.gfcustomersdk.extensions.getDouble
import com.cytanix.gfcustomersdk.extensions.putDouble
import java.util.Date

object GFDTVRescueStatusCache {

    private val sharedPref = GFApiClient.sharedPrefs
    private const val LOADED_LAT = "LOADED_LAT"
    private const val LOADED_LNG = "LOADED_LNG"
    private const val RESCUE_RESPONSE_CACHE_TIME = "RESCUE_RESPONSE_TIME"

    /**
     * Threshold in milliseconds; the check uses >=, so an age of exactly 300000 ms already counts
     * as stale.
     */
    private const val STALE_COORDINATE_TIME = 300000 //5minutes in ms

    fun cacheTechnicianCoordinate(coordinates: GFRescueStatusCoordinates?) {
        if (coordinates == null)
            return

        val cachedCoordinates = getCoordinatesFromCache()
        if (cachedCoordinates != null && cachedCoordinates == coordinates)
            return


        //save co-ordinates
        saveCoordinatesToCache(coordinates)

        //record current time
        saveNewTimeToCache()
    }

    fun isCacheOlderThan5Minute(): Boolean {
        val currentDate = Date(System.currentTimeMillis())
        val cachedTime = getCachedTimeOfRescueResponse()
        // Example: timestamp 1000000 and now 1300000 give 300000, so true. With no timestamp
        // stored the read falls back to 0, so any current time reports stale.
        return (currentDate.time - cachedTime) >= STALE_COORDINATE_TIME
    }

    private fun saveCoordinatesToCache(coordinates: GFRescueStatusCoordinates) {
        sharedPref.edit().putDouble(
            LOADED_LAT,
            coordinates.latitude
        ).apply()
        sharedPref.edit().putDouble(
            LOADED_LNG,
            coordinates.longitude
        ).apply()
    }

    private fun getCoordinatesFromCache(): GFRescueStatusCoordinates? {
        val latLong = sharedPref.getDouble(LOADED_LAT)
        val lngLong = sharedPref.getDouble(LOADED_LNG)
        // Both values reading 0.0 counts as no cached coordinate, so a coordinate of exactly 0,0
        // is always saved again with a new timestamp.
        if (latLong == 0.0 && lngLong == 0.0)
            return null

        val coordinates =
            GFRescueStatusCoordinates(
                latitude = latLong,
                longitude = lngLong
            )
        return coordinates
    }

    private fun saveNewTimeToCache() {
        val date = Date(System.currentTimeMillis())
        sharedPref.edit().putLong(RESCUE_RESPONSE_CACHE_TIME, date.time).apply()
    }

    private fun getCachedTimeOfRescueResponse(): Long {
        return sharedPref.getLong(RESCUE_RESPONSE_CACHE_TIME, 0L)
    }
}
