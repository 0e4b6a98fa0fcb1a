package com.garsaria.greenflag.maps

import android.app.Application
import org.robolectric.annotation.Config
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiResult
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodingError
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeClient
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeConfig
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.getLocation
import com.garsaria.greenflag.maps.reversegeocoding.gfmodel.GFUserLocationResult
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.GeocodingServer
import standin.StandInDefaults

/** Reverse geocoding of a picked map point into the rescue's fault location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GFGeocodeClientTest {

    private val server = GeocodingServer()

    @Before
    fun start() {
        val url = server.start()
        GFGeocodeClient.start(GFGeocodeConfig(url, StandInDefaults.MAPS_API_KEY, ApplicationProvider.getApplicationContext<Context>()))
    }

    @After
    fun stop() = server.stop()

    @Test
    fun pointBecomesTheNearestAddress() = runBlocking {
        val result = GFGeocodeClient.getLocation(LatLng(51.5046, -0.1263))
        val location = (result as GFGeocodeApiResult.Success<GFUserLocationResult>).data
        assertTrue(location.isInUK)
        assertEquals("10 Whitehall\nLondon, Greater London\nSW1A 2ER, England", location.formattedAddress)
        val fault = location.faultLocation!!
        assertEquals("10 Whitehall", fault.addressLine1)
        assertEquals("London", fault.town)
        assertEquals("SW1A 2ER", fault.postCode)
        assertEquals("51.5045,-0.1265", fault.latLong)

        // Out at sea, far from any place: no address.
        val none = GFGeocodeClient.getLocation(LatLng(49.0, -12.0))
        assertSame(GFGeocodingError.ADDRESS_NOT_FOUND, (none as GFGeocodeApiResult.Error).error)
    }
}
