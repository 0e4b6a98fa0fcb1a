/*
 * Builds the navigation directions leaving the symptoms screen: one reopens the same screen with a
 * new symptoms array, the other goes to the extra-information screen. Each pairs a resource action
 * ID with an arguments bundle under "smartsymptoms", the key SmartSymtomsFragmentArgs reads.
 */
package com.cytanix.smartsymptoms.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import com.cytanix.smartsymptoms.R

class SmartSymtomsFragmentDirections private constructor() {
    companion object {
        fun actionSmartSymtomFragmentSelf(smartsymptoms: Array<GFSmartSymptom>?): NavDirections =
            ActionSmartSymtomFragmentSelf(smartsymptoms)

        /**
         * Unlike the self action, this one requires a non-null array.
         */
        fun actionSmartSymtomFragmentToSmartSymptomExtraInformationFragment(smartsymptoms:
                Array<GFSmartSymptom>): NavDirections =
            ActionSmartSymtomFragmentToSmartSymptomExtraInformationFragment(smartsymptoms)
    }

    private data class ActionSmartSymtomFragmentSelf(
        val smartsymptoms: Array<GFSmartSymptom>?
    ) : NavDirections {
        override val actionId: Int = R.id.action_smartSymtomFragment_self

        override val arguments: Bundle
          get() {
            val result = Bundle()
            result.putParcelableArray("smartsymptoms", this.smartsymptoms)
            return result
        }
    }

    private data class ActionSmartSymtomFragmentToSmartSymptomExtraInformationFragment(
        val smartsymptoms: Array<GFSmartSymptom>
    ) : NavDirections {
        override val actionId: Int = R.id.action_smartSymtomFragment_to_smartSymptomExtraInformationFragment

        override val arguments: Bundle
          get() {
            val result = Bundle()
            result.putParcelableArray("smartsymptoms", this.smartsymptoms)
            return result
        }
    }
}
