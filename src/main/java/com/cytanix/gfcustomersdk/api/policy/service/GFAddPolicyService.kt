/*
 * Declares a Retrofit POST that sends a raw request body to the policies path and returns the
 * reply as a string.
 */
package com.cytanix.gfcustomersdk.api.policy.service

import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface GFAddPolicyService {
    @POST("gfdtv-platform-ms-policies-customer-service/v1/policies")
    fun addPolicyAsync(@Body request: RequestBody): Deferred<Response<String>>
}
