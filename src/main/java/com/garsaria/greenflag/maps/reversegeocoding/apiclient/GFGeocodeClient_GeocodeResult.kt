/*
 * Reverse-geocodes one coordinate and returns the raw response in a result. Success needs a 2xx
 * response, a non-null body and status "OK". Any other response becomes ADDRESS_NOT_FOUND, and
 * thrown exceptions get the error chosen by handleException.
 */
package com.garsaria.greenflag.maps.reversegeocoding.apiclient

import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiResult
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodingError
import com.garsaria.greenflag.maps.reversegeocoding.model.GoogleGeocodeResponse
import com.google.android.gms.maps.model.LatLng
import retrofit2.Response

suspend fun GFGeocodeClient.getGeocodeResult(latLng: LatLng?)
        : GFGeocodeApiResult<GoogleGeocodeResponse> {

    var response: Response<GoogleGeocodeResponse>
    try {
        // A null latLng throws here; handleException then returns ADDRESS_NOT_FOUND if the device
        // is online. Example: 51.5 and -0.12 are sent as "51.5,-0.12".
        val latitude = latLng!!.latitude.toString().toBigDecimal()
        val longitude = latLng!!.longitude.toString().toBigDecimal()

        // await suspends until the call completes; a transport failure is thrown and caught below.
        response = geoService.getGeocodeResult("$latitude,$longitude", mConfig.mapApiKey).await()

    } catch (ex: Exception) {
        return handleException(ex)
    }


    // Exceptions raised while the response is read also go through handleException.
    return try {

        if (response.isSuccessful) {
            val geocodeResult: GoogleGeocodeResponse? = response.body()

            if (geocodeResult != null) {

                // The body can parse and still report a status other than "OK", for example when
                // no address exists, so this check is required.
                if (geocodeResult.status == "OK") {
                    GFGeocodeApiResult.Success(geocodeResult)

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
