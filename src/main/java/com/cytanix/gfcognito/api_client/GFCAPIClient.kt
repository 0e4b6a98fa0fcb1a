package com.cytanix.gfcognito.api_client

import com.google.gson.Gson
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
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Response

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
internal suspend inline fun <reified T : Any, reified E : Enum<E>> GFCAPIClient.genericRequest(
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
                val error = this.errorBody()?.let { buildGFCError(it) } ?: return GFCResult.Error(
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
internal suspend fun buildGFCError(body: ResponseBody): GFCError {
    return Gson().fromJson(body.string(), GFCError::class.java)
}
