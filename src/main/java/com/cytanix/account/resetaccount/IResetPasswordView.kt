package com.cytanix.account.resetaccount

import com.cytanix.gfcognito.error.GFCHTTPError

/**
 * Callbacks from ResetPasswordPresenter: loading state, the outcome of confirming the new password
 * (and of the sign-in that follows it), and the outcome of resending the code.
 */
interface IResetPasswordView {
    fun onLoading()
    fun onEndLoading()
    fun passwordUpdatedSuccessfully()
    fun onUpdatePasswordError(error: GFCHTTPError)
    fun onLoginError(error: GFCHTTPError)
    fun onResendCodeSentSuccess()
    fun onResendCodeSentError(error: GFCHTTPError)
}
