/*
 * Loads one policy's cover details once at creation and exposes them as DetailLine rows through a
 * StateFlow the screen observes; the policy id comes from saved state and may be null.
 */
package com.cytanix.renewals.ui.checkyourdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cytanix.renewals.data.CoverDetailsMapper
import com.cytanix.renewals.data.RenewalsRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CheckYourDetailsViewModel(
    state: SavedStateHandle,
    private val repository: RenewalsRepository
) : ViewModel() {
    companion object {

        /**
         * Each ViewModel gets a new repository and mapper, plus a SavedStateHandle from the
         * creation extras holding the policyId argument.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                CheckYourDetailsViewModel(
                    state = createSavedStateHandle(),
                    repository = RenewalsRepository(CoverDetailsMapper())
                )
            }
        }

    }

    private val policyId: String? = state["policyId"]

    /**
     * Seeded from the repository's empty state so the list exists before loading completes.
     */
    private val _detailLines = MutableStateFlow(repository.emptyCoverDetailsState.toDetailLines())
    val detailLines: StateFlow<List<DetailLine>> = _detailLines

    init {
        loadCoverDetails()
    }

    private fun loadCoverDetails() {
        viewModelScope.launch {
            // A null emission empties the list; cancel() cancels this launched job, not
            // viewModelScope.
            repository.loadCoverDetails(policyId)
                .collect { coverDetails ->
                    _detailLines.value = coverDetails?.toDetailLines() ?: emptyList()
                    // Only the first emission is needed; stop collecting afterwards
                    cancel()
                }
        }
    }

}
