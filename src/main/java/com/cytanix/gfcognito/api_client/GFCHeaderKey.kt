/*
 * Holds the HTTP header names that GFCAuthService annotations and parameters use.
 */
package com.cytanix.gfcognito.api_client

internal object GFCHeaderKey {
    const val authorization = "Authorization"
    const val contentType = "Content-Type"
    const val xAmzTarget = "X-Amz-Target"
}
