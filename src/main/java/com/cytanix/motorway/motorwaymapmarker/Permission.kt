/*
 * Request codes the marker map fragment attaches to its location permission and settings requests.
 */
package com.cytanix.motorway.motorwaymapmarker

object Permission {
    /**
     * Used both for the permission request and for opening the app settings screen.
     */
    const val REQUEST_ACCESS_FINE_LOCATION = 10
    const val REQUEST_LOCATION_SERVICE = 20
    const val GRANTED = 0
}
