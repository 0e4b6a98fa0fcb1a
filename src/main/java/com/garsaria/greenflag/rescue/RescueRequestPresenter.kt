package com.garsaria.greenflag.rescue

import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.rescue.apiclient.rescueRequest
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFRescueRequest
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RescueRequestPresenter (val mActivity : RescueMeQuestionActivity){

    // Send the request.
    fun rescueRequest(rescueRequest: GFRescueRequest) {
        // Start the activity loading indicator.
        mActivity.onStartLoad()

        // Launched on the main thread so the activity callbacks run on the UI thread. GlobalScope
        // does not stop it when the activity goes away, so it only holds the activity weakly.
        val activityRef = WeakReference(mActivity)
        GlobalScope.launch(Dispatchers.Main){

            // Suspends until the API answers. onEndLoad then runs after either outcome, matching
            // the onStartLoad call above.
            val result = GFApiClient.rescueRequest(rescueRequest)

            // The screen may have gone while waiting.
            val activity = activityRef.get()
            if (activity == null || activity.isDestroyed) return@launch

            // Handle the result.
            when (result) {
                is GFApiResult.Success -> activity.onSuccessfullRequest(result.data)
                is GFApiResult.Error -> activity.onRescueRequestFailed(result.error)
                else -> {}
            }

            // End loading indicator.
            activity.onEndLoad()
        }
    }

}
