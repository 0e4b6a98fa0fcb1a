/*
 * Fetches app metadata and then smart symptoms off the UI context, then runs the onMetadataLoad
 * callback on the UI context. The contexts default to Main and IO and can be swapped through the
 * constructor.
 */
package com.garsaria.greenflag.features.splash.presenter

import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.getMetadata
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.getSmartSymptoms
import com.cytanix.gfcustomersdk.api.result.GFApiResult

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashScreenPresenter(
        val onMetadataLoad: () -> Unit,
        private val uiContext: CoroutineContext = Dispatchers.Main,
        private val asyncContext: CoroutineContext = Dispatchers.IO) : CoroutineScope {

    /**
     * This is a getter, so job is read on each access after construction, and cancelling job also
     * cancels coroutines started through this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    private var job: Job = Job()

    fun setupGreenflagAppMetadata(): Job {
        // The steps run one after another, so onCompletion runs only after both fetches have
        // returned, whatever results they hold. The returned Job lets the caller wait for it or
        // cancel it.
        return launch {
            fetchMetadata()
            fetchSmartSymptoms()
            onCompletion()
        }
    }

    suspend fun fetchMetadata(): GFApiResult<GFMetadata> {
        return withContext(asyncContext) {
            GFApiClient.getMetadata()
        }
    }
    suspend fun fetchSmartSymptoms(): GFApiResult<GFSmartSymptom> {
        return withContext(asyncContext) {
            GFApiClient.getSmartSymptoms(false)
        }
    }

    /**
     * The switch to uiContext keeps the callback on the UI context even when this is called from
     * another context.
     */
    suspend fun onCompletion() {
        withContext(uiContext) {
            onMetadataLoad()
        }
    }
}
