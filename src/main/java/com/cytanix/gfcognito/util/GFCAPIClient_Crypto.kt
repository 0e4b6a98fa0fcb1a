/*
 * Computes an HMAC-SHA256 of username then clientId, keyed by clientSecret, and returns it as
 * single-line Base64.
 */
package com.cytanix.gfcognito.util

import android.util.Base64
import com.cytanix.gfcognito.api_client.GFCAPIClient
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun GFCAPIClient.computeSecretHash(clientSecret: String, clientId: String, username: String): String {
    val mac = Mac.getInstance("HmacSHA256")
    val secretKeySpec = SecretKeySpec(clientSecret.toByteArray(), "HmacSHA256")
    mac.init(secretKeySpec)
    mac.update(username.toByteArray())
    // doFinal hashes clientId after the username bytes already passed to update, so swapping the
    // two calls changes the hash.
    val digest = mac.doFinal(clientId.toByteArray())
    return Base64.encodeToString(digest, Base64.NO_WRAP)
}
