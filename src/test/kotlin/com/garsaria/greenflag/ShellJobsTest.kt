/*
 * Runs the app end to end on Robolectric. Each test taps the launcher through Device, which
 * starts, covers and closes activities, while backends, renewed before every test by OnStandIns,
 * answers the app's network calls. Sign-in happens directly through GFCAPIClient before launch, so
 * the start routes that user to NavigationControllerActivity; others go to AccountBaseActivity.
 * Assertions on screen state go through device.waitFor, which steps the device until a value
 * appears, because network work ends on other threads. A value that never comes ends in an
 * AssertionError naming the top screen and its texts.
 */
package com.garsaria.greenflag

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cytanix.account.AccountBaseActivity
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.model.GFCoverProvider
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicy
import com.cytanix.gfcustomersdk.api.pendingpolicy.model.GFPendingPolicyStorageManager
import com.cytanix.gfnotification.GFNotificationProperty
import com.cytanix.gfnotification.GFNotificationReceiver
import com.cytanix.gfnotification.GFPushCategory
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.segment.SegmentAnalyticsManager
import com.cytanix.uikit.bottomnavigation.menu.GFMenu
import com.cytanix.uikit.ext.current
import com.garsaria.greenflag.common.ui.TechnicalErrorFragment
import com.garsaria.greenflag.features.moremenu.menuitems.logout.LogoutActivity
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.MyCoverFragment
import com.garsaria.greenflag.features.splash.activity.SplashActivity
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import devicestandin.StandInFirebase
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CustomerApiServer

/** The app's start, main shell, forced update, log out, notifications and error page (S1-S6, X1). */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest : OnStandIns() {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val device = Device()

    /**
     * Runs the suspending sign-in to completion on the test thread, so the session exists before
     * tapLauncher. The assertion stops the test at once if the server rejected the account.
     */
    private fun signIn(email: String = "jane.driver@example.com") {
        runBlocking { GFCAPIClient.signIn(email, "Rescue2024") }
        assertTrue(GFCAPIClient.loggedIn)
    }

    /**
     * The bottom menu fills after the shell shows, so this polls until it has at least one item,
     * then returns the titles in menu order.
     */
    private fun NavigationControllerActivity.tabs(): List<String> {
        val menu = device.waitFor("the tabs") { bottomNavigationView?.menu?.takeIf { it.size() > 0 } }
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    /**
     * Returns only once the selected item id equals the tab's menuId.
     */
    private fun NavigationControllerActivity.waitForTab(tab: GFMenu) =
        device.waitFor("tab ${tab.name}") { bottomNavigationView?.takeIf { it.selectedItemId == tab.menuId } }

    /**
     * True only while a fragment with the "FORCE_UPDATE_POPUP" tag is in the activity's manager.
     */
    private fun forceUpdateDialogShown(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("FORCE_UPDATE_POPUP") != null

    @Test
    fun newUserGoesThroughTheLoginGateToTheShell() {
        device.tapLauncher()
        // Device sets up the launched activity synchronously, so the splash is on top before any
        // step runs.
        assertTrue(device.top is SplashActivity)

        val gate = device.waitForActivity<AccountBaseActivity>()
        // started keeps every activity ever launched, closed ones included, so this shows
        // LogoutActivity was passed through on the way to the gate.
        assertTrue(device.started.any { it is LogoutActivity })
        assertTrue(gate.visibleTexts().isNotEmpty())
        assertFalse(forceUpdateDialogShown(gate))

        // The sign-in screen signs in and hands result 20000 back to the gate, which opens the shell.
        signIn()
        // finish only marks the gate as finishing. The steps inside waitForActivity then close it
        // and hand code 20000 to the activity that started it for a result.
        gate.setResult(20000)
        gate.finish()
        val shell = device.waitForActivity<NavigationControllerActivity>()
        assertEquals(listOf("Rescue", "My cover", "My Garage", "More"), shell.tabs())
    }

    @Test
    fun signedInUserOpensTheShellAndTabsShowTheirSections() {
        signIn()
        device.tapLauncher()
        val shell = device.waitForActivity<NavigationControllerActivity>()
        assertEquals(listOf("Rescue", "My cover", "My Garage", "More"), shell.tabs())
        shell.waitForTab(GFMenu.RESCUE)
        val bar = shell.bottomNavigationView!!
        // The My Garage badge must be showing on first display; selecting that tab must then hide
        // it.
        assertTrue(bar.getBadge(GFMenu.MYGARAGE.menuId)!!.isVisible)

        bar.selectedItemId = GFMenu.MYGARAGE.menuId
        // waitFor stops only on a non-null value, so true.takeIf turns the condition into one.
        device.waitFor("the My Garage badge gone") { true.takeIf { bar.getBadge(GFMenu.MYGARAGE.menuId)?.isVisible != true } }

        bar.selectedItemId = GFMenu.MYCOVER.menuId
        // Polls until the manager's current fragment is a MyCoverFragment.
        device.waitFor("the policies") { shell.supportFragmentManager.current as? MyCoverFragment }
        // X1: the screen reached records its screen event.
        device.waitFor("the screen event") { SegmentAnalyticsManager.currentPage?.takeIf { it == GFAnalyticsPage.myCoverHome } }
    }

    @Test
    fun customerWithoutVehiclesHasNoMyGarageTab() {
        // The three-tab result depends on this account having no vehicle in the server's data.
        signIn("no.policy@example.com")
        device.tapLauncher()
        val shell = device.waitForActivity<NavigationControllerActivity>()
        assertEquals(listOf("Rescue", "My cover", "More"), shell.tabs())
    }

    @Test
    fun unsupportedVersionGetsTheUpdateDialog() {
        // A minimum above the installed version; finally puts back "4.0.0" even when an assertion
        // fails.
        backends.customerApi.minSupportedVersion = "4.23.0"
        try {
            device.tapLauncher()
            val dialog = device.waitFor("the update dialog") {
                // The first shown dialog found in the top activity's fragments, nested ones
                // included.
                openDialogs((device.top as FragmentActivity).supportFragmentManager).firstOrNull()
            }
            // Not cancelable, so Back cannot dismiss it.
            assertFalse(dialog.isCancelable)
            val texts = device.top.visibleTexts()
            assertTrue(texts.toString(), "Time to update" in texts && "Update" in texts && "Call" in texts)

            // Taps on the activity, not through device.tap. A device step would take the market
            // intent off the queue and drop it, since it names no component, before
            // nextStartedActivity could read it.
            device.top.tap("Update")
            val store = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=com.garsaria.greenflag", store.dataString)
        } finally {
            backends.customerApi.minSupportedVersion = "4.0.0"
        }
    }

    @Test
    fun installedVersionAboveTheMinimumGetsNoUpdateDialog() {
        backends.customerApi.minSupportedVersion = "4.23.0"
        // Raises the installed versionName above the server's minimum, so the check must pass.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "4.23.1"
        device.tapLauncher()
        device.waitForActivity<AccountBaseActivity>()
        // waitFor throws its timeout AssertionError after 500 empty steps, so a failed result
        // means no dialog ever opened.
        val dialog = runCatching {
            device.waitFor("the update dialog") { openDialogs((device.top as FragmentActivity).supportFragmentManager).firstOrNull() }
        }
        assertTrue(dialog.isFailure)
    }

    @Test
    fun logOutClearsTheSessionAndReturnsToTheLoginGate() {
        signIn()
        device.tapLauncher()
        val shell = device.waitForActivity<NavigationControllerActivity>()
        // Called only for its wait, so the shell has finished its start before the vehicle check.
        shell.tabs()
        assertTrue(GFApiClient.isVehicleAvailableInCustomerPolicy())

        // More > My account > Log out
        GFCAPIClient.authSession.logout()
        device.waitForActivity<AccountBaseActivity>()
        assertTrue(shell.isFinishing)
        assertFalse(GFCAPIClient.loggedIn)
        assertFalse(GFApiClient.isVehicleAvailableInCustomerPolicy())
    }

    @Test
    fun pushTokenIsRegisteredAndAPushCategoryOpensItsTab() {
        signIn()
        // Only the extras matter: tapLauncher copies them onto the launcher intent.
        val launch = Intent().putExtra("category", GFPushCategory.ADD_POLICY_SUCCESS.category)
        device.tapLauncher(launch)
        val shell = device.waitForActivity<NavigationControllerActivity>()
        shell.waitForTab(GFMenu.MYCOVER)

        // Reads the private pushTokens map of this test's server instance, which renew replaced
        // before the test. Each poll below reads the live map.
        val tokens = CustomerApiServer::class.java.getDeclaredField("pushTokens").apply { isAccessible = true }
            .get(backends.customerApi) as Map<*, *>
        device.waitFor("the push token at the push service") {
            // Registration is asynchronous, so this polls until the token stored under the user's
            // uuid equals the current Firebase token.
            tokens[GFCAPIClient.authSession.uuid]?.takeIf { it == StandInFirebase.currentToken() }
        }
    }

    @Test
    fun anUnknownPushCategoryOpensTheRescueTab() {
        signIn()
        // A category the app does not know must fall back to the Rescue tab.
        device.tapLauncher(Intent().putExtra("category", "NEW_CATEGORY"))
        device.waitForActivity<NavigationControllerActivity>().waitForTab(GFMenu.RESCUE)
    }

    @Test
    fun pendingPolicyReminderOpensTheSplashAndResubmitsThePolicy() {
        signIn()
        val pending = GFPendingPolicy("AB12CDE", null, "J", "Driver", Date(0), "LS1 4AP", Date(0),
            GFCoverProvider("direct", "Green Flag", null))
        // Fixed dates keep the record constant; the save must succeed, or the reminder has nothing
        // to resubmit.
        assertTrue(GFPendingPolicyStorageManager.savePendingPolicyToKeystore(pending))

        // The alarm the add-policy form schedules reaches the receiver, which posts the reminder.
        val property = GFNotificationProperty(GFPushCategory.SUBMIT_PENDING_POLICY.category, 7,
            "Your policy is ready to add", "com.garsaria.greenflag.features.splash.activity.SplashActivity", System.currentTimeMillis())
        val alarm = Intent(app, GFNotificationReceiver::class.java)
            .putExtra("property", property).putExtra("vehicle_registration", "AB12CDE")
        // Calls the receiver directly instead of waiting for a real alarm.
        GFNotificationReceiver().onReceive(app, alarm)

        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted. send() fires its
        // PendingIntent, which Robolectric records as a started activity for the next step to
        // launch.
        shadowOf(notifications).allNotifications.single().contentIntent.send()
        // Checks started rather than top, because the splash may already have moved on by the next
        // poll.
        device.waitFor("the splash, started by name") { device.started.firstOrNull { it is SplashActivity } }

        val shell = device.waitForActivity<NavigationControllerActivity>()
        shell.waitForTab(GFMenu.MYCOVER)
        // The policy leaving storage is taken as the sign that it was taken for submission.
        device.waitFor("the pending policy taken for submission") {
            true.takeIf { GFPendingPolicyStorageManager.fetchPendingPolicyWithVehicleRegistration("AB12CDE") == null }
        }
    }

    @Test
    fun offlineMyCoverShowsTheErrorPageAndTryAgainLoadsThePolicies() {
        signIn()
        device.tapLauncher()
        val shell = device.waitForActivity<NavigationControllerActivity>()
        shell.tabs()

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so the connection can be restored for the retry.
        val network = connectivity.activeNetworkInfo
        // With no active network, the app treats itself as offline when the tab loads.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shell.bottomNavigationView!!.selectedItemId = GFMenu.MYCOVER.menuId
        device.waitFor("the error page") { shell.supportFragmentManager.current as? TechnicalErrorFragment }

        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Taps on the activity; the waitFor below runs the steps that carry the reload through.
        shell.tap("Try again")
        device.waitFor("the policies") { shell.supportFragmentManager.current as? MyCoverFragment }
        // The retry must not raise the forced-update popup.
        assertNull(shell.supportFragmentManager.findFragmentByTag("FORCE_UPDATE_POPUP"))
    }
}
