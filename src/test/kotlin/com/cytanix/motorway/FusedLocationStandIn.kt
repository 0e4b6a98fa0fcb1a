/*
 * Builds the location client with java.lang.reflect.Proxy, so every call on the
 * FusedLocationProviderClient interface goes through one handler that dispatches on the method
 * name. Each call reads the LocationManager's last GPS location again, so a fix set between two
 * calls is the one the second call uses. Both shadowed getFusedLocationProviderClient overloads
 * return a new proxy from client.
 */
package com.cytanix.motorway

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Device stand-in (tests) for Play services' fused location provider, which Robolectric lacks: the
 * client LocationServices hands out answers location requests with the location the device
 * (Robolectric's LocationManager) last had from GPS, on the looper asked for. Applied with
 * `@Config(shadows = [FusedLocationStandIn::class], instrumentedPackages = ["com.google.android.gms.location"])`.
 */
@Implements(LocationServices::class)
class FusedLocationStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client(activity)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client(context)

        private fun client(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { self, method, args ->
                val location = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                // Object methods are answered by identity, so the proxy behaves as an ordinary
                // object in comparisons and hash-based collections; the other branches return
                // completed Tasks.
                when (method.name) {
                    "equals" -> self === args?.get(0)
                    "hashCode" -> System.identityHashCode(self)
                    "toString" -> "FusedLocationProviderClient@stand-in"
                    "requestLocationUpdates" -> {
                        // Arguments are matched by type rather than position, so any
                        // requestLocationUpdates overload carrying a LocationCallback is served;
                        // an overload without one finds no callback and gets no result.
                        val callback = args?.filterIsInstance<LocationCallback>()?.firstOrNull()
                        // Without a Looper argument, the result is delivered on the main looper.
                        val looper = args?.filterIsInstance<Looper>()?.firstOrNull() ?: Looper.getMainLooper()
                        // Exactly one result is posted per request, and none when there is no GPS
                        // fix yet; later fixes are not pushed to the callback.
                        if (callback != null && location != null) {
                            Handler(looper).post { callback.onLocationResult(LocationResult.create(listOf(location))) }
                        }
                        // Completes at once with a null Void result.
                        Tasks.forResult<Void>(null)
                    }
                    "getLastLocation", "getCurrentLocation" -> Tasks.forResult(location)
                    else -> Tasks.forResult<Void>(null)
                } as Any?
            } as FusedLocationProviderClient
    }
}
