/*
 * Callbacks a forgot-password view receives for loading state and the outcome of sending a code.
 */
package com.cytanix.account.forgotpassword

import com.cytanix.gfcognito.error.GFCHTTPError

interface IForgotPasswordView {
    fun onLoading()
    fun onEndLoading()
    fun onCodeSentSuccess()
    fun onCodeSentError(error: GFCHTTPError)
}
