package com.cytanix.gfcustomersdk.api.metadata

import com.cytanix.gfcustomersdk.api.metadata.faqs.model.GFFAQ
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * Metadata API service.
 */
internal interface GFMetadataService {

    /**
     * Annotation arguments must be compile-time constants, so these paths stay const vals built
     * only from other consts.
     */
    companion object {
        private const val API_VERSION = "v2"
        /**
         * Each endpoint carries its own version segment, so bumping one path leaves the others
         * untouched.
         */
        const val METADATA_URL = "metadata/$API_VERSION/greenflag_metadata.json"
        private const val FAQ_API_VERSION = "v1"
        const val FAQS_URL = "faqs/$FAQ_API_VERSION/greenflag_faqs.json"

        private const val SMARTSYMPTOMS_API_VERSION = "v2"
        const val SMARTSYMPTOMS_URL = "smart-symptoms/$SMARTSYMPTOMS_API_VERSION/smart-symptoms.json"

        const val BASEVERSION_URL = "version-support/common/greenflag_version_support.json"

        /**
         * Retrofit expects each header as a single "Name:value" string.
         */
        private const val HEADER_CONTENT_TYPE_JSON = "Content-Type:application/json; charset=utf-8"
    }

    /**
     * Request the current metadata object.
     *
     * @return a deferred value wrapping the metadata call
     */
    @Headers(HEADER_CONTENT_TYPE_JSON)
    @GET(METADATA_URL)
    fun getMetadataAsync(): Deferred<Response<GFMetadata>>

    /**
     * Request the list of FAQs
     *
     * @return a deferred value wrapping the list call
     */
    @GET(FAQS_URL)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun getFAQsAsync(): Deferred<Response<List<GFFAQ>>>

    /**
     * Request the current SmartSymptom object
     */
    @GET(SMARTSYMPTOMS_URL)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun getSmartSymptomsAsync(): Deferred<Response<GFSmartSymptom>>

    /**
     * The body comes back as a raw String, so the caller picks out the nested "android" object
     * itself.
     */
    @GET(BASEVERSION_URL)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun getBaseVersionAsync(): Deferred<Response<String>>

}
