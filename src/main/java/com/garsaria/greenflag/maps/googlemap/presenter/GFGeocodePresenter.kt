package com.garsaria.greenflag.maps.googlemap.presenter

import com.garsaria.greenflag.maps.googlemap.view.IGFGeocodeView
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiResult
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeClient
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.getLocation
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GFGeocodePresenter(val iView: IGFGeocodeView) {

    /**
     * Returns at once; the result arrives later through exactly one of the iView callbacks, on the
     * main thread.
     */
    fun getGeocodeLocation(latLng: LatLng) {
        //on Background Thread we make network calls
        GlobalScope.launch(Dispatchers.IO) {

            // Do work on Worker thread here
            val result = withContext(Dispatchers.Default) {
                GFGeocodeClient.getLocation(latLng)
            }

            when (result) {

                is GFGeocodeApiResult.Success -> {
                    //pass the data to the view on the main thread
                    withContext(Dispatchers.Main) {
                        // The requested latLng is passed back with the data because each call runs
                        // its own coroutine, so replies to overlapping requests can arrive in any
                        // order.
                        iView.onGeocodeApiSuccess(result.data, latLng)
                    }

                }

                is GFGeocodeApiResult.Error -> {
                    //handle error and update the UI to IView
                    withContext(Dispatchers.Main) {
                        //process the error and notify the view
                        iView.onGeocodeApiFailure(latLng, result.error)
                    }

                }

            }


        }


    }


}
