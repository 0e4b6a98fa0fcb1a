/*
 * Test double of the rescue question screen that runs the parent's setup, then swaps in its own
 * login handler and rescue request manager. mockIntent packs the policy, metadata and
 * smart-symptom parcelables plus a false journey flag, and onCreate reads the policy back under
 * the same key.
 */
package com.garsaria.greenflag.mock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.fullstory.FS
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.rescue.GFRescueRequestManager

open class MockRescueMeQuestionActivity : RescueMeQuestionActivity() {
    companion object {
        fun mockIntent(context: Context, metadata: GFMetadata, smartSymptoms: GFSmartSymptom, customerPolicy: GFCustomerPolicy): Intent {
            return Intent(context, MockRescueMeQuestionActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelable("CUSTOMER_POLICY_KEY", customerPolicy)
                    putParcelable("META_DATA_KEY", metadata)
                    putParcelable("SMART_SYMPTOMS_KEY", smartSymptoms)
                    putBoolean("GF_RESCUE_ME_JOURNEY", false)
                })
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set after super.onCreate, so this log-only handler replaces any handler assigned during
        // the parent's setup.
        GFCAPIClient.authSession.requiresLoginHandler = {
            FS.log_v("LOGOUT", "TRIGGERED")
        }

        // Falls back to a policy with an empty list when the extra is missing, so a manager is
        // still built.
        val customerPolicy = intent.extras?.getParcelable<GFCustomerPolicy>("CUSTOMER_POLICY_KEY") ?: GFCustomerPolicy(listOf())

        // Assigned after super.onCreate, replacing any manager the parent created there.
        rescueRequestManager = GFRescueRequestManager(customerPolicy)
    }
}
