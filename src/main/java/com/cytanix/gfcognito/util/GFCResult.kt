/*
 * Holds either a Success value or an Error, whose mutable response text defaults to empty.
 */
package com.cytanix.gfcognito.util

sealed class GFCResult<out T, out GFCHTTPError> {
    data class Success<T, GFCHTTPError>(val value: T) : GFCResult<T, GFCHTTPError>()
    data class Error<T, GFCHTTPError>(val error: GFCHTTPError, var errorResponse: String = "") : GFCResult<T, GFCHTTPError>()
}
