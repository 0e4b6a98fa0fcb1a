/*
 * Holds a composable lambda that draws the shared AppBar, titled with the my-vehicle page title
 * string resource.
 */
package com.cytanix.mygarage.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cytanix.gfcompose.ui.AppBar
import com.cytanix.mygarage.R

internal val myVehicleScreenTitleBar: @Composable () -> Unit = {
    AppBar(stringResource(id = R.string.my_vehicle_page_title))
}
