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
import com.garsaria.greenflag.common.helper.Route
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeClient
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeConfig
import com.google.android.gms.maps.model.LatLng
import devicestandin.StandInGoogleMaps
import devicestandin.StandInMapFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.GeocodingServer
import standin.StandInDefaults

@RunWith(RobolectricTestRunner::class)
class MyLocationMapTest {
    private val app = StandInApp()
    private val geocoding = GeocodingServer()

    @Before
    fun setUp() {
        app.start()
        val application = androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>()
        StandInGoogleMaps.install(application)
        GFGeocodeClient.start(GFGeocodeConfig(geocoding.start(), StandInDefaults.MAPS_API_KEY, application))
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(application.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The Play services version the basement library's manifest adds to the app's (no manifest
        // merge in this build).
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName)
            .applicationInfo!!.metaData.putInt("com.google.android.gms.version",
                application.resources.getInteger(com.google.android.gms.common.R.integer.google_play_services_version))
    }

    @After
    fun tearDown() {
        geocoding.stop()
        app.stop()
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
        val map = waitFor("the map") {
            (screen.childFragmentManager.findFragmentById(R.id.my_location_map_fragment) as? StandInMapFragment)
                ?.standInMap?.takeIf { screen.mGoogleMap != null }
        }

        // The first position's address comes first (a later answer for it would replace the next).
        waitFor("the first address") { map.visibleMarkers.firstOrNull() }
        map.dragTo(LatLng(51.5238, -0.1586))

        val marker = waitFor("the address") { map.visibleMarkers.firstOrNull { it.snippet?.contains("Baker Street") == true } }
        assertTrue(marker.snippet!!.startsWith("221 Baker Street"))
        assertTrue(marker.infoWindowShown)
    }
}
