/*
 * Loads a policy's renewal date once, when the view model is created, and exposes it as text. The
 * init coroutine asks the repository for the date and publishes the formatted result through a
 * read-only StateFlow.
 */
package com.cytanix.renewals.ui.renewalsuccessful

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cytanix.renewals.data.RenewalsRepository

import java.time.format.DateTimeFormatter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RenewalSuccessfulViewModel(repository: RenewalsRepository, policyId: String?) : ViewModel() {

    companion object {

        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                RenewalSuccessfulViewModel(
                    repository = RenewalsRepository(),
                    policyId = createSavedStateHandle()["policyId"]
                )
            }
        }

    }

    /**
     * Empty until the renewal date of the policy is loaded. The pattern gives a zero-padded day
     * and month, then a four-digit year.
     */
    private val _renewalDate = MutableStateFlow("")
    val renewalDate: StateFlow<String>
        get() = _renewalDate

    init {
        viewModelScope.launch {
            // A null result leaves the flow at its empty initial value, so the dialog shows no
            // date.
            repository.loadRenewalDate(policyId)?.let {
                _renewalDate.value = it.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
            }
        }
    }

}
