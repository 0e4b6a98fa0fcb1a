/*
 * Activity-level location helpers that report whether fine location permission is granted, whether
 * the system would not show a rationale for it, and whether location providers are switched on.
 */
package com.cytanix.motorway.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.checkDeviceGPSPermissionsGranted(): Boolean{
    return if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED)
        true
    else
        false
}


/**
 * shouldShowRequestPermissionRationale is also false before the permission has ever been
 * requested, so this reads as permanently denied only after a refused request.
 */
fun FragmentActivity.checkDeviceGPSPermissionsPermanentlyDenied(): Boolean{
    return (!ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION))
}

fun FragmentActivity.isLocationServiceEnabled(): Boolean{
    val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val statusOfNetwork = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    // Both GPS and network providers must be enabled; either one off yields false.
    return statusOfGPS && statusOfNetwork
}
