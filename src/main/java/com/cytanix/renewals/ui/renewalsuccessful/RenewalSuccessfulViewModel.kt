package com.cytanix.renewals.ui.renewalsuccessful

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cytanix.renewals.data.RenewalsRepository

import java.time.format.DateTimeFormatter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RenewalSuccessfulViewModel(repository: RenewalsRepository) : ViewModel() {

    companion object {

        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Each ViewModel built by this factory gets its own new repository.
                RenewalSuccessfulViewModel(repository = RenewalsRepository())
            }
        }

    }

    /**
     * Formatted once at construction, so this flow never emits again. The pattern gives a
     * zero-padded day and month, then a four-digit year.
     */
    private val _renewalDate = MutableStateFlow(repository.getRenewalDate()
        .format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
    /**
     * Read-only view, so only this class can change the value.
     */
    val renewalDate: StateFlow<String>
        get() = _renewalDate

}
