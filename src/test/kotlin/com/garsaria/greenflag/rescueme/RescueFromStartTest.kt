/*
 * Drives the app from its launcher tap through a Device on a fixed screen size. openRescueTab
 * signs in first and waits for NavigationControllerActivity. bookARescueMap then polls until the
 * Rescue tab's NavHostFragment shows a ready, resumed UserLocationMapFragment, and every test
 * starts from that point. The tests cancel a request and expect the same map to come back. They
 * refuse and then grant location permission. They also leave the tab while an address lookup is
 * under way and check that no thread dies with an uncaught error.
 */
package com.garsaria.greenflag.rescueme

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.rescuemebase.cancelrescue.activity.RescueCancelledActivity
import com.cytanix.uikit.ext.current
import com.garsaria.greenflag.Device
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.features.mycover.fragments.mypolicies.policies.MyCoverFragment
import com.garsaria.greenflag.maps.googlemap.fragment.NoLocationFragment
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.garsaria.greenflag.openDialogs
import com.garsaria.greenflag.rescueme.rescue.rmegetlocation.activity.RescueMeGetLocationActivity
import com.garsaria.greenflag.tap
import com.garsaria.greenflag.visibleTexts
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.fragment.UserLocationMapFragment
import com.google.android.gms.maps.model.LatLng
import devicestandin.StandInMapFragment
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * R1, R8 from the launcher: the Rescue tab starts a rescue request, and one cancelled after a valid
 * registration returns to the tab; the tab without location, and left while it looks up an address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RescueFromStartTest : OnStandIns() {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own Device.
     */
    private val device = Device()

    private fun openRescueTab(): NavigationControllerActivity {
        // Sign-in finishes before the launcher tap, so the shell opens already signed in.
        runBlocking { GFCAPIClient.signIn("jane.driver@example.com", "Rescue2024") }
        device.tapLauncher()
        return device.waitForActivity<NavigationControllerActivity>()
    }

    /**
     * This returns null until the shell has put its NavHostFragment into body_fragment_holder, so
     * callers can keep polling with it.
     */
    private fun NavigationControllerActivity.rescueTab(): NavHostFragment? =
        supportFragmentManager.findFragmentById(com.cytanix.uikit.R.id.body_fragment_holder) as? NavHostFragment

    /**
     * Polling keeps going until the tab's primary destination is the map fragment, its mGoogleMap
     * is set and the fragment is resumed; all three must hold before the fragment is returned.
     */
    private fun bookARescueMap(shell: NavigationControllerActivity): UserLocationMapFragment = device.waitFor("the book-a-rescue map") {
        (shell.rescueTab()?.childFragmentManager?.primaryNavigationFragment as? UserLocationMapFragment)?.takeIf { it.mGoogleMap != null && it.isResumed }
    }

    @Test
    fun aRequestCancelledAfterAValidRegistrationReturnsToTheRescueTab() {
        val shell = openRescueTab()
        bookARescueMap(shell)
        device.tap(shell.getString(R.string.my_location_rescue_me_button_label))
        val request = device.waitForActivity<RescueMeQuestionActivity>()
        device.tap("No")
        device.tap(request.getString(R.string.rescue_question_not_at_home_lbl))
        device.tap(request.getString(R.string.rescue_me_no))

        // Jane's registration as filled in is valid: the vehicle-location map covers the request,
        // which is stopped, until Back closes it.
        device.tap(request.getString(R.string.rescue_me_send_details))
        // The location activity opening shows the registration passed; Back then closes it and
        // leaves the request activity on top.
        device.waitForActivity<RescueMeGetLocationActivity>()
        device.back()

        device.tap(request.getString(R.string.cancel_rescue_button_label))
        // firstOrNull gives null until a dialog is open in the request's fragment manager, so the
        // wait ends only once the confirmation shows.
        device.waitFor("the cancel confirmation") { openDialogs(request.supportFragmentManager).firstOrNull() }
        request.tap(request.getString(R.string.rescue_cancel_button_label))
        val cancelled = device.waitForActivity<RescueCancelledActivity>()
        // The return button is found by id on the cancelled screen and clicked directly.
        cancelled.findViewById<View>(R.id.rescue_return_to_homepage_button).performClick()

        // The shell shows its Rescue tab again: the book-a-rescue map.
        val mapText = request.getString(R.string.my_location_title)
        // The request must be finishing and a shell on top must show the map title; a shell that
        // shows while the request is still alive does not count.
        device.waitFor("the Rescue tab again") {
            (device.top as? NavigationControllerActivity)?.takeIf { request.isFinishing && mapText in it.visibleTexts() }
        }
    }

    @Test
    fun refusingLocationShowsTheNoLocationPageAndAllowingItGoesBackToTheMap() {
        val shell = openRescueTab()
        bookARescueMap(shell)
        // Refusing the permission prompt that the map raised should swap the tab's destination to
        // NoLocationFragment.
        device.answerPermissionPrompt(allow = false)
        device.waitFor("the no-location page") { shell.rescueTab()?.childFragmentManager?.primaryNavigationFragment as? NoLocationFragment }
        // The no-location page's button asks again; allowing the prompt brings back the ready map
        // that bookARescueMap waits for.
        device.tap(shell.getString(R.string.no_location_permission_button_label))
        device.answerPermissionPrompt(allow = true)
        bookARescueMap(shell)
    }

    @Test
    fun leavingTheRescueTabWhileItLooksUpTheAddressEndsNoThread() {
        // The handler can run on whichever thread dies while the test thread reads the list, so a
        // copy-on-write list is used.
        val thrown = CopyOnWriteArrayList<Throwable>()
        // The previous handler is kept so that the finally block can put it back for later tests.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> thrown += error }
        try {
            val shell = openRescueTab()
            val map = bookARescueMap(shell)
            (map.childFragmentManager.findFragmentById(R.id.my_location_map_fragment) as StandInMapFragment).standInMap
                .dragTo(LatLng(51.5045, -0.1265))
            shadowOf(Looper.getMainLooper()).idle() // the map comes to rest and asks for the address
            // Switching tabs here leaves the map fragment while the lookup it started may still be
            // running.
            shell.tap("My cover")
            device.waitFor("My cover") { shell.supportFragmentManager.current as? MyCoverFragment }
            // About a second of steps and sleeps gives background work time to finish, and to fail
            // if it touches the map fragment after it has gone.
            repeat(50) { device.step(); Thread.sleep(20) }
            // Comparing with an empty list puts any caught errors into the failure message.
            assertEquals(emptyList<Throwable>(), thrown.toList())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
