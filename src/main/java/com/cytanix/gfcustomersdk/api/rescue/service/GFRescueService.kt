/*
 * A Retrofit interface for fetching and posting rescues; both calls return a Deferred Response
 * holding a list of GFRescue. With encoded = true, slashes in the path value, such as those in
 * GFRescueRoute.endpoint, are not percent-encoded.
 */
package com.cytanix.gfcustomersdk.api.rescue.service

import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue

import kotlinx.coroutines.Deferred

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface GFRescueService {
    @GET("{endpoint}")
    fun getRescueStatusAsync(@Path(value = "endpoint", encoded = true) endpointPath: String):
            Deferred<Response<List<GFRescue>>>

    @POST("{endpoint}")
    fun rescueRequestAsync(
        @Path(value = "endpoint", encoded = true) endpointPath: String,
        @Body request: RequestBody): Deferred<Response<List<GFRescue>>>
}
