/*
 * Presenter that loads metadata, smart symptoms and customer policies and then either opens the
 * rescue question journey or ends the loading state. Coroutines start on uiContext under one
 * shared Job, and each fetch switches to asyncContext. The three fetches run one after another,
 * and their results go together to onCompletion, which chooses the success or error path. Fragment
 * visibility is checked before loading and again after fetching, so results that come back after
 * the screen is gone never navigate.
 */
package com.garsaria.greenflag.rescueme.rescue.presenter

import androidx.fragment.app.Fragment
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.view.IRescueMeNavigationView
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.getMetadata
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.getSmartSymptoms
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.gfcustomersdk.util.GFInternetConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RescueMeQuestionPresenter(
    val fragment: Fragment,
    val iNavigation: IRescueMeNavigationView,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val asyncContext: CoroutineContext = Dispatchers.IO
) : CoroutineScope {

    /**
     * Parent of every coroutine launched from this presenter; cancelling it cancels them all.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    fun configureBookRescueJourney() {
        if (!GFInternetConnection.isNetworkAvailable()) {
            // Returns before any loading indicator is shown, so no onEndLoad call is needed on
            // this path.
            return iNavigation.onInternetFailure()
        }

        if (!fragment.isVisible) {
            return
        }

        // With no attached activity there is no context for getString, so nothing is fetched.
        fragment.activity?.apply {
            fetchGreenflagAppMetadataAndCustomerPolicy(getString(R.string.loginPublishMsg))
        }
    }

    // Loads metadata, smart symptoms and policies one after another, then hands the results on.
    fun fetchGreenflagAppMetadataAndCustomerPolicy(loadingMsg: String) = launch {
        iNavigation.onStartLoad(loadingMsg, false)
        val metadataDeferred = fetchMetadata()
        val smartSymptomsDeferred = fetchSmartSymptoms()
        val customerPolicyDeferred = fetchCustomerPolicies()
        onCompletion(metadataDeferred, smartSymptomsDeferred, customerPolicyDeferred)
    }

    /**
     * Runs the blocking client call on asyncContext and resumes in the caller's context with the
     * result.
     */
    suspend fun fetchMetadata(): GFApiResult<GFMetadata> = withContext(asyncContext) {
        GFApiClient.getMetadata()
    }

    suspend fun fetchSmartSymptoms(): GFApiResult<GFSmartSymptom> = withContext(asyncContext) {
        GFApiClient.getSmartSymptoms(false)
    }

    suspend fun fetchCustomerPolicies(): GFApiResult<GFCustomerPolicy> = withContext(asyncContext) {
        GFApiClient.getPolicies(false)
    }

    suspend fun onCompletion(metadataResult: GFApiResult<GFMetadata>,
                             smartSymptomsResult: GFApiResult<GFSmartSymptom>,
                             customerPolicyResult: GFApiResult<GFCustomerPolicy>) {
        withContext(uiContext) {
            // The fragment may have been hidden during the fetches, so the loader is closed
            // without navigating.
            if (!fragment.isVisible) {
                return@withContext iNavigation.onEndLoad()
            }

            // Fresh and cached data are both accepted; Error or any other variant ends the load
            // and stops before policies are checked.
            val metadata = if (metadataResult is GFApiResult.Success) {
                metadataResult.data
            } else (metadataResult as? GFApiResult.CacheSuccess)?.data ?: return@withContext handleError()
            val smartSymptom = if (smartSymptomsResult is GFApiResult.Success) {
                smartSymptomsResult.data
            } else (smartSymptomsResult as? GFApiResult.CacheSuccess)?.data ?: return@withContext handleError()

            // Only a fresh Success policy navigates; Error ends the load, and any other variant
            // falls through and leaves the loader as it is.
            when(customerPolicyResult) {
                is GFApiResult.Success -> handleSuccess(customerPolicyResult.data, metadata, smartSymptom)
                is GFApiResult.Error -> handleError()
                else -> {}
            }
        }
    }

    suspend fun handleSuccess(customerPolicy: GFCustomerPolicy, metadata: GFMetadata, smartSymptoms: GFSmartSymptom) {
        // Switching to uiContext keeps navigation on the UI thread even when the caller is on
        // another context.
        withContext(uiContext) {
            iNavigation.gotoRescueMeQuestionJourney(fragment, customerPolicy, metadata, smartSymptoms)
        }
    }

    suspend fun handleError() {
        withContext(uiContext) {
            iNavigation.onEndLoad()
        }
    }
}
