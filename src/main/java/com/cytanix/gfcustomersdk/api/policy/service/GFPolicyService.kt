/*
 * Declares two Retrofit calls on the same policies path. A GET fetches the policy list, and a POST
 * sends a raw body and also parses the reply as a list of policies.
 */
package com.cytanix.gfcustomersdk.api.policy.service

import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFPolicy
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface GFPolicyService {

    /**
     * The JSON content type is forced on the GET even though the GET sends no body.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @GET("gfdtv-platform-ms-policies-customer-service/v1/policies")
    fun getPoliciesAsync(): Deferred<Response<List<GFPolicy>>>

    @POST("gfdtv-platform-ms-policies-customer-service/v1/policies")
    fun addPolicyAsync(@Body request: RequestBody): Deferred<Response<List<GFPolicy>>>
}
