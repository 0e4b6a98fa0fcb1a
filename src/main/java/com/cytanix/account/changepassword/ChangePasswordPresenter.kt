/*
 * Changes the account password through GFCAPIClient and reports progress and outcome to an
 * IChangePasswordView. changePassword launches a coroutine on the UI context, signals loading, and
 * runs the API call on the async context. It then switches back to end loading and report success
 * or the HTTP error. Both contexts can be passed in, so callers can replace Dispatchers.Main and
 * Dispatchers.IO.
 */
package com.cytanix.account.changepassword

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.change_password.changePassword
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthResponse
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangePasswordPresenter(val view: IChangePasswordView, private val uiContext: CoroutineContext = Dispatchers.Main, private val asyncContext: CoroutineContext = Dispatchers.IO) : CoroutineScope {

    /**
     * Every coroutine launched here is a child of this Job, so cancelling it cancels any pending
     * password change.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = uiContext + job


    fun changePassword(
        oldPassword: String,
        newPassword: String
    ): Job {
        return launch {
            view.onLoading()
            val result = changeEmailAsync(oldPassword, newPassword)
            onChangePasswordCompletion(result)
        }
    }

    /**
     * onEndLoading always runs before the success or error callback.
     */
    suspend fun onChangePasswordCompletion(result: GFCResult<GFCInitiateAuthResponse, GFCHTTPError>) = withContext(
        uiContext
    ) {
        view.onEndLoading()
        when (result) {
            is GFCResult.Success -> {
                view.onPasswordChangeSuccess()
            }
            is GFCResult.Error -> {
                view.onError(result.error)
            }
        }
    }

    suspend fun changeEmailAsync(
        oldPassword: String,
        newPassword: String
    ): GFCResult<GFCInitiateAuthResponse, GFCHTTPError> = withContext(
        asyncContext
    ) {
        GFCAPIClient.changePassword(oldPassword, newPassword)
    }
}
