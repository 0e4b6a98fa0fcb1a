/*
 * Screen states for the final steps; Loaded holds the automatic-renewal options as pairs.
 */
package com.cytanix.renewals.ui.finalsteps

sealed class FinalStepsState {
    object Undefined : FinalStepsState()

    object Loading : FinalStepsState()

    data class Loaded(val automaticRenewalOptions: List<Pair<Int, Boolean>>) : FinalStepsState()
}
