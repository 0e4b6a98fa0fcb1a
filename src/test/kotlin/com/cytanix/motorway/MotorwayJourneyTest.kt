/*
 * Tests SelectMotorwayNavigationActivity's motorway and direction choice. Each test sets the
 * device fix, builds the activity and reads the GFUISpinner views found by walking its view tree.
 * locatedOnTheM1 grants location permissions, enables the GPS and network providers and simulates
 * a fix near Leicester. The class config shadows LocationServices with FusedLocationStandIn, so
 * the app's fused client returns that fix. awaitNotNull polls while the app's server calls answer,
 * and choose selects a spinner entry and then settles the main looper.
 */
package com.cytanix.motorway

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.cytanix.motorway.navigation.SelectMotorwayNavigationActivity
import com.cytanix.motorway.selectmotorway.directionselection.GFSelectMotorwayLocationFragment
import com.cytanix.uikit.uibutton.GFUIButton
import com.cytanix.uikit.uidialog.GFUIDialog
import com.cytanix.uikit.uispinner.GFUISpinner
import com.garsaria.greenflag.OnStandIns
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
 * Motorway rescue (R5): choosing the motorway and direction when the location fix is off the
 * motorways or its look-up fails (the journey from the launcher is RescueRequestTest's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocationStandIn::class], instrumentedPackages = ["com.google.android.gms.location"])
class MotorwayJourneyTest : OnStandIns() {

    /**
     * Runs before each test; a test that needs another position calls locate again before it
     * builds the activity.
     */
    @Before
    fun start() = locatedOnTheM1()

    @Test
    fun offTheMotorwaysTheUserPicksOneAndAChangedMotorwayAsksItsDirectionsAgain() {
        locate(51.5045, -0.1265) // Whitehall: the geocoded route is no motorway
        val select = Robolectric.buildActivity(SelectMotorwayNavigationActivity::class.java).setup().get()
        val continueButton = select.findViewById<GFUIButton>(R.id.select_motorway_location_continue_button)
        // Only the motorway spinner exists until a motorway is chosen; choosing M25 adds the
        // direction spinner, read below as the second one.
        awaitNotNull { select.window.decorView.spinners().singleOrNull() }.choose("M25")
        select.window.decorView.spinners()[1].choose("Clockwise")
        assertTrue(continueButton.isEnabled)

        // Changing the motorway to M1 must replace the direction list with M1's and drop the
        // previous choice, so Continue is disabled again.
        select.window.decorView.spinners()[0].choose("M1")
        val spinners = select.window.decorView.spinners()
        assertEquals(2, spinners.size)
        // Reads every adapter entry, so the list must be exactly these two, in this order.
        assertEquals(listOf("Northbound", "Southbound"), (0 until spinners[1].adapter.count).map { spinners[1].adapter.getItem(it) })
        assertFalse(continueButton.isEnabled)
    }

    @Test
    fun aFailedGeocodeOffersTryAgainWhichFindsTheMotorway() {
        // The port is kept so the geocoding backend can restart on the same address for the retry.
        val geocodingPort = backends.geocoding.port
        backends.geocoding.stop()
        val select = Robolectric.buildActivity(SelectMotorwayNavigationActivity::class.java).setup().get()
        val selection = select.screen<GFSelectMotorwayLocationFragment>(R.id.select_motorway_nav_host)
        // The single dialog in the selection fragment is the error popup, and no spinner may
        // appear while the look-up has failed.
        val popup = awaitNotNull { selection.childFragmentManager.fragments.filterIsInstance<GFUIDialog>().singleOrNull() }
        assertTrue(select.window.decorView.spinners().isEmpty())

        backends.geocoding.start(geocodingPort)
        // Finds the button by its resource label; tap scrolls lists when needed and settles
        // afterwards.
        popup.requireView().tap(select.getString(R.string.motorway_try_again_button_label))
        // After the retry, both spinners appear with M1 selected from the fix near Leicester.
        assertEquals("M1", awaitNotNull { select.window.decorView.spinners().takeIf { it.size == 2 } }[0].selectedItem)
    }

    /** The spinners under this view, in layout order. */
    private fun View.spinners(): List<GFUISpinner> =
        listOfNotNull(this as? GFUISpinner) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).spinners() } } ?: emptyList())
}

/** Location permitted and on, with the device's fix on the M1 near Leicester, between junctions 21 and 21A. */
fun locatedOnTheM1() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    locate(52.618, -1.208)
}

/** The device's location fix. */
fun locate(latitude: Double, longitude: Double) {
    val locationManager = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // simulateLocation updates the shadow's last known GPS location, which FusedLocationStandIn
    // reads on every call.
    shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
        it.latitude = latitude
        it.longitude = longitude
    })
}
