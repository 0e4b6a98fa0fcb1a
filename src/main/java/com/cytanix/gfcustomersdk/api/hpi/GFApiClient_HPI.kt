package com.cytanix.gfcustomersdk.api.hpi

import com.cytanix.gfcognito.util.GFUnAuthorizedException
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.constants.GFResponseCode
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.error.GFHPIError
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Cache lookup happens first only when usingCache is set. On a non-401 failure or any thrown
 * exception but a cancellation, a cached vehicle is returned if usingCacheIfNetworkFails allows it.
 */
suspend fun GFApiClient.getVehicleDetails(
    vehicleRegistration: String,
    usingCache : Boolean = false,
    usingCacheIfNetworkFails: Boolean = true
    ): GFApiResult<GFVehicleDetails> {
        // if caching enabled, check cache and return if in cache
        if (usingCache) {
            val cachedVehicle = hpiCache.getVehicle(vehicleRegistration)
            if (cachedVehicle != null) {
                return GFApiResult.Success(cachedVehicle)
            }
        }

        // If caching not used or reg not in cache, try call HPI service to see if it has vehicle
        try {
            val deferred = this.hpiService.getVehicleDetailsAsync(vehicleRegistration)
            val response = deferred.await()

            val body = response.body()
            if (response.isSuccessful && body != null) {
                // A successful response can still carry the unknown-vehicle error. It is rejected
                // here, before the cache is written.
                if ( body.error ==  GFHPIErrorType.INVALID_VEHICLE) {
                    return GFApiResult.Error(GFHPIError.VEHICLE_NOT_RECOGNIZED)
                }
                // vehicle found, add to cache
                hpiCache.setVehicle(body)

                return GFApiResult.Success(body)
            } else {
                if (response.code() == GFResponseCode.CODE_401) {
                    // This is thrown inside the try, so the catch below receives it. A cached
                    // vehicle can still be returned, and otherwise it goes to handleException.
                    throw GFUnAuthorizedException()
                } else {
                    // get latest details from cache if enabled and network fails
                    if (usingCacheIfNetworkFails) {
                        val cachedVehicle = hpiCache.getVehicle(vehicleRegistration)
                        if (cachedVehicle != null) {
                            return GFApiResult.Success(cachedVehicle)
                        }
                    }
                    return GFApiResult.Error(GFCommonError.SERVER_ERROR)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            if (usingCacheIfNetworkFails) {
                val cachedVehicle = hpiCache.getVehicle(vehicleRegistration)
                if (cachedVehicle != null) {
                    return GFApiResult.Success(cachedVehicle)
                }
            }

            return handleException(e)
        }
}
