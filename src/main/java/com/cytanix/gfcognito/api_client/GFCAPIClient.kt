package com.cytanix.gfcognito.api_client

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.cytanix.gfcognito.cache.AuthSession
import com.cytanix.gfcognito.cache.GFCAuthSession
import com.cytanix.gfcognito.keystore.KeystoreStorageManager
import com.cytanix.gfcognito.util.GFCNetworkInterceptor
import com.cytanix.gfcognito.util.GFCognitoRequestAuthenticateInterceptor
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthResponse
import com.cytanix.gfcognito.error.GFCCertificatePinException
import com.cytanix.gfcognito.error.GFCCommonError
import com.cytanix.gfcognito.error.GFCError
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.error.GFCNetworkError
import com.cytanix.gfcognito.error.GFCNetworkException
import com.cytanix.gfcognito.error.GFCServerError
import com.cytanix.gfcognito.util.GFCEmptyBody
import com.cytanix.gfcognito.util.GFCResult
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Client of the sign-in service (Cognito user pools JSON protocol). Call [startWithConfig] once,
 * before any endpoint function; the session keeps its tokens keystore-encrypted in [sharedPrefs].
 */
object GFCAPIClient {

    const val GFCOGNITO = "gfcognito"

    lateinit var config: GFCAPIConfig
    lateinit var sharedPrefs: SharedPreferences
    lateinit var authSession: AuthSession
    internal lateinit var authService: GFCAuthService
    internal const val defaultContentType = GFCContentType.xAmzJson

    val loggedIn: Boolean
        get() = authSession.loggedIn

    /**
     * @param config the sign-in service's address, client id and secret, and the known
     * certificate pins.
     */
    fun startWithConfig(config: GFCAPIConfig) {
        this.config = config
        sharedPrefs = config.context.getSharedPreferences(GFCOGNITO, Context.MODE_PRIVATE)
        authSession = GFCAuthSession(KeystoreStorageManager(sharedPrefs))

        val httpClient = OkHttpClient.Builder()
            .callTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(GFCognitoRequestAuthenticateInterceptor())
            .addInterceptor(GFCNetworkInterceptor())
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            .build()

        authService = Retrofit.Builder()
            .client(httpClient)
            .baseUrl(config.authBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(GFCAuthService::class.java)
    }
}

/**
 * Sends [request] through [call] and maps the reply as [genericRequest] does.
 */
internal suspend inline fun <reified T : Any, R, E : Enum<E>> GFCAPIClient.safeAuthServiceCall(
    request: R,
    errorType: Class<E>,
    call: (R) -> Deferred<Response<T>>
): GFCResult<T, GFCHTTPError> = genericRequest(call(request), errorType)

@PublishedApi
internal suspend fun <T, E : Enum<E>> GFCAPIClient.handleError(
    error: GFCError,
    errorType: Class<E>
): GFCResult<T, GFCHTTPError> {
    // Intercept the handling of all unauthorized errors here.
    if (error.__type == "NotAuthorizedException") {
        return GFCResult.Error(
            GFCHTTPError.Unauthorized(
                GFCCommonError.Unauthorized
            )
        )
    }

    return GFCResult.Error(
        GFCHTTPError.Server(this.handleServerError(error, errorType)),
        Gson().toJson(error)
    )
}

@PublishedApi
internal suspend inline fun <reified T : Any, E : Enum<E>> GFCAPIClient.genericRequest(
    service: Deferred<Response<T>>,
    errorType: Class<E>
): GFCResult<T, GFCHTTPError> {
    return try {
        service.await().run {
            if (!this.isSuccessful) {
                // Return ServerError if there is a server error occurred. The range code 500..599 is reserved for indicating server errors
                if (this.code() in 500..599) {
                    return GFCResult.Error(
                        GFCHTTPError.Server(GFCCommonError.ResponseDecodingError)
                    )
                }

                // Handle GFC Error
                val error = this.errorBody()?.buildGFCError() ?: return GFCResult.Error(
                    GFCHTTPError.Server(GFCCommonError.ResponseDecodingError)
                )

                return handleError(error, errorType)
            } else {
                // In case the endpoint doesn't need any type of body response, we will initiate empty body class in GFCEmptyBody, if endpoint need any type of Body response we will Error instead
                if (this.body() == null && T::class.java.isAssignableFrom(GFCEmptyBody::class.java)) {
                    return GFCResult.Success(T::class.java.newInstance())
                }

                return this.body()?.let {
                    GFCResult.Success(it)
                } ?: GFCResult.Error(
                    GFCHTTPError.Server(GFCCommonError.ResponseDecodingError)
                )
            }
        }
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) {
            throw throwable
        }

        if (throwable is GFCCertificatePinException) {
            return GFCResult.Error(
                GFCHTTPError.Server(
                    GFCCommonError.CertificatePinError
                )
            )
        }

        if (throwable is GFCNetworkException || throwable is SocketTimeoutException) {
            return GFCResult.Error(
                GFCHTTPError.Network(this.handleNetworkError(throwable))
            )
        }

        return GFCResult.Error(
            GFCHTTPError.Server(
                GFCCommonError.UnknownError
            )
        )
    }
}

@PublishedApi
internal fun GFCAPIClient.handleNetworkError(exception: Throwable): GFCNetworkError {
    return when (exception) {
        is SocketTimeoutException -> GFCNetworkError.NetworkTimeout
        is GFCNetworkException -> GFCNetworkError.NoNetwork
        else -> GFCNetworkError.Unknown
    }
}

@PublishedApi
internal fun GFCAPIClient.handleUnAuthorizationError(): GFCResult<GFCInitiateAuthResponse, GFCHTTPError> {
    authSession.logout()
    return GFCResult.Error(
        GFCHTTPError.Unauthorized(
            GFCCommonError.Unauthorized
        )
    )
}

@PublishedApi
internal suspend fun <T : Enum<T>> GFCAPIClient.handleServerError(
    gfcError: GFCError?,
    errorType: Class<T>
): GFCServerError {
    return gfcError?.run {
        try {
            // Use .valueOf to try construct the passed error type for normal use-cases
            java.lang.Enum.valueOf(errorType, gfcError.__type) as GFCServerError
        } catch (exception: Exception) {
            // GFCCommonError.ResponseDecodingError is returned in the event that the automatic mapping to the enum class fails
            GFCCommonError.ResponseDecodingError
        }
    } ?: GFCCommonError.UnknownError
}

@PublishedApi
internal fun ResponseBody.buildGFCError(): GFCError? {
    // An unreadable body gives null, which callers report as a decoding error.
    return try {
        Gson().fromJson(string(), GFCError::class.java)
    } catch (e: Exception) {
        null
    }
}
