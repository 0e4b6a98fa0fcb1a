/*
 * Loads the motorway list from a bundled JSON resource with Gson, once per instance at
 * construction. It then finds motorways by name, ignoring case, or from a reverse geocoding
 * response. The geocode lookup turns a route name into a stored motorway name and resolves it
 * through the name lookup.
 */
package com.cytanix.gfmotorways.model

import android.content.Context

import com.garsaria.greenflag.maps.reversegeocoding.model.GoogleGeocodeResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytanix.gfmotorways.extensions.readFromJsonResource

class MotorwaysManager(val context: Context) {
    private val fileName = "app-motorway-data.json"

    val motorways: List<Motorway> =
        Gson().fromJson<ArrayList<Motorway>>(fileName.readFromJsonResource(context), object: TypeToken<ArrayList<Motorway>>() {}.type)

    fun motorway(name: String): Motorway? {
        motorways.forEach {
            if (it.name.equals(name, true)) {
                return it
            }
        }

        return null
    }

    fun motorway(response: GoogleGeocodeResponse): Motorway? {
        // The first result with any component matching a known motorway name is used. null is
        // returned if no result matches or the matched result has no "route" component.
        val motorwayNames = motorways.map{ motorway -> motorway.name.toUpperCase()}

        // Initial error check:
        val validResult = response.results.find { result ->
            result.address_components.any { addressComponent ->
                motorwayNames.contains(addressComponent.long_name.toUpperCase())
            }
        } ?: return null

        // 1. Get the name from the ReverseGeocodeResponse
        val rawMotorwayName = validResult.address_components.find {
            it.types.contains("route")
        }?.long_name?.toUpperCase() ?: return null

        // Northern Ireland motorways are stored with a " (NI)" suffix. For example, route "M1" in
        // that area becomes "M1 (NI)" before the name lookup, which ignores case.
        val isNIMotorway = validResult.address_components.find {
            it.types.contains("administrative_area_level_1")
        }?.long_name?.contains("Northern Ireland", true) ?: false

        var finalMotorwaySelection: String = rawMotorwayName

        if (isNIMotorway) {
            finalMotorwaySelection += " (NI)"
        }

        return motorway(finalMotorwaySelection)
    }

    fun directions(selectedMotorwayName: String): MutableList<Direction> {
        // For an unknown name the null result cannot be cast to a non-null list, so this throws
        // instead of returning null.
        return motorway(selectedMotorwayName)?.directions as MutableList<Direction>
    }
}
