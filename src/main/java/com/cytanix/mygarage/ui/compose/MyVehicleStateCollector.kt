/*
 * Copies each emitted MyVehicleState into Compose state holders so the UI can recompose. The state
 * holder is updated for every state. For Loaded states only, it also updates the analytics page
 * and may raise the dialog flag; other states leave both unchanged.
 */
package com.cytanix.mygarage.ui.compose

import androidx.compose.runtime.MutableState
import com.cytanix.mygarage.viewmodel.livedata.MyVehicleState
import com.cytanix.segment.GFAnalyticsPage
import kotlinx.coroutines.flow.FlowCollector

internal class MyVehicleStateCollector(
    private val stateHolder: MutableState<MyVehicleState?>,
    private val screenNameHolder: MutableState<GFAnalyticsPage?>,
    private val isDialogDisplayedHolder: MutableState<Boolean>
) : FlowCollector<MyVehicleState> {
    override suspend fun emit(state: MyVehicleState) {
        stateHolder.value = state
        if (state is MyVehicleState.Loaded) {
            screenNameHolder.value = state.screenName
            // The flag is only ever set to true here and never cleared, so a later Loaded state
            // without a dialog leaves it true.
            if (state.dialog != null) {
                isDialogDisplayedHolder.value = true
            }
        }
    }
}
