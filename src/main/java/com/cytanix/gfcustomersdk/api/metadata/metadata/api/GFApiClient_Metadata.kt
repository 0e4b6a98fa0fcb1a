/*
 * Gets metadata from the remote service and falls back to a memory, disk or bundled-asset copy
 * when the response fails, has no body or throws. Whichever copy is used also sets the rescue
 * route version and, if present, the default auth session length, so later requests run with that
 * copy's settings. loadCachedMetadata checks memory, then disk, then parses metadata.json from the
 * assets.
 */
package com.cytanix.gfcustomersdk.api.metadata.metadata.api

import com.google.gson.Gson
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.loadJSONFromAssets
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.gfcustomersdk.api.rescue.service.GFRescueRoute
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * With useCache true, a copy already in memory is returned as CacheSuccess with no network call;
 * otherwise the network is always tried first.
 */
suspend fun GFApiClient.getMetadata(useCache: Boolean = false): GFApiResult<GFMetadata> {
    if (useCache) {
        (metadataCache.getObject() as? GFMetadata)?.let { cached ->
            return GFApiResult.CacheSuccess(cached)
        }
    }
    return try {
        val response = metadataService.getMetadataAsync().await()
        if (response.isSuccessful) {
            val metadata = response.body()
            if (metadata != null) {
                // cache metadata
                GFRescueRoute.version = metadata.rescueApiStatus.version
                // A null session length leaves the existing auth default as it is.
                metadata.defaultSessionLength?.let { length -> GFCAPIClient.authSession.defaultExpirationTimeInMinutes = length }
                metadataCache.setObject(metadata)
                // Saved under "gf_Metadata", the same key loadCachedMetadata reads back after a
                // restart.
                diskCache.saveObject(mConfig.context, metadata, "gf_Metadata")
                GFApiResult.Success(metadata)
            } else {
                // A successful response with an empty body is treated as a failure: a cached copy
                // becomes CacheSuccess, and with none the result is SERVER_ERROR.
                loadCachedMetadata()?.let { md ->
                    metadataCache.setObject(md)
                    GFRescueRoute.version = md.rescueApiStatus.version
                    md.defaultSessionLength?.let { length -> GFCAPIClient.authSession.defaultExpirationTimeInMinutes = length }
                    GFApiResult.CacheSuccess(md)
                } ?: GFApiResult.Error(GFCommonError.SERVER_ERROR)
            }
        } else {
            loadCachedMetadata()?.let { md ->
                metadataCache.setObject(md)
                GFRescueRoute.version = md.rescueApiStatus.version
                md.defaultSessionLength?.let { length -> GFCAPIClient.authSession.defaultExpirationTimeInMinutes = length }
                GFApiResult.CacheSuccess(md)
            } ?: GFApiResult.Error(GFCommonError.SERVER_ERROR)
        }
    } catch (t: Throwable) {
        // Cancellation is rethrown so a cancelled coroutine stops instead of being turned into a
        // cached result.
        if (t is CancellationException) throw t
        // swallow error; supply cached
        loadCachedMetadata()?.let { md ->
            metadataCache.setObject(md)
            GFRescueRoute.version = md.rescueApiStatus.version
            md.defaultSessionLength?.let { length -> GFCAPIClient.authSession.defaultExpirationTimeInMinutes = length }
            // handleException decides the result only when no cached copy of any kind exists.
            GFApiResult.CacheSuccess(md)
        } ?: handleException(t)
    }
}

/**
 * Returns the first copy found and null only when the asset cannot be read or parsed.
 */
fun GFApiClient.loadCachedMetadata(): GFMetadata? {
    // try reading the memCache
    (metadataCache.getObject() as? GFMetadata)?.let { return it }
    // try reading the diskCache
    (diskCache.loadObject(mConfig.context, "gf_Metadata") as? GFMetadata)?.let { cached ->
        metadataCache.setObject(cached)
        // A disk hit is put into memory first, so the next lookup skips the disk.
        return cached
    }
    // try reading the bundle
    return try {
        // The asset copy is not put into metadataCache here; getMetadata stores it when it uses
        // it.
        val jsonStr = loadJSONFromAssets("metadata.json")
        Gson().fromJson(jsonStr, GFMetadata::class.java)
    } catch (e: Exception) {
        // Any read or parse failure gives null, so callers end in an error result.
        null
    }
}
