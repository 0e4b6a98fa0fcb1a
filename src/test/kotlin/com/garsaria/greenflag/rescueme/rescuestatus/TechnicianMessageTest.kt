package com.garsaria.greenflag.rescueme.rescuestatus

import org.robolectric.annotation.Config
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cytanix.gfcustomersdk.api.GFApiClient
import com.cytanix.gfcustomersdk.api.GFApiConfig
import com.cytanix.gfcustomersdk.api.rescue.cache.GFDTVRescueStatusCache
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueStatusCode
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueStatusCoordinates
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFSspProvider
import com.cytanix.gfcustomersdk.api.rescue.util.GFRescueStatusDateUtil
import com.garsaria.greenflag.rescueme.R
import com.garsaria.greenflag.rescueme.rescuestatus.util.GFTechnicianStatusMessageFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The one-line message over the technician map, by the rescue's state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TechnicianMessageTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val utc = TimeZone.getTimeZone("UTC")
    private val today1405 = SimpleDateFormat("yyyyMMdd").apply { timeZone = utc }.format(Date()) + "140500000"

    @Before
    fun setUp() {
        TimeZone.setDefault(utc)
        GFRescueStatusDateUtil.defaultTimeZone = utc
        GFApiClient.startWithConfig(GFApiConfig(app, "http://127.0.0.1/", "http://127.0.0.1/", "http://127.0.0.1/",
            "http://127.0.0.1/", "http://127.0.0.1/", "key", "http://127.0.0.1/privacy", emptyList(), "test"))
        // The technician's position has just changed, so it is not stale.
        GFDTVRescueStatusCache.cacheTechnicianCoordinate(GFRescueStatusCoordinates(51.0 + Math.random(), -0.1))
    }

    private fun message(status: GFRescueStatusCode, onScene: String? = null) = GFTechnicianStatusMessageFormatter(
        GFRescue(onScene, "ASAP", today1405, "51.5045,-0.1265", today1405, "RSC-1",
            GFSspProvider("51.52,-0.13", "Northside Recovery", "TR19ABC", "Dave"), status)
    ).formattedMessage()?.toString()

    @Test
    fun messageFollowsTheRescueState() {
        assertEquals("We’ll get to you by 02:05pm today. Your technician is Dave. ", message(GFRescueStatusCode.ANS_SEND))
        assertEquals(app.getString(R.string.rescue_status_technican_arrived), message(GFRescueStatusCode.PASSED, onScene = today1405))
        // On scene is only "arrived" once the rescue has passed to the technician.
        assertEquals("We’ll get to you by 02:05pm today. Your technician is Dave. ", message(GFRescueStatusCode.PASSED))
        assertNull(message(GFRescueStatusCode.NEW))
    }
}
