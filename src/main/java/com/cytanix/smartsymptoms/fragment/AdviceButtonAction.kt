/*
 * Adapts an index-taking button callback to ConfigureContinueButton1.buttonAction, passing on the
 * held fragment, advice and shared symptoms reference, but not the button index.
 */
package com.cytanix.smartsymptoms.fragment

import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFAdvice
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.GFSmartSymptom
import kotlin.jvm.internal.Ref

class AdviceButtonAction(private val fragment: SmartSymtomsFragment, private val advice: GFAdvice, private val symptoms: Ref.ObjectRef<Array<GFSmartSymptom>>) : (Int) -> Unit {
    override fun invoke(buttonIndex: Int) {
        ConfigureContinueButton1.buttonAction(fragment, advice, symptoms)
    }
}
