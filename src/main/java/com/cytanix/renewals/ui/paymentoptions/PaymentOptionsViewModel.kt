/*
 * Keeps the renewal quote for the payment options screen: the view model starts from the
 * repository's empty quote, loads the policy's quote in viewModelScope and exposes it read-only as
 * a StateFlow. The factory builds it with a new RenewalsRepository and the policyId taken from
 * saved state.
 */
package com.cytanix.renewals.ui.paymentoptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cytanix.renewals.data.Quote
import com.cytanix.renewals.data.RenewalsRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PaymentOptionsViewModel(
    repository: RenewalsRepository,
    policyId: String?
) : ViewModel() {
    /**
     * Starts empty and is set once, when the quote of the policy's renewal is loaded.
     */
    private val _quote = MutableStateFlow(repository.emptyQuote)
    val quote: StateFlow<Quote> = _quote

    init {
        viewModelScope.launch {
            // A null result leaves the empty quote in place.
            repository.loadQuote(policyId)?.let { _quote.value = it }
        }
    }

    companion object {
        val factory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    PaymentOptionsViewModel(RenewalsRepository(), createSavedStateHandle()["policyId"])
                }
            }
    }
}
