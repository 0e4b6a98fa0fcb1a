package com.cytanix.account.changeemail

import com.cytanix.gfcognito.error.GFCHTTPError

/**
 * Callbacks from ChangeEmailPresenter while a code is requested for the new address.
 */
interface IChangeEmailView {
    fun onLoading()
    fun onEndLoading()
    fun onCodeSentSuccess()
    fun onCodeSentError(error: GFCHTTPError)
}
