/*
 * Builds and holds the SDK's shared HTTP stack: one OkHttp client, Retrofit service interfaces for
 * policy, rescue, HPI, push, renewal and metadata endpoints, and in-memory caches for FAQs, smart
 * symptoms, metadata and policies. startWithConfig must run before any lateinit member or
 * sharedPrefs is read, since all of them depend on the stored config or are assigned there.
 * handleException turns any throwable from a service call into a GFApiResult.Error, and for
 * unauthorized errors also logs the user out.
 */
package com.cytanix.gfcustomersdk.api

import android.content.SharedPreferences

import androidx.test.espresso.IdlingResource

import com.fullstory.FS
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.util.GFUnAuthorizedException
import com.cytanix.gfcustomersdk.api.error.GFCognitoError
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.hpi.GFHPICache
import com.cytanix.gfcustomersdk.api.hpi.GFHPIService
import com.cytanix.gfcustomersdk.api.metadata.GFMetadataService
import com.cytanix.gfcustomersdk.api.metadata.faqs.model.GFFAQ
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.policy.service.GFPolicyRenewalApiService
import com.cytanix.gfcustomersdk.api.policy.service.GFPolicyService
import com.cytanix.gfcustomersdk.api.push_notifications.GFPushNotificationService
import com.cytanix.gfcustomersdk.api.rescue.service.GFRescueService
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.gfcustomersdk.exception.GFCertificatePinException
import com.cytanix.gfcustomersdk.exception.GFNetworkException
import com.cytanix.gfcustomersdk.interceptor.GFCustomerSDKRequestAuthenticateInterceptor
import com.cytanix.gfcustomersdk.interceptor.GFDefaultHeadersInterceptor
import com.cytanix.gfcustomersdk.interceptor.GFNetworkInterceptor
import com.cytanix.gfcustomersdk.util.GFDiskCache
import com.cytanix.gfcustomersdk.util.GFInternetConnection
import com.cytanix.gfcustomersdk.util.GFMemCache
import com.cytanix.gfcustomersdk.util.IDiskCache
import com.cytanix.uikit.ext.defaultSharedPreferences
import com.jakewharton.espresso.OkHttp3IdlingResource
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object GFApiClient {

    val faqsCache = GFMemCache<List<GFFAQ>>()
    val smartSymptomsCache = GFMemCache<GFSmartSymptom>()
    val metadataCache = GFMemCache<GFMetadata>()
    val policiesCache = GFMemCache<GFCustomerPolicy>()
    const val metadataDiskfile = "gf_Metadata"
    const val metadataAssetsFilename = "metadata.json"
    const val smartSymptomsDiskFilename = "gf_SmartSymptoms"
    const val smartSymptomsAssetsFilename = "smart-symptoms.json"
    const val policiesFilename = "gf_Policies";
    const val GF_VEHICLE = "vehicle"
    const val GFCUSTOMERSDK = "gfcustomersdk"

    /**
     * Looked up on every access from the stored config's context, so reading it before
     * startWithConfig throws UninitializedPropertyAccessException.
     */
    val sharedPrefs: SharedPreferences
        get() = mConfig.context.defaultSharedPreferences(GFCUSTOMERSDK)

    fun isVehicleAvailableInCustomerPolicy(): Boolean {

        // Returns false when the flag was never written or has been removed by removeVehicleFlag.
        return sharedPrefs.getBoolean(GF_VEHICLE, false)
    }

    fun removeVehicleFlag() {
        sharedPrefs.edit().remove(GF_VEHICLE).apply()
    }

    /**
     * Read only once, when startWithConfig builds the headers interceptor; reassigning it
     * afterwards does not reach a client that is already built.
     */
    var additionalHeaders: Map<String, String> = mapOf()

    /**
     * Assigned in startWithConfig from the finished client, so Espresso tests can wait until the
     * client has no requests in flight.
     */
    lateinit var idlingResource: IdlingResource

    /**
     * Kept as a var so another IDiskCache can be set before startWithConfig, which hands it to
     * GFHPICache.
     */
    var diskCache: IDiskCache = GFDiskCache
    lateinit var mConfig: GFApiConfig
    lateinit var httpClient: OkHttpClient
    internal lateinit var policyService: GFPolicyService
    internal lateinit var rescueService: GFRescueService
    lateinit var hpiService: GFHPIService
    internal lateinit var pushService: GFPushNotificationService
    internal lateinit var renewalService: GFPolicyRenewalApiService
    lateinit var hpiCache: GFHPICache
    internal lateinit var metadataService: GFMetadataService

    /**
     * @param config contains config information about different environments to communicate with
     * the rest endpoints.
     */
    fun startWithConfig(config: GFApiConfig) {

        // Stored first because sharedPrefs and other users of the config read it through this
        // property.
        mConfig = config

        this.httpClient = OkHttpClient.Builder().apply {
            // These interceptors are added before the SDK's own ones, and OkHttp runs application
            // interceptors in the order they were added.
            FS.okhttp_addInterceptors(this)
        }.callTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(GFDefaultHeadersInterceptor(additionalHeaders))
            .addInterceptor(GFCustomerSDKRequestAuthenticateInterceptor())
            .addInterceptor(GFNetworkInterceptor())
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    // BASIC logs only the request and response lines, not headers or bodies.
                    level = HttpLoggingInterceptor.Level.BASIC
                }
            )
            .build().also {
                idlingResource = OkHttp3IdlingResource.create("gfcustomersdk", it)
            }

        // Dates in request and response bodies are read and written as year-month-day with no time
        // part.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd").create()
        policyService = buildService(GFPolicyService::class.java, config.policyBaseUrl, this.httpClient, gson)
        rescueService = buildService(GFRescueService::class.java, config.rescueBaseUrl, this.httpClient, gson)
        hpiService = buildService(GFHPIService::class.java, config.hpiBaseUrl, this.httpClient, gson)
        pushService = buildService(GFPushNotificationService::class.java, config.pushBaseUrl, this.httpClient, gson)
        // The renewal service shares the policy base URL rather than having its own.
        renewalService = buildService(GFPolicyRenewalApiService::class.java, config.policyBaseUrl, httpClient, gson)
        // Metadata service build
        metadataService = buildService(GFMetadataService::class.java, config.metadataUrl, this.httpClient, gson)

        // Only the metadata cache gets the largest Int as its default cache time; the other caches
        // keep their own defaults.
        metadataCache.defaultCacheTime = Int.MAX_VALUE
        // Replaced on each call, so calling startWithConfig again discards the previous HPI cache.
        hpiCache = GFHPICache(config.context, diskCache)

    }

    /**
     * Retrofit asks converter factories in the order they were added and uses the first one that
     * accepts the type, so nullOnEmptyConverterFactory is tried first, scalars next for String and
     * primitive types, and Gson last for everything else.
     */
    private fun <T> buildService(service: Class<T>, baseUrl: String, client: OkHttpClient, gson: Gson): T {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(nullOnEmptyConverterFactory)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(service)
    }

    /**
     * CancellationException is rethrown so coroutine cancellation keeps propagating. A
     * GFNetworkException maps to NO_NETWORK straight away. For any other throwable, connectivity
     * is checked first, so while offline even an unauthorized error becomes NO_NETWORK and no
     * logout happens. Online, an unauthorized error logs out and gives UNAUTHORIZED; a pin failure
     * is checked before the IOException case and gives SERVER_ERROR.
     */
    internal fun handleException(ex: Throwable): GFApiResult<Nothing> {
        when (ex) {
            is CancellationException -> throw ex
            is GFNetworkException -> GFApiResult.Error(GFNetworkError.NO_NETWORK)
            else -> if (!GFInternetConnection.isNetworkAvailable()) {
                GFApiResult.Error(GFNetworkError.NO_NETWORK)
            } else when (ex) {
                is GFUnAuthorizedException -> {
                    GFCAPIClient.authSession.logout()
                    GFApiResult.Error(GFCognitoError.UNAUTHORIZED)
                }
                is GFCertificatePinException -> {
                    GFApiResult.Error(GFCommonError.SERVER_ERROR)
                }
                is IOException -> {
                    GFApiResult.Error(GFNetworkError.NO_NETWORK)
                }
                else -> {
                    GFApiResult.Error(GFCommonError.SERVER_ERROR)
                }
            }
        }.let {
            // The whole when is an expression, and its value is returned here.
            return it
        }
    }
}
