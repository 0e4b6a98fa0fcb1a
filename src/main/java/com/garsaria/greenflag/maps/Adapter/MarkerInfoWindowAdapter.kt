/*
 * Supplies the map's marker info window by filling one view, inflated once from the map fragment
 * binding, with the marker's title and snippet.
 */
package com.garsaria.greenflag.maps.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.garsaria.greenflag.maps.databinding.FragmentRmeMapBaseBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MarkerInfoWindowAdapter(context: Context) : GoogleMap.InfoWindowAdapter {

    /**
     * The same view is returned for every marker, so each call overwrites the previous marker's
     * text.
     */
    private val binding: FragmentRmeMapBaseBinding = FragmentRmeMapBaseBinding.inflate(LayoutInflater.from(context), null, false)

    override fun getInfoWindow(marker: Marker): View {
        binding.locationInfoTitle.text = marker.title
        binding.address.text = marker.snippet
        binding.locationAddressComment.visibility = View.VISIBLE
        return binding.root
    }

    override fun getInfoContents(marker: Marker): View {
        return binding.root
    }
}
