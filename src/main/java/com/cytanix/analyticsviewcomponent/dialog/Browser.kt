/*
 * Opens a URL in a Custom Tab coloured with the app's toolbar colour, and shows a short toast
 * instead when no activity can handle the intent.
 */
package com.cytanix.analyticsviewcomponent.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.cytanix.gfanalytics.R

object Browser {

    fun launchUrl(context: Context, url: String) {
        // Catching ActivityNotFoundException means a device without a suitable browser gets the
        // browser_not_found toast rather than a crash.
        try {
            createCustomTabsIntent(context).launchUrl(context, Uri.parse(url))
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(context, R.string.browser_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    private fun createCustomTabsIntent(context: Context): CustomTabsIntent {
        val colorSchemeParams =
            createCustomTabColorSchemeParams(context.getColor(R.color.gf_toolbar))
        return CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(colorSchemeParams)
            .build()
    }

    /**
     * The toolbar, secondary toolbar and navigation bar share one colour so the tab chrome
     * matches, and only the divider is a fixed gray.
     */
    private fun createCustomTabColorSchemeParams(color: Int): CustomTabColorSchemeParams {
        return CustomTabColorSchemeParams.Builder()
            .setToolbarColor(color)
            .setSecondaryToolbarColor(color)
            .setNavigationBarColor(color)
            .setNavigationBarDividerColor(Color.GRAY)
            .build()
    }

}
