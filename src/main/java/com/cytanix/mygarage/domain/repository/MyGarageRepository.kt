/*
 * Fetches a vehicle's details for a policy vehicle, returning the details and any API error as a
 * pair of nullables.
 */
package com.cytanix.mygarage.domain.repository

import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.hpi.GFVehicleDetails
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle

interface MyGarageRepository {
    suspend fun getVehicleDetails(vehicle: GFVehicle): Pair<GFVehicleDetails?, GFAPIError?>
}
