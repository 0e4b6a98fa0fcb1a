/*
 * Converts rescue status coordinates into a Google Maps LatLng with the same latitude and
 * longitude.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueStatusCoordinates

fun GFRescueStatusCoordinates.toLatLng(): LatLng = LatLng(latitude, longitude)
