/*
 * Checks MotorwaysManager on its bundled data. A motorway's getMotorwayRescueData turns a LatLng
 * and a Direction into a segment name and a fault location. motorway() finds a motorway either by
 * name or from a geocode response. The second test also writes the rescue data to a Parcel and
 * reads it back. The third calls GFGeocodeClient inside runBlocking.
 */
package com.cytanix.motorway

import android.content.Context
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfmotorways.model.Direction
import com.cytanix.gfmotorways.model.MotorwayRescueData
import com.cytanix.gfmotorways.model.MotorwaysManager
import com.cytanix.motorway.selectmotorway.motorwayrescuedata.faultlocation
import com.cytanix.motorway.selectmotorway.motorwayrescuedata.formattedAnnotationViewName
import com.garsaria.greenflag.OnStandIns
import com.garsaria.greenflag.maps.reversegeocoding.GFGeocodeApiResult
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.GFGeocodeClient
import com.garsaria.greenflag.maps.reversegeocoding.apiclient.getGeocodeResult
import com.garsaria.greenflag.maps.reversegeocoding.model.GoogleGeocodeResponse
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The motorway and nearest junction chosen from a location fix, on the bundled motorway data. */
@RunWith(RobolectricTestRunner::class)
class NearestJunctionTest : OnStandIns() {

    private val motorways = MotorwaysManager(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun theJunctionBehindTheUserDependsOnTheDirectionOfTravel() {
        // Looked up as "m1" here and as "M1" below, so both spellings are expected to find the
        // motorway.
        val m1 = motorways.motorway("m1")!!
        val nearLeicester = LatLng(52.618, -1.208)

        // Northbound, the segment runs from J21 to J21A, and the fault location is J21's.
        val north = m1.getMotorwayRescueData(nearLeicester, Direction.NORTHBOUND)
        assertEquals("M1 J21 - M1 J21A\nHeading Northbound", north.formattedAnnotationViewName)
        assertEquals("M1 J21 Leicester", north.faultlocation.addressLine1)
        assertEquals("LE19 1WP", north.faultlocation.postCode)
        // latLong holds the fix itself, not the junction's position, written as
        // latitude,longitude.
        assertEquals("52.618,-1.208", north.faultlocation.latLong)

        // J21A is a northbound junction only, so southbound the segment runs J22 to J21.
        val south = m1.getMotorwayRescueData(nearLeicester, Direction.SOUTHBOUND)
        assertEquals("M1 J22 - M1 J21\nHeading Southbound", south.formattedAnnotationViewName)
        assertEquals("M1 J22 Markfield", south.faultlocation.addressLine1)
    }

    @Test
    fun pastTheLastJunctionTheRescueIsAtItEvenAfterTheParcel() {
        val beyondJ23 = motorways.motorway("M1")!!.getMotorwayRescueData(LatLng(52.80, -1.29), Direction.NORTHBOUND)
        // Past J23 there is no next junction, so the name shows J23 alone.
        assertEquals("M1 J23\nHeading Northbound", beyondJ23.formattedAnnotationViewName)

        // The data reaches the rescue request through a nav argument and a result Intent.
        val parcel = Parcel.obtain()
        beyondJ23.writeToParcel(parcel, 0)
        // Rewinds to the start before reading, since writing left the position at the end.
        parcel.setDataPosition(0)
        val read = MotorwayRescueData.createFromParcel(parcel)
        // Recycled only after createFromParcel has read the data.
        parcel.recycle()
        assertEquals("M1 J23\nHeading Northbound", read.formattedAnnotationViewName)
        assertEquals("M1 J23 Loughborough", read.faultlocation.addressLine1)
    }

    @Test
    fun theGeocodedRoutePicksTheMotorwayInItsCountry() {
        fun motorwayAt(point: LatLng): String? {
            // runBlocking waits for the suspend call, so the result can be checked at once.
            val result = runBlocking { GFGeocodeClient.getGeocodeResult(point) }
            // The cast throws if the geocode did not succeed, so a failed call ends the test with
            // a ClassCastException instead of a null motorway.
            return motorways.motorway((result as GFGeocodeApiResult.Success<GoogleGeocodeResponse>).data)?.name
        }
        assertEquals("M1", motorwayAt(LatLng(52.618, -1.208)))
        // Expected to resolve to "M1 (NI)", a motorway separate from the M1 above.
        assertEquals("M1 (NI)", motorwayAt(LatLng(54.51, -6.04)))
        assertEquals("M25", motorwayAt(LatLng(51.329, -0.411)))
        // Whitehall, as MotorwayJourneyTest names this point, lies on no motorway, so motorway()
        // gives null.
        assertNull(motorwayAt(LatLng(51.5045, -0.1265)))
    }
}
