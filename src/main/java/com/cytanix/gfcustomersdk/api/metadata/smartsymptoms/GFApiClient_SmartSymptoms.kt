package com.cytanix.gfcustomersdk.api.metadata.smartsymptoms

import com.google.gson.Gson
import kotlin.coroutines.cancellation.CancellationException
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.loadJSONFromAssets
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.result.GFApiResult

/**
 * With useCache true, any memory, disk or bundled asset copy is returned without calling the API.
 */
suspend fun GFApiClient.getSmartSymptoms(useCache: Boolean = true): GFApiResult<GFSmartSymptom> {
    // Try to load from cache first if caching is enabled
    if (useCache) {
        // setObject also stores an asset result, which loadCachedSmartSymptoms leaves out of
        // memory.
        loadCachedSmartSymptoms()?.let { cachedSmartSymptoms ->
smartSymptomsCache.setObject(cachedSmartSymptoms)
            return GFApiResult.CacheSuccess(cachedSmartSymptoms)
        }
    }
    
    // Try to fetch from API
    return try {
        val response = metadataService.getSmartSymptomsAsync().await()
        
        if (response.isSuccessful) {
            val smartSymptoms = response.body()
            if (smartSymptoms != null) {
                // Store in cache
smartSymptomsCache.setObject(smartSymptoms)
                // This key must match the one loadCachedSmartSymptoms reads from disk.
                diskCache.saveObject(mConfig.context, smartSymptoms, "gf_SmartSymptoms")
                
                GFApiResult.Success(smartSymptoms)
            } else {
                // Try to load from cache as fallback
                val cachedSmartSymptoms = loadCachedSmartSymptoms()
                if (cachedSmartSymptoms != null) {
smartSymptomsCache.setObject(cachedSmartSymptoms)
                    GFApiResult.CacheSuccess(cachedSmartSymptoms)
                } else {
                    // Reached only when the body is null and no memory, disk or asset copy exists.
                    GFApiResult.Error(GFCommonError.SERVER_ERROR)
                }
            }
        } else {
            // Try to load from cache as fallback
            val cachedSmartSymptoms = loadCachedSmartSymptoms()
            if (cachedSmartSymptoms != null) {
smartSymptomsCache.setObject(cachedSmartSymptoms)
                GFApiResult.CacheSuccess(cachedSmartSymptoms)
            } else {
                GFApiResult.Error(GFCommonError.SERVER_ERROR)
            }
        }
    } catch (exception: Throwable) {
        if (exception is CancellationException) throw exception
        // Try to load from cache as fallback
        val cachedSmartSymptoms = loadCachedSmartSymptoms()
        // Any other Throwable from the request falls back to cached data before it is reported.
        if (cachedSmartSymptoms != null) {
smartSymptomsCache.setObject(cachedSmartSymptoms)
            GFApiResult.CacheSuccess(cachedSmartSymptoms)
        } else {
            handleException(exception)
        }
    }
}

/**
 * Lookup goes memory, disk, then asset. Disk hits are copied to memory, asset hits are not.
 */
fun GFApiClient.loadCachedSmartSymptoms(): GFSmartSymptom? {
    // Try memory cache first
    smartSymptomsCache.getObject()?.let { return it }
    
    // Try disk cache
    (diskCache.loadObject(mConfig.context, "gf_SmartSymptoms") as GFSmartSymptom?)?.let {
        smartSymptomsCache.setObject(it)
        return it
    }
    
    // Try to load from assets as fallback
    try {
        // Any exception from reading or parsing the asset is swallowed, so the result is null.
        val smartSymptomsJson = loadJSONFromAssets("smart-symptoms.json")
        val gson = Gson()
        return gson.fromJson(smartSymptomsJson, GFSmartSymptom::class.java)
    } catch (e: Exception) {
        // Ignore error and return null
    }
    
    return null
}
