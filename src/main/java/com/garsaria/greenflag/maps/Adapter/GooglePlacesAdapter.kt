/*
 * Shows a list of Place results with one text row per place, filled with that place's address in
 * black text.
 */
package com.garsaria.greenflag.maps.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.garsaria.greenflag.maps.R
import com.google.android.libraries.places.compat.Place

class GooglePlacesAdapter(context: Context, resource: Int, val places: List<Place>) : ArrayAdapter<Place>(context, resource, places) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the ArrayAdapter row inflation, so the resource layout must be a single TextView
        // for this cast to succeed.
        val view: TextView = super.getView(position, convertView, parent) as TextView
        val place: Place = places[position]
        val address: CharSequence? = place.address
        view.setTextColor(context.getColor(R.color.black))
        view.text = address
        return view
    }

    fun clearAndInvalidate() {
        // Empties the adapter's data and then tells attached views that the data is no longer
        // valid.
        clear()
        notifyDataSetInvalidated()
    }
}
