/*
 * Reverse-geocodes a map coordinate for a motorway view. A launched coroutine signals loading,
 * runs the geocode client on the async context, then returns to the UI context to end loading and
 * report either the response or the error, together with the same coordinate. Coroutines run on
 * uiContext plus one Job made at construction.
 */
package com.cytanix.motorway.selectmotorway.directionselection

import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiResult
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeClient
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.getGeocodeResult
import com.garsaria.greenflag.maps.reversegeocoding.model.GoogleGeocodeResponse
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GFMotorwayGeocodePresenter(
    val mView: IMotorwayGeocodeView,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val asyncContext: CoroutineContext = Dispatchers.IO
) : CoroutineScope {

    /**
     * Parent of every coroutine launched here, so cancelling it would cancel any pending lookups.
     */
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    fun getMotorwayLocationInformation(
        latLng: LatLng
    ): Job {
        // The returned Job lets the caller cancel or await this single lookup.
        return launch {
            mView.onLoading()

            val result = getGeocodeResultAsync(latLng)
            onGeoCodeResultCompletion(result, latLng)
        }
    }

    private suspend fun onGeoCodeResultCompletion(
        motorwayFaultLocationResult: GFGeocodeApiResult<GoogleGeocodeResponse>,
        latLng: LatLng
    ) {
        // onEndLoading runs before either outcome callback, so loading is cleared in both the
        // success and the error case.
        withContext(uiContext) {
            mView.onEndLoading()
            when (motorwayFaultLocationResult) {
                is GFGeocodeApiResult.Success -> {
                    mView.onGeocodeApiSuccess(motorwayFaultLocationResult.data, latLng)
                }
                is GFGeocodeApiResult.Error -> {
                    mView.onGeocodeApiFailure(
                        latLng,
                        motorwayFaultLocationResult.error
                    )
                }
            }
        }
    }

    private suspend fun getGeocodeResultAsync(latLng: LatLng): GFGeocodeApiResult<GoogleGeocodeResponse> {
        // Keeps the client call off the UI context and hands its result back to the caller's
        // context.
        return withContext(asyncContext) {
            GFGeocodeClient.getGeocodeResult(latLng)
        }
    }

}
