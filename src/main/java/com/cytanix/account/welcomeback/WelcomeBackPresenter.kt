/*
 * Runs the resend-confirmation-code flow for a view. A coroutine started on the UI context shows
 * loading, moves to the I/O context for the API client call, then returns to the UI context to end
 * loading and report success or error. Every coroutine is a child of one Job, which can cancel
 * them together.
 */
package com.cytanix.account.welcomeback

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.resend_confirmation_code.resendConfirmationCode
import com.cytanix.gfcognito.endpoints.update_user_attribute.model.GFCUpdateUserAttributesResponse
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelcomeBackPresenter(
    private val mView: IWelcomeBackView,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val asyncContext: CoroutineContext = Dispatchers.IO
) : CoroutineScope {

    /**
     * Parent of every coroutine that launch starts here; coroutineContext adds it to uiContext
     * each time it is read.
     */
    private var job = Job()
    override val coroutineContext: CoroutineContext
        get() = uiContext + job


    fun resendConfirmationCode(newEmail: String) = launch {
        mView.onLoading()
        val result = resendConfirmationCodeAsync(newEmail)
        onResendCodeResultCompletion(result)
    }

    private suspend fun onResendCodeResultCompletion(
        resendCodeConfirmationResult: GFCResult<GFCUpdateUserAttributesResponse, GFCHTTPError>
    ) = withContext(uiContext) {
        mView.onEndLoading()

        when (resendCodeConfirmationResult) {
            is GFCResult.Success -> mView.onResendCodeSuccess()
            is GFCResult.Error -> mView.onResendCodeError(resendCodeConfirmationResult.error)
        }
    }

    private suspend fun resendConfirmationCodeAsync(
        newEmail: String
    ) = withContext(asyncContext) {
        GFCAPIClient.resendConfirmationCode(newEmail)
    }
}
