/*
 * Renders map marker info windows through a single view and binding held by
 * UserLocationMapFragment.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class LocationInfoWindowAdapter(private val fragment: UserLocationMapFragment) :
    GoogleMap.InfoWindowAdapter {
    override fun getInfoContents(marker: Marker): View {
        // Returns the shared view without filling it.
        return fragment.customInfoView
    }

    /**
     * Writes the marker's title and snippet into the fragment's binding before returning the view.
     * Because this never returns null, the map does not fall back to getInfoContents.
     */
    override fun getInfoWindow(marker: Marker): View {

        fragment.locationAddressInfoViewBinding.locationInfoTitle.text = marker.title
        fragment.locationAddressInfoViewBinding.address.text = marker.snippet
        return fragment.customInfoView
    }

}
