package com.cytanix.account.changeemail

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.change_email.changeEmail
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthResponse
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Presenter for the change email screen. It reports loading, success and error back to the view.
 */
class ChangeEmailPresenter(private val view: IChangeEmailView,
                           private val uiContext: CoroutineContext = Dispatchers.Main,
                           private val asyncContext: CoroutineContext = Dispatchers.IO) : CoroutineScope {

    private var job : Job = Job()

    /**
     * Every launch is a child of job and runs on uiContext unless it switches context.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    /**
     * Requests a verification code for the new email address
     */
    fun getYourCode(newEmail : String) = launch {
        // Show our loading bar on the view
        view.onLoading()
        // Execute our change email api call asynchronously
        val changeEmailResult = changeEmailAsync(newEmail)
        // Catch our callback on the UI thread
        onGetYourCodeCompletion(changeEmailResult)
    }
    /**
     * Loading always ends first. A result that is neither Success nor Error only ends loading.
     */
    suspend fun onGetYourCodeCompletion(changeEmailResult: GFCResult<GFCInitiateAuthResponse, GFCHTTPError>) {
        withContext(uiContext) {
            // Stop showing our loading view
            view.onEndLoading()
            if (changeEmailResult is GFCResult.Success)
                view.onCodeSentSuccess()
            else if (changeEmailResult is GFCResult.Error)
                view.onCodeSentError(changeEmailResult.error)
        }
    }

    /**
     * The network call runs on asyncContext, which is Dispatchers.IO unless another context is
     * passed in.
     */
    suspend fun changeEmailAsync(newEmail: String): GFCResult<GFCInitiateAuthResponse, GFCHTTPError> =
        withContext(asyncContext) {
            // Call the change email endpoint
            GFCAPIClient.changeEmail(newEmail)
        }
}
