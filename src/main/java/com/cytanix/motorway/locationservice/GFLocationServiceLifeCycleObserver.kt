/*
 * Ties listening for location-provider changes to an activity's lifecycle while the
 * ILocationService has no faultCoordinate. On resume with no coordinate, it calls
 * onLocationPermissionCallback once and registers a receiver for provider-change broadcasts; on
 * pause it unregisters that receiver. Each provider change received in between reruns the
 * callback, unless a coordinate has been set by then.
 */
package com.cytanix.motorway.locationservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fullstory.FS

class GFLocationServiceLifeCycleObserver constructor(private val mActivity: FragmentActivity,
                                                     val iLocationService: ILocationService):
  LifecycleObserver{
    val mLocationBroadcastReceiver = GFLocationBroadcastReceiver()
    /**
     * Needed because resume may skip registering, and unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private var mIsReceiverRegistered = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setupBroadcaster() {
        if(iLocationService.faultCoordinate==null)
            registerLocationServiceBroadcaster()
    }

    private fun registerLocationServiceBroadcaster(){
        FS.log_v("SELECT_MOTORWAY","Registering... setupBroadcaster ")
        // Runs immediately, so the current permission and provider state is handled without
        // waiting for a broadcast.
        iLocationService.onLocationPermissionCallback()
        val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        mActivity.registerReceiver(mLocationBroadcastReceiver,intentFilter)
        mIsReceiverRegistered = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun removeBroadcaster() {
        // Unregisters whenever the receiver was registered on resume.
        if(mIsReceiverRegistered) {
            FS.log_v("SELECT_MOTORWAY", "UnRegistering...  ")
            mActivity.unregisterReceiver(mLocationBroadcastReceiver)
            mIsReceiverRegistered = false
        }
    }


    inner class GFLocationBroadcastReceiver: BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            FS.log_v("SELECT_MOTORWAY", "Broadcast receiver called... ")
            if (LocationManager.PROVIDERS_CHANGED_ACTION == intent?.action){
                    // Rechecked per broadcast: once a coordinate exists, later changes are ignored
                    // until the receiver is removed on pause.
                    if(iLocationService.faultCoordinate==null)
                    iLocationService.onLocationPermissionCallback()
            }
        }
    }
}
