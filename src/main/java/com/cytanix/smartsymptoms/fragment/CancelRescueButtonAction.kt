/*
 * Whatever the button index, closes the fragment's analytics dialog if one is shown, then runs its
 * cancel-rescue action.
 */
package com.cytanix.smartsymptoms.fragment

class CancelRescueButtonAction(private val fragment: SmartSymtomsFragment) : (Int) -> Unit {
    override fun invoke(buttonIndex: Int) {
        fragment.mGFAnalyticsDialog?.closeDialog()
        fragment.cancelRescueAction.invoke()
    }
}
