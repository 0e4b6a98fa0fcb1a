/*
 * Singleton supplier that builds a new RescueStatusViewModelFactory on every call, each configured
 * with the RescueFeatureScreen state event.
 */
package com.garsaria.greenflag.rescueme.rescuestatus.fragment

import androidx.lifecycle.ViewModelProvider
import com.garsaria.greenflag.rescueme.rescuestatus.rescuestatus.RescueStatusViewModelFactory
import com.garsaria.greenflag.rescueme.rescuestatus.util.RescueStatusStateEvent

internal object RescueFeatureViewModelFactoryProvider : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory
    {
        return RescueStatusViewModelFactory(RescueStatusStateEvent.RescueFeatureScreen)
    }
}
