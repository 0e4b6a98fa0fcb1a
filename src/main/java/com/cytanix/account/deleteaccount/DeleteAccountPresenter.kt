/*
 * Runs the delete request off the main thread and reports each stage to an IDeleteAccountView.
 * deleteAccount launches on uiContext plus its own Job and shows loading. It then runs
 * GFCAPIClient.deleteAccount on asyncContext and, back on uiContext, ends loading and reports
 * success or the error.
 */
package com.cytanix.account.deleteaccount

import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.deleteaccount.deleteAccount
import com.cytanix.gfcognito.error.GFCHTTPError
import com.cytanix.gfcognito.util.GFCEmptyBody
import com.cytanix.gfcognito.util.GFCResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DeleteAccountPresenter(
    val view: IDeleteAccountView,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val asyncContext: CoroutineContext = Dispatchers.IO
) : CoroutineScope {
    /**
     * Each coroutine launched by deleteAccount is a child of this job.
     */
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    fun deleteAccount(): Job = launch {
        view.onLoading()

        val result = deleteAccountAsync()

        onDeleteAccountCompletion(result)
    }

    /**
     * onEndLoading always runs before the success or error callback, so the loading dialog is gone
     * before any popup or logout.
     */
    suspend fun onDeleteAccountCompletion(result: GFCResult<GFCEmptyBody, GFCHTTPError>) {
        withContext(uiContext) {
            view.onEndLoading()

            when (result) {
                is GFCResult.Success -> {
                    view.onAccountDeleted()
                }
                is GFCResult.Error -> {
                    view.onError(result.error)
                }
            }
        }
    }

    private suspend fun deleteAccountAsync(): GFCResult<GFCEmptyBody, GFCHTTPError> =
        withContext(asyncContext) {
            GFCAPIClient.deleteAccount()
        }
}
