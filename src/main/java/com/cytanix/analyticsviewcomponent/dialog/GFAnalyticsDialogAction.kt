/*
 * Entry points for dialog actions: opening a web link through Browser, opening the dialer for a
 * GFTeam, and viewing an upgrade URL.
 */
package com.cytanix.analyticsviewcomponent.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

object GFAnalyticsDialogAction {

    fun openWebsite(context: Context, linkname: String) {
        Browser.launchUrl(context, linkname)
    }

    fun callGreenFlagTeam(context: Context, gfTeam: GFTeam) {

        val phoneNumber = context.getString(gfTeam.phoneNumber)
        // ACTION_DIAL only pre-fills the dialer with the team's resolved number, so the user still
        // has to confirm the call.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
    }

    fun upgradeGFAppOnPlayStore(mActivity: FragmentActivity, upgradeUrl: String) {

        mActivity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(upgradeUrl)
            )
        )
    }
}
