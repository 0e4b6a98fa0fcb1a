/*
 * Runs the My location screen inside HostActivity, with location permissions granted and GPS
 * enabled through Robolectric's shadows. The test opens the More tab as the menu tests do and
 * navigates by deep link to my-location. It waits for MyLocationMapFragment, and for its
 * StandInMapFragment's map once mGoogleMap is set. It then drags the map to a new position and
 * waits for a marker whose snippet gives the address there.
 */
package com.cytanix.moremenu

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.cytanix.moremenu.navigation.MoreOptionsNavigationItemController
import com.cytanix.moremenu.ui.fragment.MyLocationMapFragment
import com.cytanix.mygarage.HostActivity
import com.cytanix.mygarage.StandInApp
import com.cytanix.mygarage.waitFor
import com.cytanix.uikit.R as UikitR
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.common.helper.Route
import com.google.android.gms.maps.model.LatLng
import devicestandin.StandInMapFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyLocationMapTest : OnStandIns() {
    private val app = StandInApp()

    @Before
    fun setUp() {
        app.start()
        val application = androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>()
        // Fine and coarse location are both granted on the application shadow, so the screen's
        // permission checks pass without a prompt.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Marks the GPS provider as enabled on the shadowed LocationManager.
        shadowOf(application.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun showsTheAddressOfThePosition() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.currentRoute = Route.More()
        MoreOptionsNavigationItemController(host, host.supportFragmentManager, host).doExecute()
        val navHost = waitFor("the More tab") {
            host.supportFragmentManager.findFragmentById(UikitR.id.body_fragment_holder) as? NavHostFragment
        }
        navHost.navController.navigate(Uri.parse("app://my-location/"))
        val screen = waitFor("My location") { navHost.childFragmentManager.primaryNavigationFragment as? MyLocationMapFragment }
        // The map is taken only once mGoogleMap is also non-null, so the fragment holds its map
        // before the test moves it.
        val map = waitFor("the map") {
            (screen.childFragmentManager.findFragmentById(R.id.my_location_map_fragment) as? StandInMapFragment)
                ?.standInMap?.takeIf { screen.mGoogleMap != null }
        }

        // The first position's address comes first (a later answer for it would replace the next).
        waitFor("the first address") { map.visibleMarkers.firstOrNull() }
        // Moves the map to these coordinates; the screen is then expected to look up the address
        // of the new position and show it.
        map.dragTo(LatLng(51.5238, -0.1586))

        // Polls until a marker snippet contains Baker Street, which passes over the first
        // position's marker.
        val marker = waitFor("the address") { map.visibleMarkers.firstOrNull { it.snippet?.contains("Baker Street") == true } }
        assertTrue(marker.snippet!!.startsWith("221 Baker Street"))
        // The info window must be open, not merely the marker placed.
        assertTrue(marker.infoWindowShown)
    }
}
