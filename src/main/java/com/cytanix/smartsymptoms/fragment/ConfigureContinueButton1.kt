package com.cytanix.smartsymptoms.fragment

import androidx.navigation.fragment.findNavController
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFAdvice
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import kotlin.jvm.internal.Ref

/**
 * Continue on an advice popup: closes it and moves on to the extra information with the symptoms
 * answered so far. An advice node ends its branch of the tree, so nothing is left to ask.
 */
object ConfigureContinueButton1 {
    fun buttonAction(fragment: SmartSymtomsFragment, advice: GFAdvice, symptoms: Ref.ObjectRef<Array<GFSmartSymptom>>) {
        fragment.mGFAnalyticsDialog?.closeDialog()
        fragment.findNavController().navigate(
            SmartSymtomsFragmentDirections.actionSmartSymtomFragmentToSmartSymptomExtraInformationFragment(symptoms.element)
        )
    }
}
