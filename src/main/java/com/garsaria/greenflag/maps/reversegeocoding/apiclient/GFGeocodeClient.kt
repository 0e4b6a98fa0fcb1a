/*
 * Builds one Retrofit geocoding service on an OkHttp client, keeps it in shared lateinit fields,
 * and turns thrown exceptions into error results. start must run before any request or
 * handleException call, because they read geoService and mConfig. Calling start again replaces the
 * client, the service and the idling resource. Requests are made by extension functions that call
 * geoService and pass failures to handleException.
 */
package com.garsaria.greenflag.maps.reversegeocoding.apiclient

import androidx.test.espresso.IdlingResource
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiResult
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodingError
import com.garsaria.greenflag.maps.reversegeocoding.GFNetworkError
import com.garsaria.greenflag.maps.reversegeocoding.service.GFGeocodeService
import com.cytanix.gfcustomersdk.util.GFInternetConnection
import com.fullstory.FS
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.espresso.OkHttp3IdlingResource
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object GFGeocodeClient {

    lateinit var geoService: GFGeocodeService
    lateinit var mConfig: GFGeocodeConfig
    lateinit var httpClient: OkHttpClient

    // Tracks in-flight geocode requests of the client
    var idlingResource: IdlingResource? = null


    fun start(config: GFGeocodeConfig) {
        mConfig = config

        val builder = OkHttpClient.Builder()

        // OkHttp runs interceptors in the order they are added, so these run first, then logging,
        // then GFNetworkInterceptor.
        FS.okhttp_addInterceptors(builder);

        val logging = HttpLoggingInterceptor()
        // BASIC logs the request line and the response status, but not headers or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC

        httpClient = builder
                .addInterceptor(logging)
                .addInterceptor(GFNetworkInterceptor())
                .build()


        // Must be created from the same built client the service uses, so UI tests can wait for
        // its pending calls.
        idlingResource = OkHttp3IdlingResource.create("geocode", httpClient)


        val gson = GsonBuilder().setDateFormat("yyyy-MM-DD").create()
        geoService = buildService(GFGeocodeService::class.java, mConfig.mapBaseUrl, httpClient, gson)
    }

    private fun <T> buildService(service: Class<T>, baseUrl: String, okHttpClient: OkHttpClient, gson: Gson):
            T {

        // Retrofit uses the first converter factory that accepts a type. The null-on-empty factory
        // is asked first, and Gson, which accepts any type, has to stay behind scalars.
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(getNullOnEmptyConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(service)
    }


    /**
     * Maps a failure to an error result. GFNetworkException gives NO_NETWORK without a
     * connectivity check; otherwise it gives NO_NETWORK when the device is offline or the error is
     * any IOException, and ADDRESS_NOT_FOUND in every other case.
     */
    internal fun handleException(ex: Throwable): GFGeocodeApiResult<Nothing> {

        return when (ex) {
            is GFNetworkException -> GFGeocodeApiResult.Error(GFNetworkError.NO_NETWORK)

            else -> {

                if (!GFInternetConnection.isNetworkAvailable(mConfig.context)) {
                    GFGeocodeApiResult.Error(GFNetworkError.NO_NETWORK)
                } else {

                    // Example: a SocketTimeoutException with the device online is an IOException,
                    // so it is reported as NO_NETWORK.
                    if (ex is IOException) {
                        GFGeocodeApiResult.Error(GFNetworkError.NO_NETWORK)
                    } else {
                        // Non-IO failures end here, such as a NullPointerException or a parse
                        // error.
                        GFGeocodeApiResult.Error(GFGeocodingError.ADDRESS_NOT_FOUND)

                    }


                }
            }
        }
    }
}
