package com.garsaria.greenflag.rescue

import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.rescue.apiclient.rescueRequest
import com.cytanix.gfcustomersdk.api.rescue.model.rescuerequest.GFRescueRequest
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RescueRequestPresenter (val mActivity : RescueMeQuestionActivity){

    // Send the request.
    fun rescueRequest(rescueRequest: GFRescueRequest) {
        // Start the activity loading indicator.
        mActivity.onStartLoad()

        // Launched on the main thread so the activity callbacks run on the UI thread. GlobalScope
        // does not stop it when the activity goes away.
        GlobalScope.launch(Dispatchers.Main){

            // Suspends until the API answers. onEndLoad then runs after either outcome, matching
            // the onStartLoad call above.
            val result = GFApiClient.rescueRequest(rescueRequest)

            // Handle the result.
            when (result) {
                is GFApiResult.Success -> mActivity.onSuccessfullRequest(result.data)
                is GFApiResult.Error -> mActivity.onRescueRequestFailed(result.error)
                else -> {}
            }

            // End loading indicator.
            mActivity.onEndLoad()
        }
    }

}
