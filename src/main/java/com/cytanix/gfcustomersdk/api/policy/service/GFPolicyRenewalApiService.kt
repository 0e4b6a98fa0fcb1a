/*
 * Declares a Retrofit POST that sends a raw renewal request body and parses the reply as a
 * GFRenewalAcceptanceResponse. The caller awaits the result as a Deferred response.
 */
package com.cytanix.gfcustomersdk.api.policy.service

import com.cytanix.gfcustomersdk.api.policy.model.acceptrenewal.GFRenewalAcceptanceResponse
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface GFPolicyRenewalApiService {
    @POST("gfdtv-platform-ms-policies-customer-service/v1/accept_renewal")
    fun acceptRenewal(@Body renewalRequest: RequestBody): Deferred<Response<GFRenewalAcceptanceResponse>>
}
