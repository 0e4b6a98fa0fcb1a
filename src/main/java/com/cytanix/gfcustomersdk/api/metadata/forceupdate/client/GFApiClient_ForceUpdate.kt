/*
 * Fetches the version-support document as a raw string, cuts out its nested "version"."android"
 * object and maps that with Gson into a GFVersionSupport, with no caching.
 */
package com.cytanix.gfcustomersdk.api.metadata.forceupdate.client

import com.google.gson.Gson
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.metadata.forceupdate.model.GFVersionSupport
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import org.json.JSONObject

/**
 * Request the Version Support object.
 *
 * @return a [GFApiResult] containing a [GFVersionSupport]
 */
suspend fun GFApiClient.requestVersionSupport(): GFApiResult<GFVersionSupport> {
    return try {
        val baseVersionResponse =
            metadataService.getBaseVersionAsync()
                .await()

        if (baseVersionResponse.isSuccessful && baseVersionResponse.body() != null) {
            // For a body like {"version":{"android":{...}}}, only the inner android object is
            // kept; a missing key or malformed JSON throws here.
            val jsonObject = JSONObject(baseVersionResponse.body())
                .getJSONObject("version")
                .getJSONObject("android")
            val baseVersion = Gson()
                .fromJson(jsonObject.toString(), GFVersionSupport::class.java)
            GFApiResult.Success(baseVersion)
        } else {
            GFApiResult.Error(GFCommonError.SERVER_ERROR)
        }
    } catch (t: Throwable) {
        // Covers network failures and JSON or Gson parsing errors alike.
        handleException(t)
    }
}
