/*
 * Runs a verification-code screen's actions: each public method shows loading on the view, makes
 * one GFCAPIClient call on asyncContext, then returns to uiContext to end loading and report
 * success or error to the view. All launches use this presenter as the scope, combining uiContext
 * with one shared Job. Sign-up confirmation and attribute verification each have their own result
 * handler, while both resend paths share one generic handler. Both contexts can be injected and
 * default to Main and IO.
 */
package com.cytanix.account.verificationcode

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.confirm_signup.confirmSignUp
import com.cytanix.gfcognito.endpoints.get_user_attribute_verification_code.getUserAttributeVerificationCode
import com.cytanix.gfcognito.endpoints.resend_confirmation_code.resendConfirmationCode
import com.cytanix.gfcognito.endpoints.verify_user_attribute.verifyUserAttributes
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountVerificationCodeEntryPresenter(private val mView: IAccountVerificationCodeEntryView, private val uiContext: CoroutineContext = Dispatchers.Main, private val asyncContext: CoroutineContext = Dispatchers.IO) : CoroutineScope {
    /**
     * This is a getter, so the job field is read each time a coroutine launches. Launched
     * coroutines start on uiContext, so onLoading runs there.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job
    /**
     * Parent of every coroutine the public methods launch, so cancelling it would stop all pending
     * calls together.
     */
    private var job = Job()

    fun confirmSignUp(
        newEmail: String,
        code: String
    ) = launch() {
        mView.onLoading()
        // Suspends while the network call runs on asyncContext, then resumes here before the
        // completion handler runs.
        val result = confirmSignUpAsync(newEmail, code)
        onAccountConfirmedResultCompletion(result)
    }

    fun resendConfirmationCode(
        email : String
    ) = launch() {
        mView.onLoading()
        val result = resendConfirmationCodeAsync(email)
        onResendCodeResultCompletion(result)
    }

    fun sendVerifyUserAttributeCode(
        code: String
    ) = launch() {
        mView.onLoading()
        val result = verifyUserAttributeAsync(code)
        onVerifyUserAttributeResultCompletion(result)
    }

    fun resendUpdatedUserAttributeConfirmationCode(
        email : String
    ) = launch() {
        mView.onLoading()
        val result = resendUserAttributeVerificationCodeAsync()
        onResendCodeResultCompletion(result)
    }

    /**
     * Ending the loading state before the branch clears it on both success and failure.
     */
    private suspend fun onAccountConfirmedResultCompletion(result: GFCResult<Unit, GFCHTTPError>) = withContext(uiContext) {
        mView.onEndLoading()
        when(result){
            is GFCResult.Success -> {
                mView.onAccountVerified()
            }
            is GFCResult.Error -> {
                // A failed sign-up confirmation is reported through onSendCodeError, not
                // onResendCodeError.
                mView.onSendCodeError(result.error)
            }
        }
    }

    private suspend fun onVerifyUserAttributeResultCompletion(result: GFCResult<Unit, GFCHTTPError>) = withContext(uiContext) {
        mView.onEndLoading()
        when(result){
            is GFCResult.Success -> {
                mView.onAttributeVerified()
            }
            is GFCResult.Error -> {
                mView.onSendCodeError(result.error)
            }
        }
    }

    /**
     * Generic in T so either resend call's result type fits. Only Success versus Error matters
     * here, and the payload is never read.
     */
    private suspend fun <T> onResendCodeResultCompletion(resendCodeConfirmationResult : GFCResult<T, GFCHTTPError>) = withContext(uiContext) {
        mView.onEndLoading()
        when (resendCodeConfirmationResult) {
            is GFCResult.Success -> {
                mView.onResendCodeSuccess()
            }
            is GFCResult.Error -> {
                mView.onResendCodeError(resendCodeConfirmationResult.error)
            }
        }
    }

    private suspend fun resendConfirmationCodeAsync(email: String) = withContext(asyncContext) {
        // The email is passed as the username argument.
        GFCAPIClient.resendConfirmationCode(username = email)
    }

    private suspend fun resendUserAttributeVerificationCodeAsync() = withContext(asyncContext) {
        GFCAPIClient.getUserAttributeVerificationCode()
    }

    private suspend fun confirmSignUpAsync(newEmail: String, code : String) = withContext(asyncContext) {
        GFCAPIClient.confirmSignUp(newEmail, confirmationCode = code)
    }

    private suspend fun verifyUserAttributeAsync(code: String) = withContext(asyncContext) {
        GFCAPIClient.verifyUserAttributes(code)
    }

}
