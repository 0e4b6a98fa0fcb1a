/*
 * Runs the same reset-code request as the forgot-password flow for the account named by the email
 * and reports to IPasswordExpiredView. forgotPassword launches on uiContext, calls onloading and
 * runs GFCAPIClient.forgotPassword on asyncContext. It then returns to uiContext to end loading
 * and call onSuccess or onError. Both contexts default to Dispatchers.Main and Dispatchers.IO and
 * can be replaced through the constructor.
 */
package com.cytanix.account.passwordexpired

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
 * Sends a password reset code to the account whose password has expired or which is locked, so the
 * user can set a new password on the reset screen.
 */
class PasswordExpiredPresenter(
    private val view: IPasswordExpiredView,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val asyncContext: CoroutineContext = Dispatchers.IO
) : CoroutineScope {

    /**
     * Parent of every coroutine launched here; coroutineContext adds it to uiContext.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    fun forgotPassword(email: String) = launch {
        view.onloading()
        val result = forgotPasswordAsync(email)
        onForgotPasswordCompletion(result)
    }

    private suspend fun onForgotPasswordCompletion(result: GFCResult<GFCForgotPasswordResponse, GFCHTTPError>) =
        withContext(uiContext) {
            // Called before the result is inspected, so loading ends on both outcomes.
            view.onEndLoading()
            when (result) {
                is GFCResult.Success -> view.onSuccess()
                is GFCResult.Error -> view.onError(result.error)
            }
        }

    private suspend fun forgotPasswordAsync(email: String): GFCResult<GFCForgotPasswordResponse, GFCHTTPError> =
        withContext(asyncContext) {
            GFCAPIClient.forgotPassword(email)
        }
}
