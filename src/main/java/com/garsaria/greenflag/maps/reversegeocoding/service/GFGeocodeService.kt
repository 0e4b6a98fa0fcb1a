/*
 * Retrofit lookup that turns a latlng string and a key into a Deferred geocode response.
 */
package com.garsaria.greenflag.maps.reversegeocoding.service

import com.garsaria.greenflag.maps.reversegeocoding.model.GoogleGeocodeResponse
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GFGeocodeService {

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's root.
     */
    @GET("/maps/api/geocode/json")
    fun getGeocodeResult(
        @Query("latlng") latLong: String,
        @Query("key") key: String): Deferred<Response<GoogleGeocodeResponse>>
}
