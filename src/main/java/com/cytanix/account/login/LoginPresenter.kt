/*
 * Runs the login screen's sign-in and forgot-password requests. Each public call launches a
 * coroutine on the UI context, shows loading on the login view, and runs the request through
 * GFCAPIClient on the async context. It then switches back to the UI context to end loading and
 * report success or failure to the views. A successful sign-in may also save the credentials
 * through the authentication manager. Every coroutine is a child of one shared Job.
 */
package com.cytanix.account.login

import com.garsaria.greenflag.common.analytics.newrelic.GFNewRelicEvent
import com.garsaria.greenflag.common.analytics.newrelic.GFNewRelicEventName
import com.cytanix.account.forgotpassword.IForgotPasswordView
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.forgot_password.forgotPassword
import com.cytanix.gfcognito.endpoints.forgot_password.model.GFCForgotPasswordResponse
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthResponse
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult
import com.cytanix.gflocalauthentication.manager.IAuthenticationManager
import com.cytanix.gflocalauthentication.securecredentials.GFSecureLocalCredentials
import com.newrelic.agent.android.NewRelic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class LoginPresenter(private val loginView: ILoginView,
                     private val forgotPasswordView: IForgotPasswordView? = null,
                     var mAuthenticationManager: IAuthenticationManager,
                     private val uiContext: CoroutineContext = Dispatchers.Main,
                     private val asyncContext: CoroutineContext = Dispatchers.IO): CoroutineScope {

    /**
     * Parent of every coroutine this presenter launches, because coroutineContext adds it to
     * uiContext.
     */
    private var job: Job = Job()

    /**
     * Launched blocks start on uiContext, so the onLoading calls run on the UI dispatcher before
     * any network work.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    /**
     * Returns the launched Job so the caller can join or cancel it; loading ends inside the
     * completion handler, not here.
     */
    fun loginUser(email: String, password: String): Job {
        return launch {
            loginView.onLoading()
            onSignInResultCompletion(email, password, signInUserAsync(email, password))
        }
    }

    fun sendForgotPasswordCode(email: String): Job {
        return launch {
            loginView.onLoading()
            onForgotPasswordCompletion(forgotPasswordAsync(email))
        }
    }

    /**
     * Credentials are stored before onSignInSuccess, so the save is finished by the time the view
     * reacts to success.
     */
    private suspend fun onSignInResultCompletion(email: String, password: String, signInResult: GFCResult<GFCInitiateAuthResponse, GFCHTTPError>) = withContext(uiContext) {
        loginView.onEndLoading()
        when (signInResult) {
            is GFCResult.Success -> {
                storeSecureLoggedInCredentials(email, password)
                loginView.onSignInSuccess()
            }
            is GFCResult.Error -> {
                loginView.onSignInFailure(signInResult.error)
            }
        }
    }

    private fun storeSecureLoggedInCredentials(email: String, password: String) {
        // Credentials are saved only when biometrics are enrolled or a keyguard is enabled;
        // otherwise nothing is stored, but sign-in still counts as a success.
        if (mAuthenticationManager.isBiometricsEnrolled() || mAuthenticationManager.isKeyguardEnabled()) {
            val credentials = GFSecureLocalCredentials(email, password)
            mAuthenticationManager.mLocalAuthorization.saveSecureCredentials(credentials, false)
        }
    }

    /**
     * Moves the client call onto asyncContext, which is Dispatchers.IO by default, so the request
     * does not run on the UI thread.
     */
    private suspend fun signInUserAsync(email: String, password: String): GFCResult<GFCInitiateAuthResponse,GFCHTTPError> {
        return withContext(asyncContext){
            GFCAPIClient.signIn(email, password)
        }
    }

    /**
     * Ends loading on both views; when forgotPasswordView is null, the result is only recorded as
     * an analytics event.
     */
    private suspend fun onForgotPasswordCompletion(forgotPasswordResult: GFCResult<GFCForgotPasswordResponse, GFCHTTPError>) = withContext(uiContext) {
        loginView.onEndLoading()
        forgotPasswordView?.onEndLoading()
        when(forgotPasswordResult){
            is GFCResult.Success -> {
                NewRelic.recordCustomEvent(GFNewRelicEvent.MobileCustomEvent.name, GFNewRelicEventName.ForgotPasswordResponse.name, hashMapOf(
                    "status" to "success"
                ))
                forgotPasswordView?.onCodeSentSuccess()
            }
            is GFCResult.Error -> {
                // The error event adds the raw errorResponse to the status attribute that the
                // success event also records.
                NewRelic.recordCustomEvent(GFNewRelicEvent.MobileCustomEvent.name, GFNewRelicEventName.ForgotPasswordResponse.name, hashMapOf(
                    "status" to "error",
                    "response" to forgotPasswordResult.errorResponse
                ))
                forgotPasswordView?.onCodeSentError(forgotPasswordResult.error)
            }
        }
    }

    private suspend fun forgotPasswordAsync(email: String): GFCResult<GFCForgotPasswordResponse, GFCHTTPError> {
        return withContext(asyncContext) {
            GFCAPIClient.forgotPassword(email)
        }
    }
}
