/*
 * Reverse-geocodes one coordinate and turns the response into the app's user-location model. It
 * makes the same request and applies the same checks as getGeocodeResult: a 2xx response, a
 * non-null body and status "OK". It then also requires a non-null conversion. Every rejected
 * response becomes ADDRESS_NOT_FOUND, and any exception, including one thrown during conversion,
 * goes to handleException.
 */
package com.garsaria.greenflag.maps.reversegeocoding.apiclient

import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiResult
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodingError
import com.garsaria.greenflag.maps.reversegeocoding.gfmodel.GFGeocodeResult
import com.garsaria.greenflag.maps.reversegeocoding.gfmodel.GFUserLocationResult
import com.garsaria.greenflag.maps.reversegeocoding.model.GoogleGeocodeResponse
import com.google.android.gms.maps.model.LatLng
import retrofit2.Response

suspend fun GFGeocodeClient.getLocation(latLng: LatLng?)
        : GFGeocodeApiResult<GFUserLocationResult> {

    var response: Response<GoogleGeocodeResponse>
    try {
        // If latLng is null, the exception is caught below and reported through handleException.
        val latitude = latLng!!.latitude.toString().toBigDecimal()
        val longitude = latLng!!.longitude.toString().toBigDecimal()

        // Suspends until the request completes; a transport failure goes to the catch.
        response = geoService.getGeocodeResult("$latitude,$longitude", mConfig.mapApiKey).await()

    } catch (ex: Exception) {
        return handleException(ex)
    }


    return try {

        if (response.isSuccessful) {
            val geocodeResult: GoogleGeocodeResponse? = response.body()

            if (geocodeResult != null) {

                if (geocodeResult.status == "OK") {

                    // The conversion can return null, and that case is reported as
                    // ADDRESS_NOT_FOUND.
                    val productionLoader = GFGeocodeResult.fromGoogleGeocodeResponse(geocodeResult)
                    if (productionLoader != null) {
                        // Only the userLocationResult part of the converted result is returned to
                        // callers.
                        return GFGeocodeApiResult.Success(productionLoader.userLocationResult)

                    } else {
                        GFGeocodeApiResult.Error(GFGeocodingError.ADDRESS_NOT_FOUND)
                    }

                } else {
                    return GFGeocodeApiResult.Error(GFGeocodingError.ADDRESS_NOT_FOUND)
                }

            } else {

                GFGeocodeApiResult.Error(GFGeocodingError.ADDRESS_NOT_FOUND)
            }
        } else {
            GFGeocodeApiResult.Error(GFGeocodingError.ADDRESS_NOT_FOUND)
        }
    } catch (ex: Exception) {
        return handleException(ex)
    }

}
