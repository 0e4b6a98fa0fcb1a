/*
 * Declares a Retrofit POST that sends the push token body to an endpoint path holding the given
 * uuid, with no response body expected.
 */
package com.cytanix.gfcustomersdk.api.push_notifications

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface GFPushNotificationService {
    @POST("v1/pushnotification/endpoint/{uuid}")
    fun sendPushTokenAsync(
        @Path("uuid") uuid: String,
        @Body request: GFPushNotificationRequestBody
    ): Deferred<Response<Unit>>
}
