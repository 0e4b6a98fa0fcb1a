/*
 * A sealed result. Success and CacheSuccess carry non-null data, and Error carries a GFAPIError
 * typed as Nothing.
 */
package com.cytanix.gfcustomersdk.api.result

import com.cytanix.gfcustomersdk.api.error.GFAPIError

sealed class GFApiResult<out T> {
    class Success<out T : Any>(val data: T): GFApiResult<T>()
    class Error(val error: GFAPIError): GFApiResult<Nothing>()
    class CacheSuccess<out T : Any>(val data: T): GFApiResult<T>()
}
