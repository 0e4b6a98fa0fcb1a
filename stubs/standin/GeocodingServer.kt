// Stand-in server (not part of the app): stands in for the reverse-geocoding service
// (GET /maps/api/geocode/json?latlng=lat,lng&key=...). Answers with the place in data/places.json
// nearest to the coordinates asked, in the service's response shape (an address result and a
// postal-code result), or ZERO_RESULTS when no place is within maxDistanceKm.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class GeocodingServer(
    dataDir: File = StandInData.dir(),
    private val apiKey: String = StandInDefaults.MAPS_API_KEY,
) : StandInServer("geocoding") {

    private val data = StandInData.read(dataDir, "places.json").asJsonObject
    private val places = data.getAsJsonArray("places").map { it.asJsonObject }
    private val maxDistanceKm = data.get("maxDistanceKm").asDouble

    override fun handle(request: Request): Reply {
        if (request.method != "GET" || request.path != "/maps/api/geocode/json") return message(404, "Not found")
        if (request.query["key"] != apiKey) return answer("REQUEST_DENIED", JsonArray(), "The provided API key is invalid.")
        // Only the key and latlng query parameters are read; other reverse-geocoding parameters
        // that the Geocoding API honours, such as language or result_type, are ignored here.
        val point = request.query["latlng"]?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
        if (point == null || point.size != 2 || point[0] !in -90.0..90.0 || point[1] !in -180.0..180.0) {
            return answer("INVALID_REQUEST", JsonArray(), "Invalid request. Invalid 'latlng' parameter.")
        }
        val nearest = places.minByOrNull { distanceKm(point[0], point[1], it) }
        // Answers come only from the places in places.json within maxDistanceKm, not from
        // worldwide map data as in the Geocoding API, so points away from those places get
        // ZERO_RESULTS.
        if (nearest == null || distanceKm(point[0], point[1], nearest) > maxDistanceKm) return answer("ZERO_RESULTS", JsonArray())
        // This always gives exactly two results for one place, unlike the Geocoding API, which
        // usually returns several results at different levels.
        return answer("OK", JsonArray().apply {
            add(result(nearest, address = true))
            add(result(nearest, address = false))
        })
    }

    private fun answer(status: String, results: JsonArray, error: String? = null) = reply(200, JsonObject().apply {
        error?.let { addProperty("error_message", it) }
        add("results", results)
        addProperty("status", status)
    })

    /** The place's address result (street or road level), or its postal-code result. */
    private fun result(place: JsonObject, address: Boolean): JsonObject {
        val components = JsonArray()
        fun component(name: String?, vararg types: String, short: String? = name) {
            if (name == null) return
            components.add(JsonObject().apply {
                addProperty("long_name", name)
                addProperty("short_name", short)
                add("types", JsonArray().apply { types.forEach { add(it) } })
            })
        }
        val street = listOfNotNull(place.str("streetNumber"), place.str("route")).joinToString(" ")
        val townLine = "${place.str("postalTown")} ${place.str("postalCode")}, UK"
        if (address) {
            component(place.str("streetNumber"), "street_number")
            component(place.str("route"), "route")
        } else {
            component(place.str("postalCode"), "postal_code")
        }
        component(place.str("postalTown"), "postal_town")
        component(place.str("county"), "administrative_area_level_2", "political")
        component(place.str("region"), "administrative_area_level_1", "political")
        component("United Kingdom", "country", "political", short = "GB")
        if (address) component(place.str("postalCode"), "postal_code")
        val lat = place.get("lat").asDouble
        val lng = place.get("lng").asDouble
        val type = when {
            !address -> "postal_code"
            place.has("streetNumber") -> "street_address"
            else -> "route"
        }
        return JsonObject().apply {
            add("address_components", components)
            addProperty("formatted_address", if (address) "$street, $townLine" else townLine)
            add("geometry", JsonObject().apply {
                add("location", point(lat, lng))
                addProperty("location_type", if (type == "street_address") "ROOFTOP" else "APPROXIMATE")
                add("viewport", JsonObject().apply {
                    add("northeast", point(lat + VIEWPORT, lng + VIEWPORT))
                    add("southwest", point(lat - VIEWPORT, lng - VIEWPORT))
                })
            })
            addProperty("place_id", "standin-$type-${places.indexOf(place)}")
            add("types", JsonArray().apply { add(type) })
        }
    }

    private fun point(lat: Double, lng: Double) = JsonObject().apply {
        addProperty("lat", lat)
        addProperty("lng", lng)
    }

    /** Great-circle (haversine) distance from the point to the place. */
    private fun distanceKm(lat: Double, lng: Double, place: JsonObject): Double {
        val lat2 = Math.toRadians(place.get("lat").asDouble)
        val lat1 = Math.toRadians(lat)
        val h = sin((lat2 - lat1) / 2).pow(2) +
            cos(lat1) * cos(lat2) * sin(Math.toRadians(place.get("lng").asDouble - lng) / 2).pow(2)
        return 2 * EARTH_RADIUS_KM * asin(sqrt(h))
    }

    private companion object {
        const val EARTH_RADIUS_KM = 6371.0
        const val VIEWPORT = 0.00135
    }
}
