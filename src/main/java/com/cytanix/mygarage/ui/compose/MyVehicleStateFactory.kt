/*
 * Supplies a new observable Compose state for MyVehicleState that starts at null, with a separate
 * instance for each invoke call.
 */
package com.cytanix.mygarage.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cytanix.mygarage.viewmodel.livedata.MyVehicleState

internal object MyVehicleStateFactory : () -> MutableState<MyVehicleState?> {
    override fun invoke(): MutableState<MyVehicleState?> =
        mutableStateOf(null)
}
