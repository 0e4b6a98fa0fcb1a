package com.garsaria.greenflag.rescueme.rescuestatus

import android.app.Application
import org.robolectric.annotation.Config
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescue
import com.cytanix.gfcustomersdk.api.rescue.model.rescuestatus.GFRescueStatusCode
import com.garsaria.greenflag.rescueme.rescuestatus.util.GFRescueStatusFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The arrival-time texts of the status timeline, by booking type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RescueStatusFormatterTest {

    private val utc = TimeZone.getTimeZone("UTC")
    private val formatter = GFRescueStatusFormatter()

    @Before
    fun inUtc() {
        TimeZone.setDefault(utc)
        formatter.defaultTimeZone = utc
    }

    /** Today at 14:05 UTC, as the rescue service writes times. */
    private fun todayAt1405(): String =
        SimpleDateFormat("yyyyMMdd").apply { timeZone = utc }.format(Date()) + "140500000"

    private fun rescue(bookingType: String?, originalEta: String?, eta: String?) =
        GFRescue(null, bookingType, eta, null, originalEta, "RSC-1", null, GFRescueStatusCode.ANS_SEND)

    @Test
    fun arrivalTimesFollowTheBookingType() {
        val time = todayAt1405()
        assertEquals("To be confirmed", formatter.formattedETA(null))
        assertEquals("To be confirmed", formatter.formattedETA(rescue("ASAP", null, null)))
        assertEquals("We’ll aim to get to you by 2:05pm today", formatter.formattedETA(rescue("ASAP", time, null)))
        assertEquals("We’ll get to you before 2:05pm today", formatter.formattedArrivalTime(rescue("BEFORE", null, time)))
        assertEquals("We’ll get to you between 1:05pm and 2:05pm today", formatter.formattedArrivalTime(rescue("SLOT", null, time)))
        assertEquals("To be confirmed", formatter.formattedArrivalTime(rescue("SLOT", time, null)))
    }
}
