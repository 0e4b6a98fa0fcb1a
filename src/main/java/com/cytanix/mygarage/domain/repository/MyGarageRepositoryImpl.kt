/*
 * Looks up vehicle details through GFApiClient by registration, with the cache turned off, and
 * maps the API result onto a pair. Success and CacheSuccess fill the details side. Error fills the
 * error side. The side that is not set stays null.
 */
package com.cytanix.mygarage.domain.repository

import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.hpi.GFVehicleDetails
import com.cytanix.gfcustomersdk.api.hpi.getVehicleDetails
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import com.cytanix.gfcustomersdk.api.result.GFApiResult

class MyGarageRepositoryImpl : MyGarageRepository {

    override suspend fun getVehicleDetails(vehicle: GFVehicle): Pair<GFVehicleDetails?, GFAPIError?> {
        var vehicleDetails: GFVehicleDetails? = null
        var gfApiError: GFAPIError? = null
        // CacheSuccess is mapped exactly like Success, even though usingCache is false for this
        // call.
        when (val gfAPIResult = GFApiClient.getVehicleDetails(
            vehicleRegistration = vehicle.registration,
            usingCache = false,
        )) {
            is GFApiResult.Success -> {
                vehicleDetails = gfAPIResult.data
            }
            is GFApiResult.CacheSuccess -> {
                vehicleDetails = gfAPIResult.data
            }
            is GFApiResult.Error -> {
                gfApiError = gfAPIResult.error
            }
        }
        return Pair(vehicleDetails, gfApiError)
    }
}
