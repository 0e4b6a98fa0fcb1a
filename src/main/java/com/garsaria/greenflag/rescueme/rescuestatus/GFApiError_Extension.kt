/*
 * Builds the error page model shown when a rescue status request fails. Every page gets the same
 * header, red exclamation image and two buttons. The error's subtype selects the analytics page
 * and the body text.
 */
package com.garsaria.greenflag.rescueme.rescuestatus

import android.content.Context
import com.garsaria.greenflag.common.R
import com.garsaria.greenflag.common.error.GFErrorPageItem
import com.cytanix.gfcustomersdk.api.error.GFAPIError
import com.cytanix.gfcustomersdk.api.error.GFNetworkError
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.GFAppSection
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import com.cytanix.uikit.uidialog.GFUIButtonItem

internal fun GFAPIError.buildRescueStatusErrorPageItem(context: Context, toolbarTitle: String): GFErrorPageItem {
    val tryAgainButtonItem = GFUIButtonItem(
        context.getString(R.string.try_again_label),
        buttonStyle = GFButtonStyle.GREEN
    )

    val callGreenFlagButtonItem = GFUIButtonItem(
        context.getString(R.string.call_green_flag_label),
        buttonStyle = GFButtonStyle.BORDERED_GRAY
    )

    // The list order fixes each button's index: the green try-again button is first and the
    // bordered gray one is second.
    val buttons = listOf(tryAgainButtonItem, callGreenFlagButtonItem)
    val header: String = context.getString(R.string.rescue_error_page_header)
    // These two values are declared without a value, and each branch of the when below assigns
    // both. Kotlin requires that before the return can read them.
    val content: String
    val page: GFAnalyticsPage
    val buttonItem: GFItemImage = GFItemImage.CIRCLE_EXCLAMATION_RED

    // A GFNetworkError gets the network-error page and text, and any other GFAPIError gets the
    // technical-error ones.
    when (this)
    {
        is GFNetworkError ->
        {
            page = GFAnalyticsPage.NetworkError(GFAppSection.RESCUE_STATUS)
            content = context.getString(R.string.rescue_network_error_content)
        }
        else ->
        {

            page = GFAnalyticsPage.TechnicalError(GFAppSection.RESCUE_STATUS)
            content = context.getString(R.string.rescue_technical_error_content)

        }
    }

    return GFErrorPageItem(page, toolbarTitle, header, content, buttonItem, buttons)
}
