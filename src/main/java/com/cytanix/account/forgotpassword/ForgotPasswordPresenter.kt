/*
 * Asks GFCAPIClient.forgotPassword for a reset code for one email and reports loading and the
 * outcome to IForgotPasswordView. sendForgotPasswordCode launches on uiContext, shows loading and
 * runs the request on asyncContext. It then switches back to uiContext to end loading and pick the
 * success or error callback. The contexts default to Dispatchers.Main and Dispatchers.IO and can
 * be replaced through the constructor.
 */
package com.cytanix.account.forgotpassword

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.forgot_password.forgotPassword
import com.cytanix.gfcognito.endpoints.forgot_password.model.GFCForgotPasswordResponse
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Requests a password reset code for an email address and reports the outcome to the view.
 */
internal class ForgotPasswordPresenter(
    private val view: IForgotPasswordView,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val asyncContext: CoroutineContext = Dispatchers.IO
) : CoroutineScope {

    /**
     * Parent of each coroutine launched here; coroutineContext pairs it with uiContext.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    fun sendForgotPasswordCode(emailAddress: String) = launch {
        view.onLoading()
        val result = forgotPasswordAsync(emailAddress)
        onForgotPasswordCompletion(result)
    }

    private suspend fun onForgotPasswordCompletion(result: GFCResult<GFCForgotPasswordResponse, GFCHTTPError>) =
        withContext(uiContext) {
            // Runs before the result is checked, so loading ends on success and on error alike.
            view.onEndLoading()
            when (result) {
                is GFCResult.Success -> view.onCodeSentSuccess()
                is GFCResult.Error -> view.onCodeSentError(result.error)
            }
        }

    private suspend fun forgotPasswordAsync(email: String): GFCResult<GFCForgotPasswordResponse, GFCHTTPError> =
        withContext(asyncContext) {
            GFCAPIClient.forgotPassword(email)
        }
}
