/*
 * Checks each time an activity starts whether the installed app version is below the server's
 * minimum supported version, and if so shows a non-cancellable dialog with update and call
 * buttons. The class is both an activity lifecycle callback and a connectivity receiver.
 * onActivityStarted stores the activity, registers for connectivity broadcasts and starts a check,
 * and onActivityStopped clears the fetch flag and unregisters. onReceive reruns the check on the
 * stored activity when a network is available. The request runs on GlobalScope, and the version
 * comparison and dialog run on the main thread.
 */
package com.garsaria.greenflag.common.forceupdate

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garsaria.greenflag.common.R
import com.cytanix.gfcustomersdk.util.GFInternetConnection
import com.fullstory.FS
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialog
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogAction
import com.cytanix.analyticsviewcomponent.dialog.GFAnalyticsDialogButton
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.forceupdate.client.requestVersionSupport
import com.cytanix.gfcustomersdk.api.metadata.forceupdate.model.GFVersionSupport
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.enums.GFButtonStyle
import com.cytanix.uikit.enums.GFItemImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForceUpdateManager : BroadcastReceiver(), Application.ActivityLifecycleCallbacks {
    /**
     * Holds the activity last started while no dialog was showing; onReceive checks against it,
     * and nothing clears it on stop or destroy.
     */
    private var mActivity: Activity? = null
    /**
     * Set when a request launches and cleared only on an error or in onActivityStopped; while it
     * is set, checkForAppUpdate returns at once, so repeated starts or broadcasts don't stack
     * requests.
     */
    private var isFetchingData = false
    private var versionDialog: GFAnalyticsDialog? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // While the dialog is on screen, nothing is registered or fetched, so returning to the app
        // cannot stack a second dialog.
        if (versionDialog?.dialog?.isShowing == true) {
            return
        }
        mActivity = activity
        // Connectivity broadcasts reach onReceive, so a check that failed offline is retried when
        // the network returns.
        activity?.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        checkForAppUpdate(activity)
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        // Clearing the flag lets the next start run a fresh check, even after a success left it
        // set.
        isFetchingData = false;

        // unregisterReceiver throws when this receiver isn't registered on the activity, as after
        // an early return in onActivityStarted; the exception is caught and passed to FS.log_v.
        try {
            activity.unregisterReceiver(this)
        } catch (e: Exception) {
            FS.log_v("FORCEUPDATE", e.localizedMessage)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    fun checkForAppUpdate(activity: Activity?) {
        // A null activity, such as mActivity before any start, starts no request.
        if (activity == null || isFetchingData) {
            return
        }

        isFetchingData = true

        // Fresh and cached results take the same path and switch to the main thread, because
        // handleSuccess reads package info and shows a fragment dialog.
        GlobalScope.launch {
            when (val apiResponse = GFApiClient.requestVersionSupport()) {
                is GFApiResult.Success -> {
                    withContext(Dispatchers.Main) { handleSuccess(apiResponse.data, activity) }
                }
                is GFApiResult.CacheSuccess -> {
                    withContext(Dispatchers.Main) { handleSuccess(apiResponse.data, activity) }
                }
                is GFApiResult.Error -> {
                    // Only the error path resets the flag here, which lets a later connectivity
                    // broadcast retry.
                    isFetchingData = false
                }
            }
        }
    }

    private fun handleSuccess(versionSupport: GFVersionSupport, activity: Activity) {
        val minSupportedVersion = versionSupport.minSupportedVersion
        // Example: installed 4.22.5 and minimum "4.23" pads to 4.23.0; minor 22 < 23, so the dialog
        // is shown. An equal or lower minimum shows nothing.
        val installedVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        val appRequiresUpdate = VersionUtils.appRequiresUpdate(installedVersion, minSupportedVersion)

        if (appRequiresUpdate) {
            showUpgradeDialogOnActivity(versionSupport, activity)
        }
    }

    private fun showUpgradeDialogOnActivity(versionSupport: GFVersionSupport, activity: Activity) {
        (activity as? FragmentActivity)?.run {
            // Showing a dialog fragment after state is saved would throw, so it is skipped; the
            // check runs again on the next start.
            if (supportFragmentManager.isStateSaved) return@run
            val callButton = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.call_button_label),
                buttonStyle = GFButtonStyle.YELLOW) {
                    GFAnalyticsDialogAction.callGreenFlagTeam(activity, GFTeam.RESCUE)
                }

            val updateButton = GFAnalyticsDialogButton(
                itemTitle = getString(R.string.update_button_label),
                buttonStyle = GFButtonStyle.GREEN) {
                    GFAnalyticsDialogAction.upgradeGFAppOnPlayStore(activity as FragmentActivity, versionSupport.markelUrl)
            }

            // Each dialog replaces the stored reference, which onActivityStarted reads to detect a
            // showing dialog.
            versionDialog = GFAnalyticsDialog()
            versionDialog?.page = GFAnalyticsPage.forceUpdate
            versionDialog?.addIcon(icon = GFItemImage.GREENFLAG_WHITE.resource)
            versionDialog?.addHeader(header = versionSupport.title)
            versionDialog?.addContent(content = listOf(versionSupport.message))
            versionDialog?.addButtons(buttons = listOf(updateButton, callButton), numberOfButtonInARow = 1)
            versionDialog?.isCancellable(false)
            versionDialog?.show(supportFragmentManager, "FORCE_UPDATE_POPUP")
        }
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        // Runs for every connectivity change, but only checks when a network is available, and the
        // fetch flag still blocks repeats.
        if (context != null && GFInternetConnection.isNetworkAvailable(context)) {
            checkForAppUpdate(mActivity)
        }
    }

}
