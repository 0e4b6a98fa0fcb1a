package com.garsaria.greenflag.features.mycover

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.cytanix.analyticsviewcomponent.GFAnalyticsFragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.loadCachedMetadata
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.segment.GFAnalyticsPage

/**
 * The metadata the app loaded at its start: from memory, else disk, else the bundled copy.
 */
internal val GFAnalyticsFragment.metadata: GFMetadata
    get() = requireNotNull(GFApiClient.loadCachedMetadata())

/**
 * The call popup for a team, tracked as this screen's call popup.
 */
internal fun GFAnalyticsFragment.showGreenFlagCallAnalyticsDialog(team: GFTeam) {
    val page = analyticsPage ?: GFAnalyticsPage.noPageFound
    GFAnalyticsDialog().also { mGFAnalyticsDialog = it }
        .showGreenFlagCallPopup(requireActivity(), team, page, GFAnalyticsPage.CallGreenFlagAlertPage(page))
}

/**
 * Opens the system settings page of this app, where the user can grant its permissions.
 */
internal fun GFAnalyticsFragment.openAppSetting() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", requireContext().packageName, null))
    )
}
