/*
 * Holds the two media-type strings that callers can pass as Content-Type.
 */
package com.cytanix.gfcognito.api_client

internal object GFCContentType {
    const val applicationJson = "application/json; charset=UTF-8"
    const val xAmzJson = "application/x-amz-json-1.1"
}
