/*
 * Registers a device push token with the backend under the current auth session's uuid. The last
 * token the backend accepted, or answered with 409, is kept in shared preferences. A later call
 * with that same token is then answered locally without any request.
 */
package com.cytanix.gfcustomersdk.api.push_notifications

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.gfcustomersdk.api.constants.GFResponseCode

/**
 * This method sends a device token to the GreenFlag backend push notification services
 */
suspend fun GFApiClient.sendDeviceToken(
    token: String
): GFApiResult<Unit> { // Unit upon success, error otherwise
    // Same token as the one stored, so CONFLICT is returned without a network call.
    if (token == sharedPrefs.getString(FIREBASE_TOKEN_KEY, null)) {
        return GFApiResult.Error(GFCommonError.CONFLICT)
    }
    val uuid = GFCAPIClient.authSession.uuid

    return try {
        val body = GFPushNotificationRequestBody(token)
        val response = pushService.sendPushTokenAsync(uuid, body).await()
        if (response.isSuccessful) {
            // The token is stored only after success, so a failed send is retried on the next
            // call.
            sharedPrefs.edit().putString(FIREBASE_TOKEN_KEY, token).apply()
            GFApiResult.Success(Unit)
        } else {
            // A 409 still stores the token, so the next call with it stops at the early check, but
            // this call reports CONFLICT.
            if (response.code() == GFResponseCode.CODE_409) { // Conflict
                sharedPrefs.edit().putString(FIREBASE_TOKEN_KEY, token).apply()
                GFApiResult.Error(GFCommonError.CONFLICT)
            } else {
                GFApiResult.Error(GFCommonError.SERVER_ERROR)
            }
        }
    } catch (e: Throwable) {
        handleException(e)
    }
}

private val FIREBASE_TOKEN_KEY = "FIREBASE_TOKEN_KEY"
