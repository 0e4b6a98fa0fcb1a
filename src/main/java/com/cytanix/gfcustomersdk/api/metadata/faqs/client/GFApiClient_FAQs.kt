package com.cytanix.gfcustomersdk.api.metadata.faqs.client

import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.metadata.faqs.model.GFFAQ
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import retrofit2.Response

/**
 * Request a list of FAQs.
 *
 * @param useCache if false, the SDK will perform a forced network request rather than retrieving from cache
 */
suspend fun GFApiClient.getFAQs(useCache: Boolean = true): GFApiResult<List<GFFAQ>> {
    var faqsResponse: Response<List<GFFAQ>>
    // If nothing is cached, this falls through to a network request.
    if (useCache) {
        val cachedFAQs = faqsCache.getObject()
        // return from cache if we have any
        if (cachedFAQs != null) return GFApiResult.Success(
            cachedFAQs
        )
    }
    try {
        faqsResponse = this.metadataService.getFAQsAsync().await()
        return if (faqsResponse.isSuccessful && faqsResponse.body() != null) {
            // The cache is written only on success, so a failed call keeps the previous entry. A
            // forced request also refreshes it.
            faqsCache.setObject(faqsResponse.body()!!)
            GFApiResult.Success(faqsResponse.body()!!)
        } else {
            GFApiResult.Error(GFCommonError.SERVER_ERROR)
        }
    } catch (t: Throwable) {
        // Network and parsing failures both end up here.
        return this.handleException(t)
    }
}
