/*
 * Top bar for the renewal screens, with the app logo as its centred title.
 */
package com.cytanix.renewals.ui.checkyourdetails

import androidx.compose.foundation.Image
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.cytanix.renewals.R

/**
 * The renewal screens' top bar: the logo, centred.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GFTopAppBar() {
    // With contentDescription null the logo is treated as decoration and is not read out by
    // accessibility services.
    CenterAlignedTopAppBar(
        title = {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_gfd_logo_dark),
                contentDescription = null,
            )
        }
    )
}
