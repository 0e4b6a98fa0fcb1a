/*
 * Requests high-accuracy fused location updates for a FragmentActivity and passes each update to a
 * caller's callback. Updates are only requested when fine or coarse location permission is
 * granted; otherwise the callback is never invoked. The completion can fire many times, once per
 * location result, and not just once. Updates and the lifecycle observer are removed when the
 * activity reaches ON_DESTROY. If setting up the request throws, the completion gets currentLoc,
 * which is still null unless a result has already come in.
 */
package com.cytanix.motorway.util

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class GPSLocationManager(val mActivity: FragmentActivity) {


    /**
     * Passes each location from the fused provider straight through to completion, including null.
     */
    fun getDeviceGPS(completion: (Location?)-> Unit){
        provideLocationFromFusedlocationProviderClient {
            completion(it)
        }
    }

    private fun provideLocationFromFusedlocationProviderClient(completion: (Location?)-> Unit) {
        var currentLoc: Location? = null
        val request: LocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(INTERVAL_TIME)
            .setFastestInterval(FASTEST_INTERVAL)
            .setSmallestDisplacement(SMALLEST_DISPLACEMENT)
        val mFusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity)
        try {
            if (checkPermission()) {
                val callback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult) {
                        super.onLocationResult(locationResult)
                        // The location is stored in currentLoc as well, so the catch block below
                        // reports the latest value rather than always null.
                        currentLoc = locationResult.lastLocation
                        completion.invoke(currentLoc)
                    }
                }
                // Results come on the main looper, so completion runs on the main thread.
                mFusedLocationClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
                // Ties the updates to the activity's lifecycle; without this observer the client
                // would keep calling completion after the activity is destroyed.
                mActivity.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            mFusedLocationClient.removeLocationUpdates(callback)
                            // The observer removes itself, so cleanup runs only once.
                            source.lifecycle.removeObserver(this)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            completion.invoke(currentLoc)
        }
    }

    /**
     * Returns true if either permission is granted, so coarse permission alone is enough and fixes
     * may be less precise than high accuracy asks for.
     */
    fun checkPermission(): Boolean {
        val result = ContextCompat.checkSelfPermission(mActivity.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)
        val result1 = ContextCompat.checkSelfPermission(mActivity.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION)
        return result == PackageManager.PERMISSION_GRANTED || result1 == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        const val LOCATION_DIALOG_REQUEST_TYPE = "dialog_request_type"
        const val PERMISSIONS_REQUEST_RESCUE_MY_VEHICLE_LOCATION = 1003
        /**
         * 1000 * 10 gives a 10,000 ms preferred interval. With the 2,000 ms fastest interval and
         * the 100 m smallest displacement, it sets how often results arrive.
         */
        const val INTERVAL_TIME = (1000 * 10).toLong()
        const val FASTEST_INTERVAL: Long = 2000
        const val SMALLEST_DISPLACEMENT = 100.0f
        const val LOCATION_REQUEST_DIALOG_NEEDED = 20020
        const val PERMISSION_REQUEST_DIALOG_NEEDED = 30030
        const val LOCATION_PERMISSIONS_REQUEST = "location_permission_request"
        const val NO_LOCATION_HEADER ="NO_LOCATION_HEADER"
    }
}
