/*
 * Callbacks the presenter calls on the UI context: loading start and end, then success or error.
 */
package com.cytanix.account.changepassword

import com.cytanix.gfcognito.error.GFCHTTPError

interface IChangePasswordView {
    fun onLoading()
    fun onEndLoading()
    fun onError(error: GFCHTTPError)
    fun onPasswordChangeSuccess()
}
