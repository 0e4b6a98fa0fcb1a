/*
 * Shows a marker's details in the fragment's view, writing the marker's title and snippet into the
 * fragment's binding before returning that view.
 */
package com.cytanix.moremenu.ui.fragment

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class LocationInfoWindowAdapter(private val fragment: MyLocationMapFragment)
    : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View {
        fragment.locationAddressInfoViewBinding.locationInfoTitle.text = marker.title
        fragment.locationAddressInfoViewBinding.address.text = marker.snippet
        return fragment.customInfoView
    }

    /**
     * Returns the shared view without filling it.
     */
    override fun getInfoContents(marker: Marker): View? {
        return fragment.customInfoView
    }
}
