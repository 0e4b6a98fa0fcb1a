package com.cytanix.renewals.ui.paymentoptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cytanix.renewals.data.Quote
import com.cytanix.renewals.data.RenewalsRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentOptionsViewModel(
    repository: RenewalsRepository
) : ViewModel() {
    /**
     * getQuote runs once, at construction. Nothing in this class sets the flow again, so it keeps
     * that first quote.
     */
    private val _quote = MutableStateFlow(repository.getQuote())
    val quote: StateFlow<Quote> = _quote

    companion object {
        val factory: ViewModelProvider.Factory =
            viewModelFactory {
                // Each new view model gets its own RenewalsRepository.
                initializer { PaymentOptionsViewModel(RenewalsRepository()) }
            }
    }
}
