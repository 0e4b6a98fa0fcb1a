/*
 * Callbacks the screen implements to show loading, success or an HTTP error.
 */
package com.cytanix.account.passwordexpired

import com.cytanix.gfcognito.error.GFCHTTPError

interface IPasswordExpiredView {
    fun onloading()
    fun onEndLoading()
    fun onSuccess()
    fun onError(error: GFCHTTPError)
}
