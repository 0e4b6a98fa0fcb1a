package com.cytanix.analyticsviewcomponent

import android.Manifest
import android.content.pm.PackageManager
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.analyticsviewcomponent.dialog.showGreenFlagCallPopup
import com.cytanix.analyticsviewcomponent.permission.GFPermissionResult
import com.cytanix.analyticsviewcomponent.permission.GFServicePermission
import com.cytanix.analyticsviewcomponent.permission.IPermissionCallBack
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.loadCachedMetadata
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFMetadata
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.uidialog.GFUIButtonItem

/**
 * Base of the app's screens: tracks the screen's analytics page on every resume, gives the screens
 * the app's metadata, shows tracked popups hosted by the screen, and asks for runtime permissions on
 * behalf of a service.
 */
abstract class GFAnalyticsFragment : Fragment() {

    /** The page tracked on resume; screens override it. A null page is tracked as noPageFound. */
    open val analyticsPage: GFAnalyticsPage? = null

    /** The popup last shown by showAnalyticsDialog, for its buttons to close. */
    var mGFAnalyticsDialog: GFAnalyticsDialog? = null

    /** Told the outcome of a permission request made through requestAppPermission. */
    var permissionCallback: IPermissionCallBack? = null

    /** The service the pending permission request is for; its outcome is filled in on the result. */
    var permissionResult: GFPermissionResult? = null

    /** The metadata last loaded: from memory, else the disk copy, else the bundled metadata.json. */
    val metadata: GFMetadata
        get() = requireNotNull(GFApiClient.loadCachedMetadata()) { "No metadata in memory, on disk or bundled" }

    val calendarPermissions: Array<String> =
        arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    override fun onResume() {
        super.onResume()
        SegmentAnalyticsManager.trackPage(analyticsPage ?: GFAnalyticsPage.noPageFound)
    }

    /**
     * Shows a tracked popup over this screen: icon, header, content (plain/HTML text, or a Spanned
     * text with its own links) and buttons. While it is open its own page is tracked; when it
     * closes, events go to this screen's page again. A self-dismissing popup closes itself and then
     * runs delayTask.
     */
    fun showAnalyticsDialog(
        analyticsPage: GFAnalyticsPage,
        image: Int?,
        header: String?,
        content: String? = null,
        spannableContent: Spanned? = null,
        buttons: List<GFUIButtonItem> = emptyList(),
        delayTask: (() -> Unit)? = null,
        isCancellable: Boolean = true,
        isSelfDismissDialog: Boolean = false
    ) {
        val dialog = GFAnalyticsDialog()
        dialog.parentScreenName = this.analyticsPage
        dialog.analyticsPage(analyticsPage)
        image?.let { dialog.addIcon(it) }
        header?.let { dialog.addHeader(it) }
        content?.let { dialog.addContent(listOf(it)) }
        spannableContent?.let { dialog.addContent(it) }
        dialog.addButtons(buttons, 1)
        dialog.isCancellable(isCancellable)
        dialog.isSelfDismissDialog(isSelfDismissDialog)
        delayTask?.let { dialog.addDelayTask(it) }
        mGFAnalyticsDialog = dialog
        dialog.show(childFragmentManager, analyticsPage.pageName)
    }

    /** Whether every one of the permissions is already granted. */
    fun checkAppPermissions(permissions: Array<String>): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Asks for the permissions for the service; permissionCallback gets permissionResult with the
     * outcome (allowed only when all were granted).
     */
    fun requestAppPermission(service: GFServicePermission, permissions: Array<String>) {
        if (permissionResult?.service != service) {
            permissionResult = GFPermissionResult(service)
        }
        @Suppress("DEPRECATION")
        requestPermissions(permissions, service.value)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val result = permissionResult ?: return
        if (result.service.value != requestCode) return
        result.isPermissionAllowed = grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        permissionCallback?.onPermissionResult(result)
    }

    /**
     * Offers a call to the team (its number, Call and Cancel) over this screen, tracked as the call
     * popup of this screen's page.
     */
    fun showGreenFlagCallAnalyticsDialog(team: GFTeam) {
        val page = analyticsPage ?: GFAnalyticsPage.noPageFound
        GFAnalyticsDialog().showGreenFlagCallPopup(
            requireActivity(), team, page, GFAnalyticsPage.CallGreenFlagAlertPage(page, team.name),
            fragmentManager = childFragmentManager
        )
    }
}
