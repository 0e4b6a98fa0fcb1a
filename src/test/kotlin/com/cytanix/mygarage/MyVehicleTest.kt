/*
 * Tests the My Vehicle screen under Robolectric in two ways. One path uses MyVehicleViewModel on
 * its own. The other goes through the full My Garage list to MyVehicleFragment, whose Compose
 * content is read and clicked by its semantics texts. Setup signs in, registers
 * StandInCalendarProvider for the calendar authority and grants calendar permissions, all before
 * any reminder is added. Each registration used yields a different tax and MOT situation, from all
 * valid to not recognised. The reminder test checks the calendar rows the screen writes and then
 * removes.
 */
package com.cytanix.mygarage

import android.Manifest
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.NavHostFragment
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFVehicle
import com.cytanix.mygarage.domain.model.GFTaxMotState
import com.cytanix.mygarage.fragment.MyGarageFragment
import com.cytanix.mygarage.fragment.MyVehicleFragment
import com.cytanix.mygarage.navigation.MyGarageNavigationItemController
import com.cytanix.mygarage.viewmodel.MyVehicleViewModel
import com.cytanix.mygarage.viewmodel.livedata.MyVehicleState
import com.cytanix.segment.GFAnalyticsPage
import com.cytanix.uikit.recyclerview.GFRecyclerView
import com.garsaria.greenflag.OnStandIns
import devicestandin.StandInCalendarProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyVehicleTest : OnStandIns() {
    private val app = StandInApp()
    /**
     * context is read from host each time, so it is usable only after setUp has built the
     * activity.
     */
    private val context get() = host
    private lateinit var host: HostActivity

    @Before
    fun setUp() {
        app.start()
        // Registered before the activity is built, so calendar queries from the screen and from
        // storedEvents both reach this provider.
        Robolectric.setupContentProvider(StandInCalendarProvider::class.java, CalendarContract.AUTHORITY)
        host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The reminder test reads and writes events through the provider registered above.
        shadowOf(host.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }

    /**
     * Loads one registration through a fresh view model, with every other GFVehicle field null,
     * and waits for a Loaded state; earlier states give null and keep waitFor idling.
     */
    private fun loaded(registration: String): MyVehicleState.Loaded {
        val viewModel = MyVehicleViewModel()
        viewModel.loadVehicle(context, GFVehicle(registration, null, null, null, null))
        return waitFor(registration) { viewModel.vehicleState.value as? MyVehicleState.Loaded }
    }

    /** My Vehicle for a vehicle of the signed-in customer, opened from the My Garage list. */
    private fun openMyVehicle(registration: String, beforeOpening: () -> Unit = {}): ComposeView {
        // Reaches the garage as the app does, through the tab controller; the first fragment in
        // the activity must be the NavHostFragment.
        MyGarageNavigationItemController(host, host.supportFragmentManager, host).doExecute()
        val garage = waitFor("the vehicle list") {
            (host.supportFragmentManager.fragments.firstOrNull() as? NavHostFragment)
                ?.childFragmentManager?.primaryNavigationFragment as? MyGarageFragment
        }
        val rows = garage.requireView().findViewById<GFRecyclerView>(R.id.rv_vehicles).mRecyclerAdapter!!.mCollection!!
        // indexOfFirst gives -1 for a registration that is not in the list, and the rows lookup
        // below then throws.
        val position = rows.indexOfFirst { it.item.itemTitle == registration }
        // beforeOpening runs after the list has loaded but before the row is opened, so a forced
        // error hits only the My Vehicle look-up and not the list.
        beforeOpening()
        rows[position].item.invokeAction(position)
        val screen = waitFor("My Vehicle") { garage.parentFragmentManager.primaryNavigationFragment as? MyVehicleFragment }
        // Returns the ComposeView rather than the fragment, because the helpers read its
        // semantics.
        return screen.requireView().findViewById(R.id.compose_view)
    }

    /**
     * Returns the full list of texts once it contains text, so callers can assert on the rest of
     * the screen.
     */
    private fun ComposeView.waitForText(text: String) = waitFor("\"$text\"") { texts().takeIf { text in it } }

    /**
     * Reads the title, the all-day flag and the start time of each event; rows with DELETED = 1
     * are left out.
     */
    private fun storedEvents() = host.contentResolver.query(Events.CONTENT_URI,
        arrayOf(Events.TITLE, Events.ALL_DAY, Events.DTSTART), "${Events.DELETED} != 1", null, null)!!.use { cursor ->
        generateSequence { if (cursor.moveToNext()) Triple(cursor.getString(0), cursor.getInt(1), cursor.getLong(2)) else null }.toList()
    }

    @Test
    fun eachVehicleShowsItsTaxAndMotState() {
        val valid = loaded("AB12CDE")
        assertEquals(GFTaxMotState.VALID, valid.vehicleDetails.taxState)
        // The asserts here and below show the MOT date colour per state: VALID green, WARNING
        // orange, EXPIRED red, UNAVAILABLE gray.
        assertEquals(R.color.gf_green, valid.myVehicle.motExpiry!!.dateColour)
        assertEquals(R.string.add_reminder_button_label, valid.myVehicle.taxExpiry!!.buttonText)
        assertNull(valid.myVehicle.banner)
        assertEquals(GFAnalyticsPage.MyVehicleSuccess, valid.screenName)

        val expiring = loaded("CD34EFG")
        assertEquals(R.color.gf_orange, expiring.myVehicle.motExpiry!!.dateColour)
        assertEquals(R.string.my_vehicle_mot_expires_soon_banner_title, expiring.myVehicle.banner!!.title)

        // EF56GHI has expired tax and an MOT due soon, so it gets the combined banner and a
        // renew-tax link in place of add reminder.
        val expired = loaded("EF56GHI")
        val tax = expired.myVehicle.taxExpiry!!
        assertEquals(R.color.gf_red, tax.dateColour)
        assertEquals(R.string.renew_your_tax_button_label, tax.buttonText)
        assertEquals(R.string.vehicle_tax_gov_website_link, tax.buttonLink)
        assertEquals(R.string.my_vehicle_tax_and_mot_expired_and_warning_soon_banner_content, expired.myVehicle.banner!!.description)

        // With no dates, the MOT item shows Unavailable and its button is disabled.
        val unknownDates = loaded("GH78IJK").myVehicle.motExpiry!!
        assertEquals(R.color.gray, unknownDates.dateColour)
        assertEquals("Unavailable", unknownDates.formattedDate)
        assertFalse(unknownDates.buttonEnabled)

        // A registration the look-up does not recognise gives a retryable technical-difficulty
        // banner, no tax item and the server-error analytics page.
        val notRecognised = loaded("ZZ99ZZZ")
        assertEquals(R.string.my_vehicle_technical_difficulty_title, notRecognised.myVehicle.banner!!.title)
        assertTrue(notRecognised.myVehicle.banner!!.hasRetryCta)
        assertNull(notRecognised.myVehicle.taxExpiry)
        assertEquals(GFAnalyticsPage.MyVehicleServerError, notRecognised.screenName)
    }

    @Test
    fun myVehicleShowsTheLookUpWithTryAgainAfterAnError() {
        // The forced 500 is set only after the list has loaded, so only the vehicle look-up fails.
        val screen = openMyVehicle("CD34EFG") { app.customerApi.forcedStatus = 500 }
        screen.waitForText("Something went wrong")

        app.customerApi.forcedStatus = null
        // Clearing the status first lets TRY AGAIN load the vehicle.
        screen.click("TRY AGAIN")

        val shown = screen.waitForText("MOT expiry")
        assertTrue("Your MOT expires soon" in shown)
        assertTrue("Tax expiry" in shown)
        // Both items of CD34EFG offer ADD REMINDER.
        assertEquals(2, shown.count { it == "ADD REMINDER" })
    }

    @Test
    fun reminderIsAddedToTheCalendarAndDeleted() {
        val screen = openMyVehicle("CD34EFG")
        screen.waitForText("MOT expiry")

        // index 1 picks the second clickable ADD REMINDER; the stored title shows it is the MOT
        // reminder.
        screen.click("ADD REMINDER", index = 1)
        screen.waitForText("DELETE REMINDER")
        // The test expects the MOT reminder on the day twelve days from today.
        val due = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 12) }
        val shownDate = SimpleDateFormat("d MMM y", Locale.getDefault()).format(due.time)
        // An all-day event starts at midnight UTC of its day. The local due day is formatted as
        // yyyyMMdd and parsed back in UTC, so the result is that day's 00:00 UTC in epoch
        // milliseconds, whatever the device's zone.
        val midnightUtc = SimpleDateFormat("yyyyMMdd").apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(SimpleDateFormat("yyyyMMdd").format(due.time))!!.time
        // Exactly one event: its title holds the shown date and the registration, ALL_DAY is 1,
        // and it starts at that midnight.
        assertEquals(listOf(Triple("MOT due $shownDate for CD34EFG", 1, midnightUtc)), storedEvents())

        screen.click("DELETE REMINDER")
        // Waits until the DELETE REMINDER text has gone; after that the provider must hold no
        // undeleted events, and both items must offer ADD REMINDER again.
        waitFor("the reminder to go") { screen.texts().takeIf { "DELETE REMINDER" !in it } }
        assertEquals(emptyList<Any>(), storedEvents())
        assertEquals(2, screen.texts().count { it == "ADD REMINDER" })
    }
}
