/*
 * Walks two rescue requests through the app on a Device, starting from a launcher tap after
 * sign-in. startRequest opens the shell and taps the map's button to reach
 * RescueMeQuestionActivity. Taps, choices in spinners through choose, and polls for text through
 * waitForText then move through each step in turn. The first test covers towing, registration, a
 * location picked on the map, symptoms, arranging the rescue and switching policy, then checks the
 * request builder and waits for the status screen. The second test places the device on the M1 and
 * checks the motorway comment and fault location the builder records.
 */
package com.garsaria.greenflag.rescueme

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.motorway.FusedLocationStandIn
import com.cytanix.motorway.choose
import com.cytanix.motorway.locatedOnTheM1
import com.cytanix.mygarage.descendants
import com.cytanix.smartsymptoms.navigation.SmartSymptomsNavigationActivity
import com.cytanix.uikit.formsingleinputfield.GFFormSingleInputField
import com.cytanix.uikit.uispinner.GFUISpinner
import com.garsaria.greenflag.Device
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.navigation.NavigationControllerActivity
import com.garsaria.greenflag.rescueme.rescue.rmegetlocation.activity.RescueMeGetLocationActivity
import com.garsaria.greenflag.rescueme.rescue.rmegetlocation.fragment.RescueMeGetLocationFragment
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.garsaria.greenflag.rescueme.rescue.selectrescuepolicy.RescueMeSelectRescuePolicyActivity
import com.garsaria.greenflag.rescueme.rescuestatus.fragment.RescueStatusFragment
import com.garsaria.greenflag.visibleTexts
import com.google.android.gms.maps.model.LatLng
import devicestandin.StandInMapFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** R2 and R5 from the launcher: rescue requests through their steps on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RescueRequestTest : OnStandIns() {

    /**
     * JUnit makes a new instance for each test method, so each test drives its own Device.
     */
    private val device = Device()

    /**
     * This polls the top activity's visible texts and returns the activity once the text is among
     * them; the quoted text names the wait if it times out.
     */
    private fun waitForText(text: String) = device.waitFor("\"$text\"") { device.top.takeIf { text in it.visibleTexts() } }

    /** Jane's request, as "Rescue me" on the Rescue tab starts it. */
    private fun startRequest(): RescueMeQuestionActivity {
        // Sign-in finishes before the launcher tap, so the shell opens signed in.
        runBlocking { GFCAPIClient.signIn("jane.driver@example.com", "Rescue2024") }
        device.tapLauncher()
        val shell = device.waitForActivity<NavigationControllerActivity>()
        device.tap(shell.getString(R.string.my_location_rescue_me_button_label))
        // The activity type to wait for is inferred from the return type,
        // RescueMeQuestionActivity.
        return device.waitForActivity()
    }

    /** Picks [text] in the shown spinner that offers it. */
    private fun choose(text: String) = device.waitFor("a choice \"$text\"") {
        // Only shown spinners whose adapter has an item equal to the text qualify, so hidden
        // spinners and spinners for other questions are skipped; the first match gets the choice.
        device.top.window.decorView.descendants().filterIsInstance<GFUISpinner>()
            .firstOrNull { spinner -> spinner.isShown && (0 until spinner.adapter.count).any { spinner.adapter.getItem(it) == text } }
    }.choose(text)

    @Test
    fun aRequestGoesThroughEveryStepToTheRescueStatus() {
        // Granting POST_NOTIFICATIONS before the request starts means the app already holds it
        // when the rescue is sent.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val request = startRequest()
        // The first shell is kept so that the final wait can tell it apart from the shell that
        // shows the rescue status.
        val shell = device.started.first { it is NavigationControllerActivity }
        device.tap("No")
        device.tap(request.getString(R.string.rescue_question_not_at_home_lbl))

        // Towing a horse box (R3): the list offers "Other" too, and the horse box has its popup.
        device.tap(request.getString(R.string.rescue_me_yes))
        device.tap(request.getString(R.string.rescue_towing_ok_got_it_button_label))
        // At this point the first spinner in the top window is the towing list.
        val towingList = device.waitFor("the towing list") { device.top.window.decorView.descendants().filterIsInstance<GFUISpinner>().firstOrNull() }
        // Reading every adapter item in order checks both which choices are offered and their
        // order.
        assertEquals(listOf("Caravan", "Trailer", "Horse box", "Other"), (0 until towingList.adapter.count).map { towingList.adapter.getItem(it) })
        choose("Horse box")
        waitForText("TOWING A HORSEBOX?")
        device.tap("Continue")
        device.tap("Continue")
        device.tap("Yes")
        choose("Towball")
        device.tap("Continue")
        choose("13-pin")
        device.tap("Continue")
        choose("Twin axle")
        device.tap("Continue")

        // The registration as typed, in lower case with a space, is the policy's vehicle.
        waitForText(request.getString(R.string.rescue_me_send_details))
        request.window.decorView.descendants().filterIsInstance<EditText>().first { it.isShown }.setText("ab12 cde")
        device.tap(request.getString(R.string.rescue_me_send_details))

        // The vehicle is at Whitehall, away from Jane's home in Baker Street.
        val picker = device.waitForActivity<RescueMeGetLocationActivity>()
        // The picker's map screen is looked up by id so its inner map and its mGoogleMap can be
        // checked.
        val mapScreen = picker.supportFragmentManager.findFragmentById(R.id.rescue_ques_map_fragment) as RescueMeGetLocationFragment
        // The drag waits until the inner fragment is a StandInMapFragment and the outer screen's
        // mGoogleMap is set, so the camera move reaches a ready map.
        device.waitFor("the map") {
            (mapScreen.childFragmentManager.findFragmentById(R.id.book_rescue_map_fragment) as? StandInMapFragment)
                ?.standInMap?.takeIf { mapScreen.mGoogleMap != null }
        }.dragTo(LatLng(51.5045, -0.1265))
        // Confirming sends the dragged point on as the vehicle's location.
        device.tap(picker.getString(R.string.rescue_me_location_yes))

        // Smart symptoms (R4).
        choose("Engine won't start")
        device.tap("Continue")
        choose("Nothing happens")
        device.tap("Continue")
        waitForText("Probably a flat battery")
        device.tap("Continue")
        device.tap("Continue")

        // Arrange your rescue: Next shows once every question has its answer.
        choose("Car")
        choose("1")
        // Next stays hidden while any question still lacks an answer; here the radio questions are
        // still open.
        assertFalse(request.getString(R.string.rescue_me_next) in request.visibleTexts())
        // toList collects the buttons before any click, so clicks that change the view tree cannot
        // disturb the lazy search.
        request.window.decorView.descendants().filter { it is RadioButton && it.isShown && it.text == "No" }.toList().forEach { it.performClick() }
        // Booking a time and coming Back lists the questions again, each once and answered.
        val vehicleType = request.getString(R.string.rescue_me_dtls_vehicle_type)
        // Choosing a booked time and pressing Next opens the time-slot screen; Back must return to
        // the same questions.
        device.tap(request.getString(R.string.rescue_me_arrange_book_time))
        device.tap(request.getString(R.string.rescue_me_next))
        waitForText(request.getString(R.string.rescue_me_timeslot_title))
        device.back()
        waitForText(request.getString(R.string.rescue_me_arrange_pref_time))
        // Seeing the vehicle-type label exactly once shows that the questions were not added a
        // second time on return.
        assertEquals(1, request.visibleTexts().count { it == vehicleType })
        assertTrue("Car" in request.visibleTexts())
        device.tap(request.getString(R.string.rescue_me_arrange_asap))
        device.tap(request.getString(R.string.rescue_me_next))

        // Final details: Jane's Personal Rescue policy in place of the one the vehicle is on.
        waitForText("RR-100001")
        device.tap("Not the right policy?")
        val policies = device.waitForActivity<RescueMeSelectRescuePolicyActivity>()
        val personal = device.waitFor("the policies") {
            // The policy number's row is found by its shown text; its parent holds the select
            // button clicked next.
            policies.window.decorView.descendants().firstOrNull { it is TextView && it.isShown && it.text.toString() == "RR-100002" }
        }
        (personal.parent as View).findViewById<View>(R.id.select_policy_button).performClick()
        waitForText("RR-100002")
        // The phone number is written into the inner field of the form input.
        request.findViewById<GFFormSingleInputField>(R.id.phone_number_input_field).mGFETField.setText("07700900123")
        val built = request.rescueRequestManager.rescueRequestBuilder
        // The builder now uses the chosen policy's identifier and the registration without spaces,
        // in upper case.
        assertEquals(listOf("pol-100002", "AB12CDE"), listOf(built.getRescueRequest()!!.policyIdentifier, built.registration))
        device.tap(request.getString(R.string.rescue_me_request_rescue))

        // Success is a new shell, not the first one, whose body NavHostFragment shows
        // RescueStatusFragment as its primary destination.
        device.waitFor("the rescue status") {
            (device.top as? NavigationControllerActivity)?.takeIf { it !== shell }?.supportFragmentManager
                ?.findFragmentById(com.cytanix.uikit.R.id.body_fragment_holder)?.let { it as? NavHostFragment }
                ?.childFragmentManager?.primaryNavigationFragment as? RescueStatusFragment
        }
    }

    @Test
    @Config(shadows = [FusedLocationStandIn::class], instrumentedPackages = ["com.google.android.gms.location"])
    fun aMotorwayRequestTakesItsLocationFromTheNearestJunction() {
        // The location is set before the request starts, so the motorway steps geocode it.
        locatedOnTheM1()
        val request = startRequest()
        device.tap("No")
        // The resource name is used as it stands.
        device.tap(request.getString(R.string.rescue_question_mootorway_lbl))
        device.tap(request.getString(R.string.continue_rescue_label))
        device.tap("Yes")
        device.tap("Yes")
        device.tap(request.getString(R.string.motorway_arrange_your_rescue_button_label))
        device.tap(request.getString(R.string.rescue_me_no))
        device.tap(request.getString(R.string.rescue_me_send_details))

        // The fix geocodes to the M1, which comes preselected with the direction question under it.
        choose("Northbound")
        device.tap(request.getString(R.string.motorway_continue_button_label))
        device.tap(request.getString(R.string.motorway_confirm_location_button_label))
        device.waitForActivity<SmartSymptomsNavigationActivity>()
        val built = request.rescueRequestManager.rescueRequestBuilder
        // The comment joins the junction range with the heading chosen above.
        assertEquals("M1 J21 - M1 J21A, Heading Northbound", built.motorwayLocationComment)
        val fault = built.faultLocation!!
        // The fault location comes from the junction's address and coordinate, with the second
        // address line marking it as on a motorway.
        assertEquals(listOf("M1 J21 Leicester", "Motorway", "LE19 1WP", "52.618,-1.208"),
            listOf(fault.addressLine1, fault.addressLine2, fault.postCode, fault.latLong))
    }
}
