package com.cytanix.motorway

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfcognito.api_client.GFCAPIClient
import com.cytanix.gfcognito.endpoints.initiate_auth.signin.signIn
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.metadata.metadata.api.getMetadata
import com.cytanix.gfcustomersdk.api.metadata.smartsymptoms.getSmartSymptoms
import com.cytanix.gfcustomersdk.api.policy.apiclient.getPolicies
import com.cytanix.gfcustomersdk.api.policy.model.getpolicy.GFCustomerPolicy
import com.cytanix.gfcustomersdk.api.result.GFApiResult
import com.cytanix.motorway.motorwaymapmarker.GFMotorwayMarkerMapFragment
import com.cytanix.motorway.navigation.SafetyStepsNavigationActivity
import com.cytanix.motorway.navigation.SelectMotorwayNavigationActivity
import com.cytanix.motorway.selectmotorway.directionselection.GFSelectMotorwayLocationFragment
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uidialog.GFUIDialog
import com.cytanix.uikit.uispinner.GFUISpinner
import com.garsaria.greenflag.rescueme.rescue.rmetowingquestion.fragment.RescueMeTowingQuestionFragment
import com.google.android.gms.maps.model.LatLng
import devicestandin.StandInMapFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Motorway rescue (R5) from the rescue request: safety steps, then the motorway, direction and
 * nearest junction from the location fix, which end in the request's location fields.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocationStandIn::class], instrumentedPackages = ["com.google.android.gms.location"])
class MotorwayJourneyTest {

    private val standIns = QuestionnaireStandIns()
    private lateinit var policies: GFCustomerPolicy

    @Before
    fun start() {
        val app = standIns.start()
        runBlocking {
            GFApiClient.getMetadata()
            GFApiClient.getSmartSymptoms(useCache = false)
            GFCAPIClient.signIn("jane.driver@example.com", "Rescue2024")
            policies = (GFApiClient.getPolicies(usingCache = false) as GFApiResult.Success).data
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // On the M1 near Leicester, between junctions 21 and 21A.
        locate(52.618, -1.208)
    }

    /** The device's location fix. */
    private fun locate(latitude: Double, longitude: Double) {
        val locationManager = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
        })
    }

    @After
    fun stop() = standIns.stop()

    @Test
    fun safetyStepsThenTheNearestJunctionReachTheRescueRequest() {
        val request = startRescueRequest(policies)
        request.shown.tap("No")
        request.shown.tap(request.getString(R.string.rescue_question_mootorway_lbl))
        request.currentFragment()!!.popup().requireView().tap(request.getString(R.string.continue_rescue_label))

        val (safety, safetyStarted) = request.started(SafetyStepsNavigationActivity::class.java, 10004)
        safety.window.decorView.tap(safety.getString(R.string.motorway_yes_button_label))
        safety.window.decorView.tap(safety.getString(R.string.motorway_yes_button_label))
        safety.window.decorView.tap(safety.getString(R.string.motorway_arrange_your_rescue_button_label))
        assertEquals(10004, safety.result.first)
        safety.returnTo(request, safetyStarted)
        assertTrue(request.currentFragment() is RescueMeTowingQuestionFragment)

        request.findViewById<GFUIButton>(R.id.rescue_emg_ques_towing_no_btn).performClick()
        settle()
        request.findViewById<GFUIButton>(R.id.send_details_button).performClick()
        settle()
        val (select, selectStarted) = request.started(SelectMotorwayNavigationActivity::class.java, 10005)
        // The fix geocodes to the M1, which comes preselected with the direction question under it.
        val (motorway, direction) = awaitNotNull { select.window.decorView.spinners().takeIf { it.size == 2 } }
        assertEquals("M1", motorway.selectedItem)
        direction.choose("Northbound")
        select.findViewById<GFUIButton>(R.id.select_motorway_location_continue_button).performClick()
        settle()

        val map = select.screen<GFMotorwayMarkerMapFragment>(R.id.select_motorway_nav_host)
        val markers = (map.childFragmentManager.findFragmentById(R.id.motorway_location_confirmation_map) as StandInMapFragment).standInMap.markers
        assertEquals(listOf(LatLng(52.5887, -1.2003), LatLng(52.618, -1.208)), markers.map { it.position })
        select.findViewById<GFUIButton>(R.id.confirm_location_button).performClick()
        settle()
        assertEquals(Activity.RESULT_OK, select.result.first)
        select.returnTo(request, selectStarted)

        val built = request.rescueRequestManager.rescueRequestBuilder
        assertEquals("M1 J21 - M1 J21A, Heading Northbound", built.motorwayLocationComment)
        val fault = built.faultLocation!!
        assertEquals(listOf("M1 J21 Leicester", "Motorway", "LE19 1WP", "52.618,-1.208"),
            listOf(fault.addressLine1, fault.addressLine2, fault.postCode, fault.latLong))
        // The metadata turns the additional questions on: the smart symptoms come next.
        assertEquals(10007, shadowOf(request).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun offTheMotorwaysTheUserPicksOneAndAChangedMotorwayAsksItsDirectionsAgain() {
        locate(51.5045, -0.1265) // Whitehall: the geocoded route is no motorway
        val select = Robolectric.buildActivity(SelectMotorwayNavigationActivity::class.java).setup().get()
        val continueButton = select.findViewById<GFUIButton>(R.id.select_motorway_location_continue_button)
        awaitNotNull { select.window.decorView.spinners().singleOrNull() }.choose("M25")
        select.window.decorView.spinners()[1].choose("Clockwise")
        assertTrue(continueButton.isEnabled)

        select.window.decorView.spinners()[0].choose("M1")
        val spinners = select.window.decorView.spinners()
        assertEquals(2, spinners.size)
        assertEquals(listOf("Northbound", "Southbound"), (0 until spinners[1].adapter.count).map { spinners[1].adapter.getItem(it) })
        assertFalse(continueButton.isEnabled)
    }

    @Test
    fun aFailedGeocodeOffersTryAgainWhichFindsTheMotorway() {
        val geocodingPort = standIns.geocoding.port
        standIns.geocoding.stop()
        val select = Robolectric.buildActivity(SelectMotorwayNavigationActivity::class.java).setup().get()
        val selection = select.screen<GFSelectMotorwayLocationFragment>(R.id.select_motorway_nav_host)
        val popup = awaitNotNull { selection.childFragmentManager.fragments.filterIsInstance<GFUIDialog>().singleOrNull() }
        assertTrue(select.window.decorView.spinners().isEmpty())

        standIns.geocoding.start(geocodingPort)
        popup.requireView().tap(select.getString(R.string.motorway_try_again_button_label))
        assertEquals("M1", awaitNotNull { select.window.decorView.spinners().takeIf { it.size == 2 } }[0].selectedItem)
    }

    /** The spinners under this view, in layout order. */
    private fun View.spinners(): List<GFUISpinner> =
        listOfNotNull(this as? GFUISpinner) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).spinners() } } ?: emptyList())
}
