/*
 * Supplies a ViewModelProvider.Factory as a function value.
 */
package com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment

import androidx.lifecycle.ViewModelProvider
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.RescueStatusViewModelFactory
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusStateEvent

internal object RescueStatusFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Each call builds a new RescueStatusViewModelFactory preset with the BookRescueScreen
        // state event. The object itself caches nothing between calls.
        return RescueStatusViewModelFactory(RescueStatusStateEvent.BookRescueScreen)
    }

}
