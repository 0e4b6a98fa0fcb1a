/*
 * Drives a password-reset screen: it requests a verification code, confirms a new password with
 * that code, and then signs in with the new password. Each public entry point launches a
 * coroutine, tells the view it is loading, runs the API call on the async context, and returns to
 * the UI context to end loading and report the outcome. Confirmation chains straight into sign-in,
 * so the view gets one end-of-loading call, either after sign-in or after a failed confirmation.
 * Every coroutine shares one parent job through the coroutine context.
 */
package com.cytanix.account.resetaccount

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.confirm_forgot_password.confirmForgotPassword
import com.cytanix.gfcognito.endpoints.forgot_password.forgotPassword
import com.cytanix.gfcognito.endpoints.forgot_password.model.GFCForgotPasswordResponse
import com.cytanix.gfcognito.endpoints.initiate_auth.model.GFCInitiateAuthResponse
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both contexts can be passed in, so callers such as tests can run everything on one dispatcher
 * instead of Main and IO.
 */
class ResetPasswordPresenter(
    internal val mView: IResetPasswordView,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val asyncContext: CoroutineContext = Dispatchers.IO
) : CoroutineScope {

    /**
     * Parent of every coroutine launched by this presenter, joined to uiContext in
     * coroutineContext.
     */
    private var job: Job = Job()

    /**
     * Returns the launched Job; the view's loading callback runs on uiContext because launch uses
     * this scope's context.
     */
    fun confirmForgotPassword(email: String, newPassword: String, verificationCode: String) = launch {
        mView.onLoading()
        val confirmForgotPasswordResult: GFCResult<Unit, GFCHTTPError> = confirmForgotPasswordAsync(
            email = email,
            newPassword = newPassword,
            verificationCode = verificationCode
        )

        onConfirmForgotPasswordResultCompletion(email = email, newPassword = newPassword, confirmForgotPasswordResult = confirmForgotPasswordResult)
    }

    /**
     * On a successful password confirmation the user is signed in with the new password.
     * */
    private suspend fun onConfirmForgotPasswordResultCompletion(
        email: String,
        newPassword: String,
        confirmForgotPasswordResult: GFCResult<Unit, GFCHTTPError>
    ) {
        withContext(uiContext) {
            when (confirmForgotPasswordResult) {
                is GFCResult.Success -> {
                    // Runs inside the UI-context block, but signInUserAsync moves the network call
                    // to asyncContext; loading stays shown until onSignInResultCompletion ends it.
                    val signInUserResult = signInUserAsync(email, newPassword)
                    onSignInResultCompletion(signInUserResult)
                }
                is GFCResult.Error -> {
                    // Sign-in is skipped on this path, so loading must end here or the indicator
                    // would stay visible.
                    mView.onEndLoading()
                    mView.onUpdatePasswordError(confirmForgotPasswordResult.error)
                }
            }
        }
    }

    private suspend fun onSignInResultCompletion(signInUserResult: GFCResult<GFCInitiateAuthResponse, GFCHTTPError>) {
        withContext(uiContext) {
            // Loading ends before either outcome, so the view is never left loading after sign-in.
            mView.onEndLoading()
            when (signInUserResult) {
                is GFCResult.Success -> mView.passwordUpdatedSuccessfully()
                is GFCResult.Error ->  mView.onLoginError(signInUserResult.error)
            }
        }
    }

    /**
     * Same pattern as confirmation, but with one API call and no follow-up step.
     */
    fun sendForgotPasswordCode(email: String) = launch {
        mView.onLoading()
        val forgotPasswordResult = forgotPasswordAsync(email)
        onForgotPasswordCompletion(forgotPasswordResult)
    }

    private suspend fun onForgotPasswordCompletion(forgotPasswordResult: GFCResult<GFCForgotPasswordResponse, GFCHTTPError>) {
        withContext(uiContext) {
            mView.onEndLoading()
            when (forgotPasswordResult) {
                is GFCResult.Success -> mView.onResendCodeSentSuccess()
                is GFCResult.Error -> mView.onResendCodeSentError(forgotPasswordResult.error)
            }
        }
    }

    private suspend fun confirmForgotPasswordAsync(
        email: String,
        newPassword: String,
        verificationCode: String
    ): GFCResult<Unit, GFCHTTPError> {
        return withContext(asyncContext) {
            // The email is sent as the username.
            GFCAPIClient.confirmForgotPassword(
                username = email,
                code = verificationCode,
                newPassword = newPassword
            )
        }
    }

    private suspend fun signInUserAsync(email: String, password: String): GFCResult<GFCInitiateAuthResponse, GFCHTTPError> {
        return withContext(asyncContext) {
            GFCAPIClient.signIn(email, password)
        }
    }

    private suspend fun forgotPasswordAsync(email: String): GFCResult<GFCForgotPasswordResponse, GFCHTTPError> {
        return withContext(asyncContext) {
            GFCAPIClient.forgotPassword(email)
        }
    }

    /**
     * Combining uiContext with job makes launch start on the UI dispatcher and parents each
     * coroutine to job.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job
}
