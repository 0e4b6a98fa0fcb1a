package com.garsaria.greenflag.rescueme.rescuestatus

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.platform.app.InstrumentationRegistry
import com.cytanix.analyticsviewcomponent.dialog.GFTeam
import com.cytanix.gfnotification.GFPushCategory
import com.garsaria.greenflag.Device
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.garsaria.greenflag.notifications.BroadcastActions
import com.garsaria.greenflag.dialog.RescueApiStatusDialog
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.RescueStandIns
import com.garsaria.greenflag.rescueme.RescueStandIns.Companion.allTexts
import com.garsaria.greenflag.rescueme.RescueStandIns.Companion.at
import com.garsaria.greenflag.rescueme.RescueStandIns.Companion.tap
import com.garsaria.greenflag.rescueme.RescueStandIns.Companion.texts
import com.garsaria.greenflag.rescueme.RescueStandIns.Companion.waitFor
import com.garsaria.greenflag.textsOnScreen
import com.google.gson.JsonParser
import devicestandin.StandInMapFragment
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInData

/** R6, R7, R9, R10: the status of a submitted rescue, its technician, its error pages and calls. */
@RunWith(RobolectricTestRunner::class)
class RescueStatusTest : OnStandIns() {

    /**
     * Set by each test, directly or through statusOfSubmittedRescue, before any use; the helper
     * sets it so that tests can reach world.app and world.later after it returns. Reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var world: RescueStandIns

    /** Jane's rescue, submitted [secondsAgo] on the customer API's clock, on its status screen. */
    private fun statusOfSubmittedRescue(secondsAgo: Long = 0) = RescueStandIns().let { stands ->
        world = stands
        stands.signIn()
        stands.submitRescue()
        // Submitting before moving the clock makes the rescue secondsAgo old by the time the tab
        // first loads its status.
        stands.later(secondsAgo)
        val tab = stands.openRescueTab()
        tab to tab.at(R.id.RescueStatusFragment, "the rescue status")
    }

    @Test
    @Config(qualifiers = "w393dp-h851dp") // a phone's screen
    fun timelineMovesOnWithTheRescueOnItsOwnTimer() {
        // From the launcher: the shell opens on the Rescue tab, at the status of Jane's rescue.
        world = RescueStandIns()
        world.signIn()
        world.submitRescue()
        // Used by touch, the screen keeps no focused view (a focused Track button scrolls the list to it).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val device = Device()
        device.tapLauncher()
        val shell = device.waitForActivity<NavigationControllerActivity>()
        // The rows as shown on screen, top to bottom: each heading above its text.
        val first = device.waitFor("the first rows") { shell.textsOnScreen().takeIf { "WE’VE GOT YOUR DETAILS" in it } }
        // windowed(2) pairs each row with the one below it, so [A, B, C] gives [A, B] and [B, C];
        // the check passes only when the heading sits directly above its text.
        assertTrue(first.toString(), listOf("WE’VE GOT YOUR DETAILS", "We’re planning your rescue.") in first.windowed(2))
        assertFalse("WE’RE ON OUR WAY" in first)

        // A minute on, a technician is on the way; the screen asks again after two minutes.
        world.later(60)
        // idleFor runs the main looper's tasks due within the next two minutes, and that is what
        // fires the screen's refresh timer; world.later alone changes only what the API would
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        val rows = device.waitFor("the technician's rows") { shell.textsOnScreen().takeIf { "WE’RE ON OUR WAY" in it } }
        assertTrue(rows.toString(), listOf("WE’RE ON OUR WAY", "Keep an eye out for any updates.") in rows.windowed(2))
        assertTrue(rows.toString(), listOf("YOUR TECHNICIAN", "Dave from Northside Recovery") in rows.windowed(2))
    }

    @Test
    fun pushAboutTheRescueRefreshesTheTimeline() {
        val (_, status) = statusOfSubmittedRescue()
        waitFor("the first rows") { "WE’VE GOT YOUR DETAILS" in allTexts(status.requireView()) }

        // What the push service broadcasts; well before the two-minute timer.
        world.later(60)
        // The API clock is moved first, so the status the broadcast makes the screen fetch is
        // already the technician's. The intent goes through the application's
        // LocalBroadcastManager, which delivers within this process.
        LocalBroadcastManager.getInstance(world.app).sendBroadcast(
            Intent(BroadcastActions.ACTION_REFRESH_RESCUE).putExtra(GFPushCategory.REFRESH_RESCUE.toString(), true)
        )
        waitFor("the technician's rows") { "WE’RE ON OUR WAY" in allTexts(status.requireView()) }
    }

    @Test
    fun trackShowsTheTechnicianAndTheVehicleOnTheMap() {
        // 120 seconds is past the minute after which the timeline test sees a technician, so the
        // status already offers the Track button.
        val (tab, status) = statusOfSubmittedRescue(secondsAgo = 120)
        tap(status.requireView(), status.getString(R.string.rescue_status_track))
        val tracking = tab.at(R.id.TechnicianTrackingFragment, "the technician map")

        val information = tracking.requireView().findViewById<TextView>(R.id.tv_technician_information)
        waitFor("the technician's message") { information.text.contains("Your technician is Dave") }
        val map = (tracking.childFragmentManager.findFragmentById(R.id.technician_tracking_map_view) as StandInMapFragment).standInMap
        waitFor("the technician and vehicle markers") { map.visibleMarkers.size == 2 }
    }

    @Test
    fun statusErrorPageTriesAgain() {
        world = RescueStandIns()
        world.signIn()
        // Set before the tab opens, so the very first status request answers 500 and the tab shows
        // its error page instead of a status.
        world.customerApi.forcedStatus = 500
        val tab = world.openRescueTab()
        val page = tab.at(R.id.errorFragment, "the status error page")
        assertTrue(texts(page.requireView()).contains(page.getString(R.string.rescue_technical_error_content)))

        // The service is back; Jane has no rescue, so trying again leads to booking one.
        world.customerApi.forcedStatus = null
        tap(page.requireView(), page.getString(R.string.try_again_label))
        tab.at(R.id.BookRescueJourney, "the book-a-rescue map")
    }

    @Test
    fun rescueMeWhileTheServiceIsUnavailableShowsItsPopup() {
        val data = Files.createTempDirectory("standin-data").toFile()
        StandInData.dir().copyRecursively(data)
        val metadata = JsonParser.parseString(File(data, "metadata.json").readText()).asJsonObject
        metadata.getAsJsonObject("rescueApiStatus").addProperty("available", false)
        File(data, "metadata.json").writeText(metadata.toString())
        world = RescueStandIns(data)
        world.signIn()
        val map = world.openRescueTab().at(R.id.BookRescueJourney, "the book-a-rescue map")

        map.requireView().findViewById<android.view.View>(R.id.rescue_me_btn_1).performClick()
        val popup = waitFor("the service-unavailable popup") {
            // Only a dialog that already has its view is taken, since requireView below throws
            // while the fragment's view is still null.
            map.parentFragmentManager.fragments.filterIsInstance<RescueApiStatusDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        assertTrue(texts(popup.requireView()).contains(metadata.getAsJsonObject("rescueApiStatus").get("alertMessage").asString))

        // "Call us" opens the dialler and closes the popup; the app runs on.
        tap(popup.requireView(), "Call us")
        // nextStartedActivity consumes the most recent intent that the shadow application recorded
        // as started.
        assertEquals(Intent.ACTION_DIAL, shadowOf(world.app).nextStartedActivity.action)
        waitFor("the popup to close") { !popup.isAdded && map.isResumed }
        data.deleteRecursively()
    }

    @Test
    fun callUsOnTheStatusDialsTheRescueTeam() {
        val (_, status) = statusOfSubmittedRescue()
        tap(status.requireView(), status.getString(R.string.call_green_flag_label))

        val dial = shadowOf(world.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.fromParts("tel", world.app.getString(GFTeam.RESCUE.phoneNumber), null), dial.data)
    }
}
