package com.garsaria.greenflag.rescueme

import android.app.Application
import org.robolectric.annotation.Config
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.getMetadata
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.getSmartSymptoms
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.rescue.apiclient.getRescueStatus
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.motorway.choose
import com.cytanix.motorway.returnTo
import com.cytanix.motorway.settle
import com.cytanix.motorway.shown
import com.cytanix.motorway.started
import com.cytanix.mygarage.descendants
import com.cytanix.rescuemebase.cancelrescue.activity.RescueCancelledActivity
import com.cytanix.uikit.formsingleinputfield.GFFormSingleInputField
import com.cytanix.uikit.uispinner.GFUISpinner
import com.garsaria.greenflag.rescueme.RescueStandIns.Companion.ok
import com.garsaria.greenflag.rescueme.RescueStandIns.Companion.tap
import com.garsaria.greenflag.rescueme.RescueStandIns.Companion.texts
import com.garsaria.greenflag.rescueme.RescueStandIns.Companion.waitFor
import com.garsaria.greenflag.rescueme.rescue.arrangeyourrescue.RescueMeArrangeYourRescueFragment
import com.garsaria.greenflag.rescueme.rescue.rmefinaldetails.fragment.RescueMeFinalDetailsFragment
import com.garsaria.greenflag.rescueme.rescue.rmegetlocation.activity.RescueMeGetLocationActivity
import com.garsaria.greenflag.rescueme.rescue.rmegetlocation.fragment.RescueMeGetLocationFragment
import com.garsaria.greenflag.rescueme.rescue.rmeloggedin.RescueMeQuestionActivity
import com.google.android.gms.maps.model.LatLng
import devicestandin.StandInMapFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** R2: the rescue request, from what "Rescue me" loads to a rescue the customer API reports; R8: cancel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RescueRequestTest {

    private val world = RescueStandIns()

    @After
    fun stop() = world.stop()

    /** The request as "Rescue me" on the map starts it, with what it loads first. */
    private fun startRequest(): RescueMeQuestionActivity {
        world.signIn()
        val policies = ok(runBlocking { GFApiClient.getPolicies(false) })
        val metadata = ok(runBlocking { GFApiClient.getMetadata() })
        val symptoms = ok(runBlocking { GFApiClient.getSmartSymptoms(false) })
        val request = Robolectric.buildActivity(
            RescueMeQuestionActivity::class.java,
            RescueMeQuestionActivity.newIntent(world.app, policies, metadata, symptoms)
        ).setup().get()
        settle()
        return request
    }

    @Test
    fun wizardSubmitsARescueTheCustomerApiReports() {
        val request = startRequest()
        tap(request.shown, "No")                                                  // restricted access?
        tap(request.shown, request.getString(R.string.rescue_question_not_at_home_lbl))
        request.findViewById<android.view.View>(R.id.rescue_emg_ques_towing_no_btn).performClick()
        settle()

        // An unknown registration is refused with its message; a known one goes on to the map.
        register(request, "ZZ99ZZZ")
        val refusal = waitFor("the registration refusal") {
            (request.supportFragmentManager.findFragmentByTag("HPI_DIALOG") as? DialogFragment)?.view
        }
        assertTrue(texts(refusal).contains(request.getString(R.string.rescue_me_hpi_invalid_vehicle_not_found_header)))
        tap(refusal, request.getString(R.string.rescue_go_back_lbl))
        register(request, "AB12CDE")
        waitFor("the vehicle-location map") { shadowOf(request).peekNextStartedActivityForResult() }

        // The vehicle is at Whitehall, away from Jane's home in Baker Street.
        val (picker, pickerIntent) = request.started(RescueMeGetLocationActivity::class.java, 100)
        val mapScreen = picker.supportFragmentManager.findFragmentById(R.id.rescue_ques_map_fragment) as RescueMeGetLocationFragment
        val map = waitFor("the map") {
            (mapScreen.childFragmentManager.findFragmentById(R.id.book_rescue_map_fragment) as? StandInMapFragment)
                ?.standInMap?.takeIf { mapScreen.mGoogleMap != null }
        }
        map.dragTo(LatLng(51.5045, -0.1265))
        waitFor("the address of the point") { mapScreen.faultLocation?.takeIf { mapScreen.locationMarker?.snippet?.contains("Whitehall") == true } }
        picker.findViewById<android.view.View>(R.id.rescue_me_my_location_yes_button).performClick()
        waitFor("the picked location") { picker.isFinishing }
        picker.returnTo(request, pickerIntent)

        // Smart symptoms (R4, another test's) hand back their answers.
        val symptoms = shadowOf(request).nextStartedActivityForResult
        assertEquals(10007, symptoms.requestCode)
        shadowOf(request).receiveResult(symptoms.intent, Activity.RESULT_OK, Intent().putExtra("symptom_bundle",
            bundleOf("smartsymptoms" to arrayOf<Parcelable>(), "extra_information" to "Flat tyre")))
        settle()

        assertTrue(request.currentFragment() is RescueMeArrangeYourRescueFragment)
        val spinners = request.shown.descendants().filterIsInstance<GFUISpinner>().toList()
        spinners[0].choose("Car")
        spinners[1].choose(request.resources.getStringArray(R.array.occupants)[0])
        request.shown.descendants().filterIsInstance<RadioButton>().filter { it.text == "No" }.toList().forEach { it.performClick() }
        tap(request.shown, request.getString(R.string.rescue_me_arrange_asap))
        request.findViewById<android.view.View>(R.id.arrange_your_rescue_next_button).performClick()
        settle()

        assertTrue(request.currentFragment() is RescueMeFinalDetailsFragment)
        request.findViewById<GFFormSingleInputField>(R.id.phone_number_input_field).mGFETField.setText("07700900123")
        settle()
        request.findViewById<android.view.View>(R.id.rescue_dtls_rescue_button).performClick()
        waitFor("the request to finish") { request.isFinishing }

        assertEquals(10001, shadowOf(request).resultCode)
        val submitted = shadowOf(request).resultIntent.getParcelableExtra<GFRescue>("rescue_extra")!!
        val reported = ok(runBlocking { GFApiClient.getRescueStatus() })
        assertEquals(submitted.rescueIdentifier, reported.rescueIdentifier)
        assertEquals("51.5045,-0.1265", reported.faultLocation)
    }

    @Test
    fun cancelShowsTheCancelledScreenAndEndsTheRequest() {
        val request = startRequest()
        tap(request.shown, request.getString(R.string.cancel_rescue_button_label))
        val confirmation = waitFor("the cancel confirmation") {
            request.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view
        }
        tap(confirmation, request.getString(R.string.rescue_cancel_button_label))

        val (cancelled, cancelledIntent) = request.started(RescueCancelledActivity::class.java, 10002)
        cancelled.findViewById<android.view.View>(R.id.rescue_return_to_homepage_button).performClick()
        waitFor("the cancelled screen to close") { cancelled.isFinishing }
        cancelled.returnTo(request, cancelledIntent)

        // Back to the shell, which takes 10001 as "show the Rescue tab".
        assertTrue(request.isFinishing)
        assertEquals(10001, shadowOf(request).resultCode)
    }

    private fun register(request: RescueMeQuestionActivity, registration: String) {
        request.shown.descendants().filterIsInstance<EditText>().first().setText(registration)
        settle()
        request.findViewById<android.view.View>(R.id.send_details_button).performClick()
        settle()
    }
}
