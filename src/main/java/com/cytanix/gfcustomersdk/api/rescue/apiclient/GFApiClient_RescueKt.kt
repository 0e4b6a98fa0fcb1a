/*
 * Wraps the rescue service for GFApiClient. rescueRequest posts a body built from GFRescueRequest
 * and returns the whole rescue list. getRescueStatus fetches the list, picks one rescue through
 * getDefaultRescue and caches its technician coordinate. Both map HTTP codes to typed errors and
 * throw GFUnAuthorizedException on 401. That exception is raised inside the try, so like any other
 * throwable it ends up in handleException.
 */
package com.cytanix.gfcustomersdk.api.rescue.apiclient

import com.cytanix.gfcognito.util.GFUnAuthorizedException
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.error.GFRescueError
import com.cytanix.gfcustomersdk.api.rescue.cache.GFDTVRescueStatusCache
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFRescueRequest
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueState
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueStatusCode
import com.cytanix.gfcustomersdk.api.rescue.service.GFRescueRoute
import com.cytanix.gfcustomersdk.api.rescue.util.GFRescueStatusDateUtil
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.gfcustomersdk.api.constants.GFResponseCode

suspend fun GFApiClient.rescueRequest(
    requestContent: GFRescueRequest
): GFApiResult<List<GFRescue>> {
    return try {
        val response = rescueService.rescueRequestAsync(
            GFRescueRoute.endpoint,
            requestContent.buildRequestBody()
        ).await()
        if (response.isSuccessful) {
            val rescueResponse = response.body()
            if (rescueResponse != null) {
                return GFApiResult.Success(rescueResponse)
            }
        }

        // This is reached on a failed response or on a success with a null body. A 2xx with a null
        // body matches no case and becomes SERVER_ERROR.
        when (response.code()) {
            GFResponseCode.CODE_401 -> throw GFUnAuthorizedException() // user unauthorized
            GFResponseCode.CODE_400 -> GFApiResult.Error(GFRescueError.INVALID_FORM)
            GFResponseCode.CODE_404 -> GFApiResult.Error(GFRescueError.RESCUE_NOT_FOUND)
            else -> GFApiResult.Error(GFCommonError.SERVER_ERROR)
        }
    } catch (e: Throwable) {
        handleException(e)
    }
}

suspend fun GFApiClient.getRescueStatus(): GFApiResult<GFRescue> {
    return try {
        val response = rescueService.getRescueStatusAsync(GFRescueRoute.endpoint).await()
        if (response.isSuccessful) {
            val rescues = response.body()
            if (rescues != null) {
                // An empty list, or one with no in-progress rescue, gives null here, which becomes
                // RESCUE_NOT_FOUND.
                val rescue = getDefaultRescue(rescues)
                if (rescue != null) {
                    // The cached coordinate is null when the rescue has no sspProvider.
                    GFDTVRescueStatusCache.cacheTechnicianCoordinate(
                        rescue.sspProvider?.technicianCoordinate
                    )
                    GFApiResult.Success(rescue) // Success only when a rescue is present
                } else {
                    GFApiResult.Error(GFRescueError.RESCUE_NOT_FOUND)
                }
            } else {
                // Here the response was successful, so its code is neither 401 nor 400 and a null
                // body ends as SERVER_ERROR.
                if (response.code() == GFResponseCode.CODE_401) {
                    throw GFUnAuthorizedException()
                } else if (response.code() == GFResponseCode.CODE_400) {
                    GFApiResult.Error(GFRescueError.INVALID_FORM)
                } else {
                    GFApiResult.Error(GFCommonError.SERVER_ERROR)
                }
            }
        } else {
            if (response.code() == GFResponseCode.CODE_401) {
                throw GFUnAuthorizedException()
            } else if (response.code() == GFResponseCode.CODE_400) {
                GFApiResult.Error(GFRescueError.INVALID_FORM)
            } else {
                GFApiResult.Error(GFCommonError.SERVER_ERROR)
            }
        }
    } catch (e: Throwable) {
        handleException(e)
    }
}

/**
 * Considers only rescues with rescueInProgress set. It picks the first SUSPENDED one, otherwise
 * the first with status NEW, otherwise the one with the latest originalEta. compareByDescending
 * puts null dates last. For example, with in-progress A at eta 10:00 and B at 11:00 and neither
 * SUSPENDED nor NEW, B is chosen. The list order decides ties and the SUSPENDED and NEW picks.
 */
fun getDefaultRescue(rescues: List<GFRescue>): GFRescue? {
    var rescue: GFRescue? = rescues.filter { it.rescueInProgress }.let { inProgressRescues ->
        inProgressRescues.firstOrNull { it.state == GFRescueState.SUSPENDED } ?: inProgressRescues
            .firstOrNull { it.status == GFRescueStatusCode.NEW } ?: inProgressRescues.sortedWith(
            compareByDescending {
                it.originalEta?.let { eta -> GFRescueStatusDateUtil.convertStatusStringToDate(eta) }
            }).firstOrNull()
    }
    // Both checks run only on the chosen rescue, and only when there is one.
    rescue?.checkForUpdatedArrivalTime()
    rescue?.checkForSSPInformationUpdated()
    return rescue
}
