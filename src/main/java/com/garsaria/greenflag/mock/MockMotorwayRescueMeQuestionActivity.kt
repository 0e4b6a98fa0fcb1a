/*
 * Variant of the mock rescue question screen that marks the journey as a motorway one. Its intent
 * builder packs the same three parcelable extras and the false rescue-me flag as the parent's
 * builder. It targets this subclass, so the launched screen carries the overridden flag.
 */
package com.garsaria.greenflag.mock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy

class MockMotorwayRescueMeQuestionActivity: MockRescueMeQuestionActivity() {


    companion object {
        fun mockIntent(context: Context, metadata: GFMetadata, smartSymptoms: GFSmartSymptom, customerPolicy: GFCustomerPolicy): Intent {
            return Intent(context, MockMotorwayRescueMeQuestionActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelable("CUSTOMER_POLICY_KEY", customerPolicy)
                    putParcelable("META_DATA_KEY", metadata)
                    putParcelable("SMART_SYMPTOMS_KEY", smartSymptoms)
                    putBoolean("GF_RESCUE_ME_JOURNEY", false)
                })
            }
        }
    }

    /**
     * Overrides the inherited open property so that every instance of this screen reports a
     * motorway journey.
     */
    override var isMotorwayJourney = true
}
