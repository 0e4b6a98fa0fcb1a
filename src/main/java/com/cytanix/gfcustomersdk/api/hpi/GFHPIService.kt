/*
 * Retrofit endpoint putting the registration into the URL path; callers await the Deferred and
 * check the raw Response status.
 */
package com.cytanix.gfcustomersdk.api.hpi

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GFHPIService {
    @GET("v1/vehiclereg/{regNumber}")
    fun getVehicleDetailsAsync(@Path(value = "regNumber") vehicleReg: String): Deferred<Response<GFVehicleDetails>>
}
