/*
 * Wraps a retry as a no-argument callback. Invoking it asks the view model to try again for the
 * captured vehicle, passing the captured Context.
 */
package com.cytanix.mygarage.ui.compose

import android.content.Context
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import com.cytanix.mygarage.viewmodel.MyVehicleViewModel

internal class MyVehicleTryAgainAction(
    private val viewModel: MyVehicleViewModel,
    private val context: Context,
    private val vehicle: GFVehicle
) : () -> Unit {
    override operator fun invoke() {
        viewModel.tryAgain(context, vehicle)
    }
}
