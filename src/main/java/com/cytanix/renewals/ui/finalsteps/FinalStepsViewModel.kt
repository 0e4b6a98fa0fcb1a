/*
 * Accepts the policy's renewal after the user picks an automatic-renewal option. state holds the
 * fixed option list and event holds the progress of the request. acceptRenewal moves event from
 * Undefined to Loading, loads the renewal for the policy, then sends the acceptance and ends in
 * RenewalAccepted or Error. Only Undefined lets a call through, so any later call is ignored.
 */
package com.cytanix.renewals.ui.finalsteps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.renewals.R
import com.cytanix.renewals.data.CoverDetailsMapper
import com.cytanix.renewals.data.RenewalsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FinalStepsViewModel(
    private val repository: RenewalsRepository,
    private val policyId: String?,
    stateFlowDefault: FinalStepsEvent = FinalStepsEvent.Undefined
) : ViewModel() {

    companion object {
        /**
         * Builds the repository directly and reads policyId from the saved-state arguments; if the
         * key is missing, policyId is null.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                FinalStepsViewModel(
                    repository = RenewalsRepository(CoverDetailsMapper()),
                    policyId = createSavedStateHandle()["policyId"]
                )
            }
        }
    }

    /**
     * Each pair is a label string resource and the flag that acceptRenewal sends as the
     * automatic-renewal choice.
     */
    private val automaticRenewalOptions = listOf(
        R.string.final_steps_option_switch_to_automatic_renewal to true,
        R.string.final_steps_option_no_thanks to false,
    )

    private val _event = MutableStateFlow(stateFlowDefault)
    val event: StateFlow<FinalStepsEvent> get() = _event

    private val _state = MutableStateFlow(automaticRenewalOptions)
    val state: StateFlow<List<Pair<Int, Boolean>>> get() = _state

    fun acceptRenewal(automaticRenewalSelection: Pair<Int, Boolean>) {
        // Only continue if we're currently in undefined state.
        if (_event.value != FinalStepsEvent.Undefined) {
            return
        }

        _event.value = FinalStepsEvent.Loading
        viewModelScope.launch {
            // The renewal accepted is the one served with the policy; a policy with no renewal
            // cannot be renewed here.
            val renewalId = repository.loadRenewal(policyId)?.renewalId
            if (renewalId == null) {
                _event.value = FinalStepsEvent.Error
                return@launch
            }
            // Only the selection's Boolean reaches the repository; the label id is not sent.
            val result = repository.acceptRenewal(renewalId, automaticRenewalSelection.second)
            // Any other result type leaves event at Loading, so further calls stay blocked.
            if (result is GFApiResult.Success) {
                _event.value = FinalStepsEvent.RenewalAccepted
            } else if (result is GFApiResult.Error) {
                _event.value = FinalStepsEvent.Error
            }
        }
    }
}
