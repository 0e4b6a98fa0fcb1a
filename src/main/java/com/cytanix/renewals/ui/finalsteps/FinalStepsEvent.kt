/*
 * Outcomes of accepting a renewal: not started, in progress, accepted or failed.
 */
package com.cytanix.renewals.ui.finalsteps

sealed class FinalStepsEvent {
    object RenewalAccepted : FinalStepsEvent()

    object Loading : FinalStepsEvent()

    object Undefined : FinalStepsEvent()

    object Error : FinalStepsEvent()
}
