/*
 * Submits a direct-customer add-policy request and turns its result into calls on the view.
 * addDirectPolicy launches on uiContext and shows loading. The API call then runs on asyncContext,
 * and control returns to uiContext to show success or map each error type to a screen or popup.
 * Every launch uses the single job held by the presenter.
 */
package com.garsaria.greenflag.features.mycover.fragments.addpolicy.addpolicydirectform

import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFCommonError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.gfcustomersdk.api.error.GFPolicyError
import com.cytanix.gfcustomersdk.api.policy.apiclient.addPolicy
import com.cytanix.gfcustomersdk.api.policy.model.addpolicy.GFAddPolicyDirectCustomerRequest
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Contexts default to Main and IO, and callers may pass others, such as a test dispatcher.
 */
class AddDirectPolicyPresenter(private val mView: IAddDirectPolicyFormView,
                               private val uiContext: CoroutineContext = Dispatchers.Main,
                               private val asyncContext: CoroutineContext = Dispatchers.IO) : CoroutineScope{

    /**
     * The getter runs on every access, so each launch joins the uiContext dispatcher with the job
     * the field holds at that moment.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    private var job: Job = Job()

    /**
     * Returns the launched Job; view calls and the request run in order inside the one coroutine.
     */
    fun addDirectPolicy(request: GFAddPolicyDirectCustomerRequest) = launch {
        mView.onLoading()
        // Both null and empty count as not added by id, so an employeeId of "" leads to the
        // vehicle registration error on NOT_FOUND.
        val policyAddedViaId = !request.employeeId.isNullOrEmpty()
        val response = addDirectPolicyAsync(request)
        onAddPolicyCompletion(response,policyAddedViaId)
    }

    private suspend fun onAddPolicyCompletion(result: GFApiResult<Boolean>, policyAddedViaId: Boolean) {
        // Keeps view calls on uiContext whatever context the caller resumes in.
        withContext(uiContext) {
            // A result that is neither Success nor Error makes no view call.
            when(result) {
                is GFApiResult.Success -> {
                    mView.onEndLoading(true)
                    mView.showPolicyAddedScreen()
                }

                is GFApiResult.Error -> {
                    handleAddPolicyError(result.error,policyAddedViaId)
                }

                else -> {}
            }
        }
    }

    internal fun handleAddPolicyError(error: GFAPIError, policyAddedViaId: Boolean) {
        when(error) {
            is GFNetworkError -> {
                mView.onEndLoading(true)
                // Every network error is reported as NO_NETWORK, whichever value arrived.
                mView.showAddPolicyCommonFailureScreen(GFNetworkError.NO_NETWORK)
            }

            is GFPolicyError -> {
                when(error) {
                    GFPolicyError.CONFLICT -> {
                        // CONFLICT is the only branch that passes false to onEndLoading, and it
                        // shows a popup rather than a screen.
                        mView.onEndLoading(false)
                        mView.showPolicyConflictPopup(error)
                    }

                    GFPolicyError.NOT_FOUND -> {
                        mView.onEndLoading(true)
                        if(policyAddedViaId) {
                            mView.showPolicyIdErrorScreen()
                        } else {
                            mView.showVehicleRegistrationErrorScreen()
                        }
                    }

                    else -> {
                        mView.onEndLoading(true)
                        mView.showAddPolicyCommonFailureScreen(error)
                    }
                }
            }

            is GFCommonError -> {
                mView.onEndLoading(true)
                mView.showAddPolicyCommonFailureScreen(error)
            }

        }
    }

    private suspend fun addDirectPolicyAsync(policyRequest: GFAddPolicyDirectCustomerRequest)
            : GFApiResult<Boolean>
    {
        // Runs the API call on asyncContext, IO by default, so the request stays off uiContext.
        return withContext(asyncContext) {
            GFApiClient.addPolicy(policyRequest)
        }
    }

}
