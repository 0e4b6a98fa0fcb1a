/*
 * Gives ViewModelProvider a RescueStatusViewModel built with this factory's state event. A
 * requested class that RescueStatusViewModel can't be assigned to throws IllegalArgumentException
 * with that class's name.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusStateEvent

/**
 * Builds the RescueStatusViewModel of one screen; the state event says which screen it serves.
 */
class RescueStatusViewModelFactory(private val stateEvent: RescueStatusStateEvent) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself still yields
        // a RescueStatusViewModel.
        if (modelClass.isAssignableFrom(RescueStatusViewModel::class.java)) {
            return RescueStatusViewModel(stateEvent) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
