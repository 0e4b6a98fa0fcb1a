/*
 * Runs sign-up for an email and password and reports the outcome to an ICreateAccountView.
 * createAccount shows loading and then launches a coroutine on the main dispatcher that awaits the
 * sign-up result and ends loading. It then records a custom analytics event with the status and
 * response, and finally calls onSuccess or onError. Because the launch uses GlobalScope, the
 * coroutine is not tied to the view's lifetime.
 */
package com.cytanix.account.createaccount

import com.garsaria.greenflag.common.analytics.newrelic.GFNewRelicEvent
import com.garsaria.greenflag.common.analytics.newrelic.GFNewRelicEventName
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.signup.signUp
import com.cytanix.gfcognito.endpoints.signup.model.GFCSignUpResponse
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCResult
import com.newrelic.agent.android.NewRelic
import com.newrelic.com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateAccountPresenter(private val view: ICreateAccountView) {

    fun createAccount(email: String, password: String) {
        view.onLoading()
        GlobalScope.launch(Dispatchers.Main) {
            val createUserResponse: GFCResult<GFCSignUpResponse, GFCHTTPError> = GFCAPIClient.signUp(email, password)
            // Loading ends before the result is examined, so the view leaves the loading state
            // whether sign-up succeeded or failed.
            view.onEndLoading()
            when (createUserResponse) {
                is GFCResult.Success -> {
                    // The success value is serialized to a JSON string with Gson, while the error
                    // branch records errorResponse as it is.
                    val createUserResponseEventAttributes: HashMap<String, Any?> = hashMapOf(
                        "status" to "success",
                        "response" to Gson().toJson(createUserResponse.value)
                    )
                    NewRelic.recordCustomEvent(GFNewRelicEvent.MobileCustomEvent.name, GFNewRelicEventName.CreateUserResponse.name, createUserResponseEventAttributes)
                    view.onSuccess(createUserResponse.value)
                }
                is GFCResult.Error -> {
                    val createUserResponseEventAttributes: HashMap<String, Any?> = hashMapOf(
                        "status" to "error",
                        "response" to createUserResponse.errorResponse
                    )
                    NewRelic.recordCustomEvent(GFNewRelicEvent.MobileCustomEvent.name, GFNewRelicEventName.CreateUserResponse.name, createUserResponseEventAttributes)
                    view.onError(createUserResponse.error)
                }
            }
        }
    }

}
